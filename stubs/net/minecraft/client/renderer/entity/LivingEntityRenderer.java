// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity> extends EntityRenderer<T> {
    protected LivingEntityRenderer(EntityRendererProvider.Context context, float shadowRadius) {
        super(context);
        f_114477_ = shadowRadius;
    }

    protected void m_7546_(T entity, PoseStack pose, float partialTick) {}

    // Nothing is drawn: only the model transform (the scale hook) is applied to the pose.
    public void render(T entity, float partialTick, PoseStack pose) { m_7546_(entity, pose, partialTick); }
}
