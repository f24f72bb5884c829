// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class SkeletonRenderer extends LivingEntityRenderer<AbstractSkeleton> {
    public SkeletonRenderer(EntityRendererProvider.Context context) { super(context, 0.5f); }

    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) { return new ResourceLocation("minecraft", "textures/entity/skeleton/skeleton.png"); }
}
