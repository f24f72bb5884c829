// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.level.Level;

public class Wolf extends Animal {
    private boolean tame;
    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    // Bites its target; fights back when hurt.
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(5, new MeleeAttackGoal(this, 1.0, true));
        f_21346_.m_25352_(3, new HurtByTargetGoal(this));
    }
    public boolean m_21824_() { return tame; }
    public void setTame(boolean tame) { this.tame = tame; }
}
