// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.server;

import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;

// Holds the command dispatcher and the overworld (set by whoever starts the server).
public class MinecraftServer {
    private final Commands commands = new Commands();
    public ServerLevel overworld;
    public Consumer<String> console = s -> {};

    public Commands m_129892_() { return commands; }
    public CommandSourceStack m_129893_() { return new CommandSourceStack(overworld, null, 4, console); }
}
