/*
 * Injects at the head of three Biome methods to change the weather: snow checks always answer
 * false, and while AcidRain.isAcidRainActive() is true, freezing is refused and precipitation is
 * reported as rain. Each cancellable injection ends the call early by setting a return value, so
 * the vanilla body runs only when no value is set.
 */
package com.fenletro.mixin;

import com.fenletro.disaster.AcidRain;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Biome.class)
public class BiomeMixin {

    // Prevent vanilla snow — overrides shouldSnow() to return false
    @Inject(method = {"shouldSnow", "m_47519_"}, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_noVanillaSnow(LevelReader level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // This is unconditional, so shouldSnow never yields snow, whether or not acid rain is
        // active.
        cir.setReturnValue(false);
    }

    // Prevent freezing when acid rain is active
    @Inject(method = {"shouldFreeze(Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/core/BlockPos;)Z", "m_47477_"}, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_noFreezeDuringAcidRain(LevelReader level, BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        // When no acid rain is active, nothing is set and the vanilla freeze check runs unchanged.
        if (AcidRain.isAcidRainActive()) {
            cir.setReturnValue(false);
        }
    }

    // Force precipitation to RAIN (no snow) while acid rain is active
    @Inject(method = {"getPrecipitationAt", "m_264600_"}, at = @At("HEAD"), cancellable = true, remap = false)
    private void fenletro_rainInsteadOfSnow(BlockPos pos, CallbackInfoReturnable<Biome.Precipitation> cir) {
        if (AcidRain.isAcidRainActive()) {
            cir.setReturnValue(Biome.Precipitation.RAIN);
        }
    }
}
