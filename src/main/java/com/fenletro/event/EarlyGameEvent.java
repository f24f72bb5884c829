package com.fenletro.event;

import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.effect.ModEffects;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class EarlyGameEvent {

    /**
     * W tym modzie kominek jest domyślnie zgaszony i trzeba go ręcznie odpalić.
     * Zapobiegamy automatycznemu zapalaniu kominka po postawieniu.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        BlockState state = event.getPlacedBlock();
        if (state.m_60734_() instanceof CampfireBlock && state.m_61143_(CampfireBlock.f_51227_)) {
            // Kominek postawiony w stanie zapalonym — zdejmij ogień
            BlockState unlit = state.m_61124_(CampfireBlock.f_51227_, false);
            // Flag 3 updates neighbours and sends the change to clients.
            event.getLevel().m_7731_(event.getPos(), unlit, 3);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // --- ODPALANIE KOMINKA ---
        Player player = event.getEntity();
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);

        // Only unlit campfires clicked with Items.f_42409_ are handled. Any other click falls
        // through to vanilla.
        if (state.m_60734_() instanceof CampfireBlock && !state.m_61143_(CampfireBlock.f_51227_)) {
            ItemStack held = player.m_21120_(event.getHand());
            if (held.m_150930_(Items.f_42409_)) {
                // The block change, sound and durability loss happen on the server only. The
                // client still cancels below, so both sides agree the click was consumed.
                if (!level.f_46443_) {
                    level.m_7731_(pos, state.m_61124_(CampfireBlock.f_51227_, true), 3);
                    level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    held.m_41622_(1, player, p -> p.m_21190_(event.getHand()));
                }
                // The result differs by side through m_19078_, and cancelling stops the vanilla
                // use of both block and item.
                event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
                event.setCanceled(true);
            }
        }
    }

    /**
     * Kopanie gołymi rękami jest o połowę wolniejsze.
     * Poniżej Y=-64 szybkość kopania spada wraz z głębokością (do 20% przy Y=-384).
     */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        // Kopanie gołymi rękami — o połowę wolniej
        if (player.m_21205_().m_41619_()) {
            // This runs before the depth penalty, so the two multiply: bare hands at Y=-384 mine
            // at 0.5 × 0.2 = 10% speed.
            event.setNewSpeed(event.getNewSpeed() * 0.5f);
        }

        // Poniżej Y=-64 głębokość zmniejsza efektywność kopania
        if (event.getPosition().isPresent()) {
            BlockPos pos = event.getPosition().get();
            if (pos.m_123342_() < -64) {
                // Im niżej tym gorzej
                float factor = Math.min(1.0f, (-64 - pos.m_123342_()) / 320.0f);
                float penalty = 1.0f - factor * 0.8f;
                event.setNewSpeed(event.getNewSpeed() * penalty);
            }
        }
    }

    /**
     * Przy craftingu desek w siatce 2x2:
     * deski przepadają, a gracz odzyskuje jedno drewno.
     */
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // The player's 2x2 grid has 4 slots, so the 9-slot table grid is left alone.
        if (event.getInventory().m_6643_() > 4) return; // tylko siatka 2x2

        ItemStack result = event.getCrafting();
        if (!isPlanks(result.m_41720_())) return;

        Item logItem = getLogForPlanks(result.m_41720_());
        // The planks are lost even when no matching log is found below.
        result.m_41764_(0); // usuń wytworzone deski

        // Daj 1 drewno zwrotne
        if (logItem != null && !event.getEntity().m_9236_().f_46443_) {
            // The log is given on the server only, so the client does not add a second copy.
            event.getEntity().m_150109_().m_36054_(new ItemStack(logItem));
        }
    }

    private static boolean isPlanks(Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) return false;
        return id.m_135815_().endsWith("_planks");
    }

    private static Item getLogForPlanks(Item planksItem) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(planksItem);
        if (id == null) return null;
        String path = id.m_135815_();
        if (!path.endsWith("_planks")) return null;
        // E.g. "oak_planks" -> "oak". Logs are always looked up in the "minecraft" namespace, so
        // planks from other namespaces get a log only if a vanilla id with the same wood name
        // exists.
        String woodType = path.replace("_planks", "");
        // Try common log naming patterns
        for (String suffix : new String[]{"_log", "_stem", "_block"}) {
            // Suffixes are tried in order, and the first one found wins.
            ResourceLocation logId = new ResourceLocation("minecraft", woodType + suffix);
            Item logItem = ForgeRegistries.ITEMS.getValue(logId);
            // getValue can return the registry default instead of null for an unknown id, hence
            // the check against Items.f_41852_.
            if (logItem != null && logItem != Items.f_41852_) return logItem;
        }
        return null;
    }

    /**
     * Choroba górników:
     * wydobycie 10 bloków rudy węgla wywołuje chorobę,
     * której nie leczą żadne przedmioty.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // The ServerPlayer pattern also limits this handler to the server.
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;

        // Sprawdź czy blok to ruda węgla lub głębinowa ruda węgla
        Block block = event.getState().m_60734_();
        boolean isCoal = block == Blocks.f_49997_
            || block == Blocks.f_152469_;
        if (!isCoal) return;

        player.getCapability(PlayerStatsCapability.PLAYER_STATS).ifPresent(stats -> {
            stats.addCoalMineCount(1);
            // Po wydobyciu 10 węgla: nabyć coal miner disease
            if (stats.getCoalMineCount() >= 10 && stats.getCoalMinerTimer() < 0) {
                // A duration of -1 makes the effect last indefinitely.
                MobEffectInstance disease = new MobEffectInstance(ModEffects.COAL_MINERS_DISEASE.get(), -1, 0, false, true);
                // With an empty curative list, no item removes the effect.
                disease.setCurativeItems(new ArrayList<>());
                player.m_7292_(disease);
                stats.setCoalMinerTimer(0);
            }
        });
    }
}
