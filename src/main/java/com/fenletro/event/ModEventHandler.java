/*
 * Mod-bus handlers for setup. Common setup registers the network channel through
 * ModNetwork.register. Attribute modification gives each of eighteen entity types a base value for
 * Attributes.f_22281_, and skips any type that already has that attribute so its existing value
 * stays.
 */
package com.fenletro.event;

import com.fenletro.network.ModNetwork;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(modid = "blood_hardcore_survival", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventHandler {

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Registering during common setup puts the channel in place before play begins, ahead of
        // the StatsPacket sends made from the tick handlers.
        ModNetwork.register();
    }

    @SubscribeEvent
    public static void onEntityAttributeModification(EntityAttributeModificationEvent event) {
        // 攻撃力属性を持たないエンティティに攻撃力を付与
        addAttackDamage(event, EntityType.f_20557_,          3.0);
        addAttackDamage(event, EntityType.f_20510_,          2.0);
        addAttackDamage(event, EntityType.f_20520_,          2.0);
        addAttackDamage(event, EntityType.f_20555_,          1.0);
        addAttackDamage(event, EntityType.f_20457_,          4.0);
        addAttackDamage(event, EntityType.f_20560_,          3.0);
        addAttackDamage(event, EntityType.f_20503_,          3.0);
        addAttackDamage(event, EntityType.f_20517_,          1.0);
        addAttackDamage(event, EntityType.f_147035_,         3.0);
        addAttackDamage(event, EntityType.f_20504_,          3.0);
        addAttackDamage(event, EntityType.f_20466_,          3.0);
        addAttackDamage(event, EntityType.f_20508_,          1.0);
        addAttackDamage(event, EntityType.f_20553_,          2.0);
        addAttackDamage(event, EntityType.f_20490_,          2.0);
        addAttackDamage(event, EntityType.f_20452_,          2.0);
        addAttackDamage(event, EntityType.f_217012_,         1.0);
        addAttackDamage(event, EntityType.f_243976_,         4.0);
        addAttackDamage(event, EntityType.f_271264_,         3.0);
    }

    /**
     * The type bound limits callers to living entity types, the only kind that carries attribute
     * maps.
     */
    private static void addAttackDamage(
            EntityAttributeModificationEvent event,
            EntityType<? extends LivingEntity> type,
            double value
    ) {
        // The has check keeps an existing value in place. For example, a type that already defines
        // the attribute at 2.0 keeps 2.0 rather than taking the 3.0 passed here, so these numbers
        // only fill gaps.
        if (!event.has(type, Attributes.f_22281_)) {
            event.add(type, Attributes.f_22281_, value);
        }
    }
}
