// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.HashMap;
import java.util.Map;

// Splits the input by spaces and walks the tree: literals match exactly, arguments parse the word;
// nodes whose requirement fails are hidden. The last node reached must have a command.
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) { LiteralCommandNode<S> node = command.build(); root.addChild(node); return node; }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> args = new HashMap<>();
        for (String word : input.split(" ", -1)) {
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            CommandNode<S> lit = node.children.get(word);
            if (lit != null && lit.type == null && lit.requirement.test(source)) next = lit;
            else for (CommandNode<S> c : node.children.values()) {
                if (c.type == null || !c.requirement.test(source)) continue;
                try { args.put(c.name, c.type.parse(word)); next = c; break; } catch (CommandSyntaxException e) { error = e; }
            }
            if (next == null) throw error != null ? error : new CommandSyntaxException(node == root ? "Unknown command: " + input : "Incorrect argument for command: " + input);
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, args));
    }
}
