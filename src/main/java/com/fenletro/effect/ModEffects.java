/*
 * Collects the mod's nine effects in one DeferredRegister under a single namespace, each with a
 * factory that builds a new instance. Each RegistryObject yields its effect only once the register
 * has been attached and registration has run.
 */
package com.fenletro.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    /**
     * The namespace here must match the one in BleedingEffect's damage type key for the two to
     * line up as one mod's content.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "blood_hardcore_survival");

    public static final RegistryObject<MobEffect> COLD =
            MOB_EFFECTS.register("cold", ColdEffect::new);
    public static final RegistryObject<MobEffect> FLU =
            MOB_EFFECTS.register("flu", FluEffect::new);

    /**
     * The "bleeding" path matches the damage type path BleedingEffect uses.
     */
    public static final RegistryObject<MobEffect> BLEEDING =
            MOB_EFFECTS.register("bleeding", BleedingEffect::new);
    public static final RegistryObject<MobEffect> HYPOTHERMIA =
            MOB_EFFECTS.register("hypothermia", HypothermiaEffect::new);
    public static final RegistryObject<MobEffect> HEATSTROKE =
            MOB_EFFECTS.register("heatstroke", HeatstrokeEffect::new);
    public static final RegistryObject<MobEffect> DEHYDRATION =
            MOB_EFFECTS.register("dehydration", DehydrationEffect::new);

    /**
     * The only beneficial effect in this register; the other eight are harmful.
     */
    public static final RegistryObject<MobEffect> VACCINE_IMMUNITY =
            MOB_EFFECTS.register("vaccine_immunity", VaccineImmunityEffect::new);

    public static final RegistryObject<MobEffect> COAL_MINERS_DISEASE =
            MOB_EFFECTS.register("coal_miners_disease", CoalMinersDiseaseEffect::new);
    public static final RegistryObject<MobEffect> CANCER =
            MOB_EFFECTS.register("cancer", CancerEffect::new);
}
