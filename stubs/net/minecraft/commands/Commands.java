// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;

// The server's command dispatcher. Every command run through m_230957_ is kept in performed.
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final List<String> performed = new ArrayList<>();

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    // Runs "/cmd" or "cmd"; a syntax error goes back to the source as a failure and returns 0.
    public int m_230957_(CommandSourceStack source, String command) {
        String c = command.startsWith("/") ? command.substring(1) : command;
        performed.add(c);
        try { return dispatcher.execute(c, source); } catch (CommandSyntaxException e) { source.sendFailure(Component.m_237113_(e.getMessage())); return 0; }
    }
}
