// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.effect;

// Vanilla effects the mod names: plain effects with no behaviour of their own.
public class MobEffects {
    public static final MobEffect f_19596_ = beneficial(), f_19600_ = beneficial(), f_19606_ = beneficial(),
            f_19597_ = harmful(), f_19599_ = harmful(), f_19604_ = harmful(), f_19610_ = harmful(),
            f_19612_ = harmful(), f_19613_ = harmful(), f_19615_ = harmful();
    private static MobEffect beneficial() { return new MobEffect(MobEffectCategory.BENEFICIAL, 0); }
    private static MobEffect harmful() { return new MobEffect(MobEffectCategory.HARMFUL, 0); }
}
