/*
 * Draws the guerrilla soldier with the zombie model and its own texture.
 */
package com.fenletro.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Zombie renderer that keeps the parent's model and size and only replaces the texture.
 */
public class GuerrillaSoldierRenderer extends ZombieRenderer {

    private static final ResourceLocation TEXTURE =
        new ResourceLocation("blood_hardcore_survival", "textures/entity/guerrilla_soldier.png");

    public GuerrillaSoldierRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Ignores the entity passed in and returns the one texture for every zombie this renderer
     * draws, so there is no per-entity variant.
     */
    @Override
    public ResourceLocation m_5478_(Zombie entity) {
        return TEXTURE;
    }
}
