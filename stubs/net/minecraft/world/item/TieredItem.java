// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.item;

// Shared base of the tools: tier, durability from the tier, attack damage (tier bonus added) and speed.
public class TieredItem extends Item {
    private final Tier tier;
    private final float attackDamage, attackSpeed;

    public TieredItem(Tier tier, float attackDamage, float attackSpeed, Properties p) {
        super(p.durability(tier.getUses()));
        this.tier = tier;
        this.attackDamage = attackDamage + tier.getAttackDamageBonus();
        this.attackSpeed = attackSpeed;
    }

    public Tier getTier() { return tier; }
    public float getAttackDamage() { return attackDamage; }
    public float getAttackSpeed() { return attackSpeed; }
}
