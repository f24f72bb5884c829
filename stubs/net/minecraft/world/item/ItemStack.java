// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.item;

import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

// Damage lives in the tag under "Damage", as the host keeps it.
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void m_41764_(int n) { if (this != f_41583_) count = n; }
    public void grow(int n) { m_41764_(count + n); }
    public void m_41774_(int n) { grow(-n); }
    public ItemStack split(int n) { n = Math.min(n, m_41613_()); ItemStack s = m_41777_(); s.count = n; m_41774_(n); return s; }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    public boolean isStackable() { return getMaxStackSize() > 1 && getDamageValue() == 0; }
    public int getMaxDamage() { return m_41720_().getMaxDamage(); }
    public boolean isDamageableItem() { return !m_41619_() && getMaxDamage() > 0; }
    public int getDamageValue() { return tag == null ? 0 : Math.max(0, tag.m_128451_("Damage")); }
    public void setDamageValue(int d) { m_41784_().m_128405_("Damage", Math.max(0, d)); }

    // hurtAndBreak: server side, not for players with instabuild; at max damage calls onBroken and loses one item.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the host, this stub applies no Unbreaking reduction and awards no stats, so each
        // call adds exactly amount to the damage.
        if (!isDamageableItem() || entity != null && (entity.m_9236_().f_46443_ || entity instanceof Player p && p.m_150110_().f_35937_)) return;
        int d = getDamageValue() + amount;
        setDamageValue(d);
        if (d >= getMaxDamage()) { if (entity != null) onBroken.accept(entity); m_41774_(1); setDamageValue(0); }
    }

    public boolean m_41782_() { return tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() { if (tag == null) tag = new CompoundTag(); return tag; }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        if (tag != null) s.tag = tag.m_6426_();
        return s;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public static ItemStack m_41712_(CompoundTag in) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.getString("id")));
        if (item == null) return f_41583_;
        ItemStack s = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128441_("tag")) s.tag = in.m_128469_("tag").m_6426_();
        return s;
    }

    /**
     * The host prints only the item's path after the count, without the namespace this stub
     * includes.
     */
    @Override public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
