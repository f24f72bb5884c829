// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.network;

import java.util.function.Supplier;
import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>();

    public PacketTarget with(Supplier<T> arg) { return new PacketTarget((ServerPlayer) arg.get()); }

    // player == null: every player.
    public record PacketTarget(ServerPlayer player) {
        public boolean reaches(ServerPlayer p) { return player == null || player == p; }
    }
}
