/*
 * Attaches attribute maps to the four MONSTER-category entity types when Forge fires
 * EntityAttributeCreationEvent on the mod bus; the three MISC types get none here.
 */
package com.fenletro.entity;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "blood_hardcore_survival", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntityAttributes {

    @SubscribeEvent
    public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        // get() resolves here because this event fires after the entity type registry is filled.
        event.put(ModEntities.DUNGEON_GUARD.get(), DungeonGuardEntity.m_34328_().m_22265_());
        event.put(ModEntities.DUNGEON_ARCHER.get(), DungeonArcherEntity.m_32166_().m_22265_());
        event.put(ModEntities.DUNGEON_BOSS.get(), DungeonBossEntity.m_34328_().m_22265_());
        event.put(ModEntities.GUERRILLA_SOLDIER.get(), GuerrillaSoldierEntity.m_34328_().m_22265_());
    }
}
