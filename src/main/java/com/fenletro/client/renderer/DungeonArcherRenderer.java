/*
 * Draws the dungeon archer with the stock skeleton model and animations, swapping in a single
 * texture from the blood_hardcore_survival namespace.
 */
package com.fenletro.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.SkeletonRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.AbstractSkeleton;

public class DungeonArcherRenderer extends SkeletonRenderer {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("blood_hardcore_survival", "textures/entity/dungeon_archer.png");

    public DungeonArcherRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Ignores the entity and returns the shared constant, so every archer looks the same.
     */
    @Override
    public ResourceLocation m_5478_(AbstractSkeleton entity) {
        return TEXTURE;
    }
}
