// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

// duration -1 = infinite
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration, amplifier;
    private List<ItemStack> curativeItems;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    /**
     * The ambient, visible and showIcon flags are ignored in this stub, unlike Minecraft, which
     * keeps them on the instance.
     */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier;
    }

    public MobEffect getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isInfinite() { return duration == -1; }

    // Keeps the stronger amplifier, or the longer duration at the same amplifier.
    public boolean update(MobEffectInstance o) {
        boolean longer = !isInfinite() && (o.isInfinite() || o.duration > duration);
        // A weaker but longer effect is dropped here, unlike Minecraft, which keeps it hidden
        // until the stronger one ends.
        if (o.amplifier > amplifier || o.amplifier == amplifier && longer) {
            amplifier = o.amplifier; duration = o.duration;
            if (o.curativeItems != null) curativeItems = o.curativeItems;
            return true;
        }
        return false;
    }

    // One tick; false once the duration has run out.
    public boolean tick(LivingEntity entity) {
        if (duration == 0) return false;
        if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
        if (duration > 0) duration--;
        return duration != 0;
    }

    public List<ItemStack> getCurativeItems() {
        if (curativeItems == null) { curativeItems = new ArrayList<>(); curativeItems.add(new ItemStack(Items.f_42455_)); }
        return curativeItems;
    }
    public void setCurativeItems(List<ItemStack> items) { curativeItems = items; }
    public boolean isCurativeItem(ItemStack stack) {
        for (ItemStack s : getCurativeItems()) if (s.m_41720_() == stack.m_41720_()) return true;
        return false;
    }
}
