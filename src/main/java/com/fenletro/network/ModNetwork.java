/*
 * Creates the mod's single SimpleChannel and registers six packet types on it, each with its
 * encode, decode and handle methods.
 */
package com.fenletro.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    /**
     * Both predicates accept only the exact string "1", so a peer with a different version string
     * is refused the channel.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("blood_hardcore_survival", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );

    public static void register() {
        // Ids are handed out 0 to 5 in call order, so StatsPacket is 0 and DoubleJumpPacket is 5.
        // Inserting or reordering a registration shifts every later id, and both sides must
        // register in the same order.
        int id = 0;
        CHANNEL.registerMessage(id++,
            StatsPacket.class,
            StatsPacket::encode,
            StatsPacket::decode,
            StatsPacket::handle);

        CHANNEL.registerMessage(id++,
            DisasterPacket.class,
            DisasterPacket::encode,
            DisasterPacket::decode,
            DisasterPacket::handle);

        CHANNEL.registerMessage(id++,
            ScreenShakePacket.class,
            ScreenShakePacket::encode,
            ScreenShakePacket::decode,
            ScreenShakePacket::handle);

        CHANNEL.registerMessage(id++,
            OpenBackpackPacket.class,
            OpenBackpackPacket::encode,
            OpenBackpackPacket::decode,
            OpenBackpackPacket::handle);

        CHANNEL.registerMessage(id++,
            BackpackActionPacket.class,
            BackpackActionPacket::encode,
            BackpackActionPacket::decode,
            BackpackActionPacket::handle);

        CHANNEL.registerMessage(id++,
            DoubleJumpPacket.class,
            DoubleJumpPacket::encode,
            DoubleJumpPacket::decode,
            DoubleJumpPacket::handle);
    }
}
