/*
 * Runs once when Forge loads the mod. The constructor attaches each deferred register and the
 * capability registration listener to the mod bus, then subscribes the gameplay handler classes
 * and this class to the game bus. Because classes rather than instances are registered, only their
 * static handler methods receive events. onRegisterCommands is the only route by which the acid
 * rain command reaches the server's dispatcher.
 */
package com.fenletro;

import com.fenletro.block.ModBlockEntities;
import com.fenletro.capability.PlayerStatsCapability;
import com.fenletro.command.AcidRainCommand;
import com.fenletro.container.ModMenuTypes;
import com.fenletro.disaster.DisasterManager;
import com.fenletro.effect.ModEffects;
import com.fenletro.entity.ModEntities;
import com.fenletro.event.EarlyGameEvent;
import com.fenletro.event.InfectionEvent;
import com.fenletro.event.MobModifierEvent;
import com.fenletro.event.RadiationEvent;
import com.fenletro.event.SilverCombatEvent;
import com.fenletro.event.SurvivalTickEvent;
import com.fenletro.event.WaterPressureEvent;
import com.fenletro.world.ModFeatures;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge constructs. It hands every register to the mod bus and subscribes the handler
 * classes that carry no EventBusSubscriber annotation, so Forge would never find them itself.
 */
@Mod("blood_hardcore_survival")
public class BloodHardcoreSurvival {

    public BloodHardcoreSurvival() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModCreativeTab.CREATIVE_TABS.register(modBus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(modBus);
        ModMenuTypes.MENUS.register(modBus);
        ModEffects.MOB_EFFECTS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModFeatures.FEATURES.register(modBus);
        // PlayerStatsCapability is hooked on both buses: this method reference on the mod bus, and
        // the class's static handlers on the game bus below.
        modBus.addListener(PlayerStatsCapability::register);

        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
        forgeBus.register(PlayerStatsCapability.class);
        forgeBus.register(EarlyGameEvent.class);
        forgeBus.register(InfectionEvent.class);
        forgeBus.register(MobModifierEvent.class);
        forgeBus.register(RadiationEvent.class);
        forgeBus.register(SilverCombatEvent.class);
        forgeBus.register(SurvivalTickEvent.class);
        forgeBus.register(WaterPressureEvent.class);
        forgeBus.register(DisasterManager.class);
        // Registering this class lets the static onRegisterCommands below receive
        // RegisterCommandsEvent; without this line the command would never be added.
        forgeBus.register(BloodHardcoreSurvival.class);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Runs each time the server builds its command tree, so the command is added anew to every
        // fresh dispatcher.
        AcidRainCommand.register(event.getDispatcher());
    }
}
