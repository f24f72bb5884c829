// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.simple.SimpleChannel;

// The singleplayer start: loads the mod, makes a flat overworld with one operator player whose client
// is joined through the loopback channel, ticks 20 times a second, and runs each line of standard
// input as that player's command, printing what the player is told. "stop" (or end of input) ends it.
public class Main {
    private static ServerLevel current;

    // A server with one overworld whose stone floor is at Y 63 over x, z in -16..15; the previous
    // one is unloaded first, as the host stops the running world before it starts another.
    public static ServerLevel overworld() {
        if (current != null) current.unload();
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(Level.f_46428_);
        level.server = server;
        server.overworld = level;
        for (int x = -16; x < 16; x++)
            for (int z = -16; z < 16; z++) level.m_7731_(new BlockPos(x, 63, z), Blocks.BY_NAME.get("stone").m_49966_(), 3);
        return current = level;
    }

    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        ServerLevel level = overworld();
        MinecraftServer server = level.server;
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0.5, 64, 0.5);
        ServerPlayer.messageSink = System.out::println;
        server.console = System.out::println;
        level.m_7967_(player);
        SimpleChannel.setLocalPlayer(player);
        Minecraft.m_91087_().level = new ClientLevel(Level.f_46428_);
        Minecraft.m_91087_().f_91074_ = new LocalPlayer(Minecraft.m_91087_().level);
        ModLoader.serverStarting(server.m_129892_().getDispatcher());
        CommandSourceStack source = new CommandSourceStack(level, player, 4, System.out::println);

        LinkedBlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) input.add(line.trim());
            } catch (Exception ignored) {}
            input.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        while (true) {
            long start = System.currentTimeMillis();
            for (String line; (line = input.poll()) != null; ) {
                if (line.equals("stop")) { level.unload(); System.exit(0); }
                if (!line.isEmpty()) server.m_129892_().m_230957_(source, line);
            }
            level.tick();
            Minecraft.m_91087_().tick();
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }
}
