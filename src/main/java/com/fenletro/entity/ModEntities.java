/*
 * Declares the mod's entity types on a Forge DeferredRegister under the namespace
 * blood_hardcore_survival, each one built lazily by a supplier from an EntityType.Builder. Three
 * MISC types (tornado, meteor, lava bomb) and four MONSTER types (dungeon guard, archer, boss,
 * guerrilla soldier) are declared. The RegistryObject fields hand out the built types only after
 * the registry has fired, and the MONSTER ones are fetched that way when their attributes are
 * attached.
 */
package com.fenletro.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    /**
     * The namespace here must match the one in every ResourceLocation below. Entries resolve only
     * after this register has been attached to the mod event bus and the entity type registry has
     * fired, so calling get() on any field before then fails.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "blood_hardcore_survival");

    /**
     * The supplier runs at registration time, not when the class loads. The string given to
     * m_20712_ is the full id: new ResourceLocation("blood_hardcore_survival",
     * "tornado").toString() gives "blood_hardcore_survival:tornado".
     */
    public static final RegistryObject<EntityType<TornadoEntity>> TORNADO =
        ENTITY_TYPES.register("tornado",
        () -> EntityType.Builder.<TornadoEntity>m_20704_(TornadoEntity::new, MobCategory.MISC)
            .m_20699_(3f, 10f)
            .m_20702_(16)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("blood_hardcore_survival", "tornado").toString()));

    public static final RegistryObject<EntityType<MeteorEntity>> METEOR =
        ENTITY_TYPES.register("meteor",
        () -> EntityType.Builder.<MeteorEntity>m_20704_(MeteorEntity::new, MobCategory.MISC)
            .m_20699_(1.5f, 1.5f)
            .m_20702_(16)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("blood_hardcore_survival", "meteor").toString()));

    public static final RegistryObject<EntityType<LavaBombEntity>> LAVA_BOMB =
        ENTITY_TYPES.register("lava_bomb",
        () -> EntityType.Builder.<LavaBombEntity>m_20704_(LavaBombEntity::new, MobCategory.MISC)
            .m_20699_(0.5f, 0.5f)
            .m_20702_(8)
            .m_20717_(1)
            .m_20719_()
            .m_20712_(new ResourceLocation("blood_hardcore_survival", "lava_bomb").toString()));

    /**
     * Unlike the three MISC chains above, the guard, archer and soldier chains call neither
     * m_20717_ nor m_20719_, and the boss chain calls only m_20719_. A change to one chain affects
     * that type alone.
     */
    public static final RegistryObject<EntityType<DungeonGuardEntity>> DUNGEON_GUARD =
        ENTITY_TYPES.register("dungeon_guard",
        () -> EntityType.Builder.<DungeonGuardEntity>m_20704_(DungeonGuardEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(10)
            .m_20712_(new ResourceLocation("blood_hardcore_survival", "dungeon_guard").toString()));

    public static final RegistryObject<EntityType<DungeonArcherEntity>> DUNGEON_ARCHER =
        ENTITY_TYPES.register("dungeon_archer",
        () -> EntityType.Builder.<DungeonArcherEntity>m_20704_(DungeonArcherEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.99f)
            .m_20702_(10)
            .m_20712_(new ResourceLocation("blood_hardcore_survival", "dungeon_archer").toString()));

    public static final RegistryObject<EntityType<DungeonBossEntity>> DUNGEON_BOSS =
        ENTITY_TYPES.register("dungeon_boss",
        () -> EntityType.Builder.<DungeonBossEntity>m_20704_(DungeonBossEntity::new, MobCategory.MONSTER)
            .m_20699_(0.7f, 2.2f)
            .m_20702_(12)
            .m_20719_()
            .m_20712_(new ResourceLocation("blood_hardcore_survival", "dungeon_boss").toString()));

    public static final RegistryObject<EntityType<GuerrillaSoldierEntity>> GUERRILLA_SOLDIER =
        ENTITY_TYPES.register("guerrilla_soldier",
        () -> EntityType.Builder.<GuerrillaSoldierEntity>m_20704_(GuerrillaSoldierEntity::new, MobCategory.MONSTER)
            .m_20699_(0.6f, 1.95f)
            .m_20702_(10)
            .m_20712_(new ResourceLocation("blood_hardcore_survival", "guerrilla_soldier").toString()));
}
