// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

// Who runs a command: a level, an entity or null, a permission level, and where feedback goes.
public class CommandSourceStack {
    private final ServerLevel level;
    private final Entity entity;
    private final int permission;
    private final Consumer<String> feedback;
    private final boolean silent;

    public CommandSourceStack(ServerLevel level, Entity entity, int permission, Consumer<String> feedback) { this(level, entity, permission, feedback, false); }
    private CommandSourceStack(ServerLevel level, Entity entity, int permission, Consumer<String> feedback, boolean silent) {
        this.level = level; this.entity = entity; this.permission = permission; this.feedback = feedback; this.silent = silent;
    }
    public boolean m_6761_(int level) { return permission >= level; }
    public ServerLevel m_81372_() { return level; }
    public Entity getEntity() { return entity; }
    public CommandSourceStack m_81324_() { return new CommandSourceStack(level, entity, permission, feedback, true); }
    public CommandSourceStack m_81327_(ServerLevel l) { return new CommandSourceStack(l, entity, permission, feedback, silent); }
    public void m_288197_(Supplier<Component> message, boolean toOps) { if (!silent) feedback.accept(message.get().getString()); }
    public void sendFailure(Component message) { if (!silent) feedback.accept(message.getString()); }
}
