/*
 * Draws the dungeon boss as a zombie model with its own texture, enlarged through the scale hook,
 * which forwards to the local scale method.
 */
package com.fenletro.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class DungeonBossRenderer extends ZombieRenderer {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("blood_hardcore_survival", "textures/entity/dungeon_boss.png");

    public DungeonBossRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Assigned after super(context) so it replaces whatever value the parent constructor set.
        this.f_114477_ = 0.7f;
    }

    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        return TEXTURE;
    }

    protected void scale(Zombie entity, PoseStack poseStack, float partialTick) {
        // Multiplies the current pose by 1.4 on every axis, so a model about 2 blocks tall is
        // drawn about 2.8 blocks tall, and wider by the same factor.
        poseStack.m_85841_(1.4f, 1.4f, 1.4f);
    }

    /**
     * Minecraft's scale hook, declared for this renderer's own entity type, so no cast is needed.
     */
    protected void m_7546_(Zombie entity, PoseStack stack, float partialTick) {
        this.scale(entity, stack, partialTick);
    }
}
