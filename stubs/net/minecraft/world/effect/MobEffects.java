// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.effect;

// Vanilla effects the mod names: plain effects with no behaviour of their own.
public class MobEffects {
    public static final MobEffect f_19596_ = b(), f_19600_ = b(), f_19606_ = b(),
            f_19597_ = h(), f_19599_ = h(), f_19604_ = h(), f_19610_ = h(), f_19612_ = h(), f_19613_ = h(), f_19615_ = h();
    private static MobEffect b() { return new MobEffect(MobEffectCategory.BENEFICIAL, 0); }
    private static MobEffect h() { return new MobEffect(MobEffectCategory.HARMFUL, 0); }
}
