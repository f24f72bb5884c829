/*
 * Registers PlayerStats as a Forge capability, attaches a provider under the
 * blood_hardcore_survival:player_stats id to every Player entity, and carries the stats over when
 * a player is cloned. On a clone, the old entity's capabilities are revived long enough to copy
 * its stats into the new entity, the coal-miner state is reset if the clone came from a death, and
 * the old capabilities are then invalidated again.
 */
package com.fenletro.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerStatsCapability {

    public static final Capability<PlayerStats> PLAYER_STATS = CapabilityManager.get(new CapabilityToken<PlayerStats>() {});
    private static final ResourceLocation ID = new ResourceLocation("blood_hardcore_survival", "player_stats");

    public static void register(RegisterCapabilitiesEvent event) {
        event.register(PlayerStats.class);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            // Entities that are not players get no provider, so PLAYER_STATS lookups on them come
            // back empty.
            event.addCapability(ID, new PlayerStatsProvider());
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // The original entity's capabilities are invalidated when it is removed, so without
        // reviving them the lookup below would be empty and nothing would be copied; if either
        // side lacks the capability, the copy is skipped.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PLAYER_STATS).ifPresent(oldStats ->
            event.getEntity().getCapability(PLAYER_STATS).ifPresent(newStats ->
                newStats.copyFrom(oldStats)
            )
        );
        // A death ends the coal miner's disease, as it ends cancer in RadiationEvent.
        if (event.isWasDeath()) event.getEntity().getCapability(PLAYER_STATS).ifPresent(s -> { s.setCoalMinerTimer(-1); s.setCoalMineCount(0); });
        // Invalidated only after all reads of the old stats are finished.
        event.getOriginal().invalidateCaps();
    }
}
