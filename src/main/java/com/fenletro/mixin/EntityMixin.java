/*
 * Replaces Entity's below-world check with one that uses a fixed floor of -384.
 */
package com.fenletro.mixin;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class EntityMixin {

    @Shadow(remap = false, aliases = "m_6088_") protected abstract void onBelowWorld();
    @Shadow(remap = false, aliases = "m_20186_") public abstract double getY();

    // Replace the vanilla void check with one at the deeper world bottom
    @Inject(method = { "checkBelowWorld", "m_146871_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_modifyVoidCheck(CallbackInfo ci) {
        // Cancelling first stops the vanilla check from running. The threshold below is the same
        // for every entity whatever its dimension's own minimum, so an entity at y -100 is not
        // passed to onBelowWorld.
        ci.cancel();
        if (this.getY() < -384) {
            this.onBelowWorld();
        }
    }
}
