// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends LivingEntityRenderer<Zombie> {
    public ZombieRenderer(EntityRendererProvider.Context context) { super(context, 0.5f); }

    @Override
    public ResourceLocation m_5478_(Zombie entity) { return new ResourceLocation("minecraft", "textures/entity/zombie/zombie.png"); }
}
