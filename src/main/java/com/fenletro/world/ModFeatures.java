/*
 * Registers six world-generation features in the "blood_hardcore_survival" namespace through one
 * Forge deferred register. Each entry pairs a registry name with a supplier that builds its
 * feature with the no-configuration codec. The public handles let other code reach each feature by
 * its field.
 */
package com.fenletro.world;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFeatures {
    /**
     * Every feature below goes through this one register, and its namespace prefixes each name, as
     * in "blood_hardcore_survival:mega_dungeon".
     */
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "blood_hardcore_survival");

    /**
     * The supplier runs only when the register performs registration, so this handle holds no
     * feature before that point.
     */
    public static final RegistryObject<Feature<NoneFeatureConfiguration>> MEGA_DUNGEON =
            FEATURES.register("mega_dungeon", () -> new MegaDungeonFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> DEEP_CAVES =
            FEATURES.register("deep_caves", () -> new DeepCaveFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> DEEP_OCEAN_TRENCH =
            FEATURES.register("deep_ocean_trench", () -> new DeepOceanTrenchFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> ENEMY_DUNGEON =
            FEATURES.register("enemy_dungeon", () -> new EnemyDungeonFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> SURFACE_DUNGEON =
            FEATURES.register("surface_dungeon", () -> new SurfaceDungeonFeature(NoneFeatureConfiguration.f_67815_));

    public static final RegistryObject<Feature<NoneFeatureConfiguration>> GUERRILLA_BASE =
            FEATURES.register("guerrilla_base", () -> new GuerrillaBaseFeature(NoneFeatureConfiguration.f_67815_));
}
