// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = s -> true;
    private Command<S> command;

    ArgumentBuilder(String name, ArgumentType<?> type) { this.name = name; this.type = type; }
    protected abstract T getThis();
    /**
     * Keeps the child builder and builds it only in build(); Brigadier builds the child when
     * then() is called.
     */
    public T then(ArgumentBuilder<S, ?> child) { children.add(child); return getThis(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
    public T executes(Command<S> command) { this.command = command; return getThis(); }

    public CommandNode<S> build() {
        CommandNode<S> node = type == null ? new LiteralCommandNode<>(name, requirement, command) : new CommandNode<>(name, type, requirement, command);
        children.forEach(c -> node.addChild(c.build()));
        return node;
    }
}
