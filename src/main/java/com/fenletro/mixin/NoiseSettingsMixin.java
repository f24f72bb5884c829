/*
 * Mirrors the DimensionType change for NoiseSettings, so terrain noise for the vanilla overworld
 * range (-64, 384) is generated from -384 across 704 blocks, up to the same top of 320.
 */
package com.fenletro.mixin;

import net.minecraft.world.level.levelgen.NoiseSettings;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(NoiseSettings.class)
public class NoiseSettingsMixin {

    // Only noise settings with the vanilla overworld range (-64, height 384) are extended downwards
    @Shadow(remap = false, aliases = "f_158688_") @Final private int minY;
    @Shadow(remap = false, aliases = "f_64508_")  @Final private int height;

    @Inject(method = { "minY", "f_158688_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_deeperMinY(CallbackInfoReturnable<Integer> cir) {
        // Both shadowed fields must match exactly, so any other range, such as a floor of -128 or
        // a height of 256, falls through to the stored value.
        if (minY == -64 && height == 384) cir.setReturnValue(-384);
    }

    @Inject(method = { "height", "f_64508_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_deeperHeight(CallbackInfoReturnable<Integer> cir) {
        if (minY == -64 && height == 384) cir.setReturnValue(704);
    }
}
