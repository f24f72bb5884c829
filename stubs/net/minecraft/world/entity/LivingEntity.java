// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier s = DefaultAttributes.get(type);
        if (s != null) s.values.forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        health = m_21233_();
    }

    // getAttribute: null when the type's set lacks it; a type with no set gets it on first use, with the attribute's default
    @Nullable public AttributeInstance m_21051_(Attribute a) { AttributeSupplier s = DefaultAttributes.get(getType()); return s != null && !s.has(a) ? attributes.get(a) : attributes.computeIfAbsent(a, k -> new AttributeInstance(k, k.getDefaultValue())); }

    // health
    public float m_21223_() { return health; }
    public float m_21233_() { return (float) m_21051_(Attributes.f_22276_).getValue(); }
    public void m_21153_(float h) { health = Math.max(0, Math.min(h, m_21233_())); }
    /**
     * No LivingHealEvent is posted in this stub, unlike Forge, where handlers can change or cancel
     * the heal.
     */
    public void m_5634_(float amount) { if (health > 0) m_21153_(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    public MobType m_6336_() { return MobType.UNDEFINED; }
    public boolean m_6162_() { return false; }

    // hurt: LivingHurtEvent, then LivingDamageEvent, each may cancel or change the amount; armour is not applied.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // This stub has no hurt cooldown, so every hit lands in full; Minecraft limits damage
        // taken right after a hit.
        if (m_9236_() != null && m_9236_().f_46443_ || isRemoved() || isDeadOrDying()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = hurt.getAmount();
        if (amount <= 0) return false;
        LivingDamageEvent dmg = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(dmg)) return false;
        amount = dmg.getAmount();
        if (amount <= 0) return false;
        m_21153_(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    // kill
    public void m_6074_() { m_6469_(m_269291_().genericKill(), Float.MAX_VALUE); }

    // Death; players stay in the level, other entities are removed.
    public void die(DamageSource source) {
        // No LivingDeathEvent is posted and nothing drops in this stub, unlike Forge, where
        // handlers can cancel the death.
        if (dead) return;
        dead = true;
        if (!(this instanceof net.minecraft.world.entity.player.Player)) m_142687_(RemovalReason.KILLED);
    }

    @Override
    protected void checkFallDamage(float distance) {
        // No LivingFallEvent and no jump-boost reduction in this stub; a fall of 5.5 blocks gives
        // ceil(2.5) = 3 damage.
        int d = (int) Math.ceil(distance - 3);
        if (d > 0) m_6469_(m_269291_().fall(), d);
    }

    // effects
    public boolean m_7292_(MobEffectInstance e) {
        // No effect events are posted and no immunity check is made in this stub, unlike Forge and
        // Minecraft.
        MobEffectInstance old = effects.get(e.getEffect());
        if (old == null) { effects.put(e.getEffect(), e); return true; }
        return old.update(e);
    }
    public boolean m_21023_(MobEffect e) { return effects.containsKey(e); }
    @Nullable public MobEffectInstance getEffect(MobEffect e) { return effects.get(e); }
    public boolean m_21195_(MobEffect e) { return effects.remove(e) != null; }
    public boolean removeAllEffects() { boolean any = !effects.isEmpty(); effects.clear(); return any; }
    // Milk: removes every effect that lists the stack's item as a cure.
    public boolean curePotionEffects(ItemStack cure) {
        return effects.values().removeIf(e -> e.isCurativeItem(cure));
    }
    protected void tickEffects() {
        for (MobEffectInstance e : new ArrayList<>(effects.values()))
            if (!e.tick(this) && effects.get(e.getEffect()) == e) effects.remove(e.getEffect());
    }

    // equipment
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public Iterable<ItemStack> m_6168_() {
        List<ItemStack> l = new ArrayList<>();
        for (EquipmentSlot s : EquipmentSlot.values()) if (s.m_20743_() == EquipmentSlot.Type.ARMOR) l.add(m_6844_(s));
        return l;
    }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(slot(hand)); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(slot(hand), stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    // broadcastBreakEvent (slot / hand): nothing to show here
    public void m_21166_(EquipmentSlot slot) {}
    public void m_21190_(InteractionHand hand) {}

    // using items: startUsingItem, then each tick counts down; at 0 the item finishes and
    // LivingEntityUseItemEvent.Finish may replace the result; the hand takes the result only when
    // it is another stack than the one used
    private InteractionHand useHand = InteractionHand.MAIN_HAND;
    public void m_6672_(InteractionHand hand) {
        ItemStack s = m_21120_(hand);
        if (s.m_41619_() || !useItem.m_41619_()) return;
        int d = s.m_41720_().m_8105_(s);
        if (d > 0) { useItem = s; useHand = hand; useItemRemaining = d; }
    }
    public void stopUsingItem() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }
    public boolean m_21254_() { return isShield(useItem); }
    protected static boolean isShield(ItemStack s) { return !s.m_41619_() && s.m_41720_().m_6164_(s).name().equals("BLOCK"); }
    protected void updateUsingItem() {
        if (useItem.m_41619_()) return;
        if (m_21120_(useHand) != useItem) { stopUsingItem(); return; }
        if (--useItemRemaining <= 0) {
            ItemStack copy = useItem.m_41777_();
            ItemStack result = useItem.m_41720_().m_5922_(useItem, m_9236_(), this);
            LivingEntityUseItemEvent.Finish e = new LivingEntityUseItemEvent.Finish(this, copy, 0, result);
            MinecraftForge.EVENT_BUS.post(e);
            if (e.getResultStack() != useItem) m_21008_(useHand, e.getResultStack());
            stopUsingItem();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (isRemoved()) return;
        tickEffects();
        updateUsingItem();
        m_8107_();
    }

    @Override protected void m_8097_() {}

    // Goals run here (Mob overrides).
    protected void serverAiStep() {}

    // aiStep: freezing, AI, then gravity and movement
    public void m_8107_() {
        boolean server = m_9236_() != null && !m_9236_().f_46443_;
        if (server && !isDeadOrDying()) {
            ticksFrozen = Math.max(0, ticksFrozen - 2);
            if (f_19797_ % 40 == 0 && isFullyFrozen()) m_6469_(m_269291_().m_269109_(), 1);
        }
        if (server && !isDeadOrDying()) serverAiStep();
        Vec3 v = m_20184_();
        m_6478_(MoverType.SELF, v);
        v = m_20184_();
        double f = m_20096_() ? 0.546 : 0.91;
        m_20334_(v.f_82479_ * f, f_19794_ ? v.f_82480_ : (v.f_82480_ - 0.08) * 0.98, v.f_82481_ * f);
    }

    @Override
    protected void m_7380_(CompoundTag tag) { tag.m_128350_("Health", health); }
    @Override
    protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128457_("Health"); }
}
