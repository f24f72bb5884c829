// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.item;

// Shared base of the tools: the tier, and durability from the tier.
public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, float attackDamage, float attackSpeed, Properties p) {
        super(p.m_41503_(tier.getUses()));
        this.tier = tier;
    }

    public Tier getTier() { return tier; }
}
