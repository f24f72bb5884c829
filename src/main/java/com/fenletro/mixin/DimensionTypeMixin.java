/*
 * Overrides three DimensionType getters so that any dimension whose stored range is exactly minY
 * -64 with height 384 reports a deeper range, while other dimensions keep their stored values. The
 * shadowed final fields still hold the original numbers, and they serve only to decide whether a
 * dimension matches.
 */
package com.fenletro.mixin;

import net.minecraft.world.level.dimension.DimensionType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DimensionType.class)
public class DimensionTypeMixin {

    // Only dimensions with the vanilla overworld range (-64, height 384) are extended downwards
    @Shadow(remap = false, aliases = "f_156647_") @Final private int minY;
    @Shadow(remap = false, aliases = "f_156648_") @Final private int height;

    @Inject(method = { "minY", "f_156647_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_deeperMinY(CallbackInfoReturnable<Integer> cir) {
        if (minY == -64 && height == 384) {
            // A floor of -384 with a height of 704 keeps the top at 320, the same as -64 + 384.
            cir.setReturnValue(-384);
        }
    }

    @Inject(method = { "height", "f_156648_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_deeperHeight(CallbackInfoReturnable<Integer> cir) {
        if (minY == -64 && height == 384) {
            cir.setReturnValue(704);
        }
    }

    @Inject(method = { "logicalHeight", "f_63865_" }, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_deeperLogicalHeight(CallbackInfoReturnable<Integer> cir) {
        if (minY == -64 && height == 384) {
            // Logical height gets the full 704 as well, matching the new height.
            cir.setReturnValue(704);
        }
    }
}
