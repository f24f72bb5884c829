/*
 * Holds client-side camera shake state. start sets a magnitude and a duration, and
 * StatsHudOverlay.onCameraShake adds the random offsets to yaw and pitch and calls tick on each
 * camera-angle event until the count runs out.
 */
package com.fenletro.client;

import net.minecraft.util.RandomSource;

public class ScreenShakeHandler {
    private static float intensity = 0f;
    private static int remainingTicks = 0;
    private static final RandomSource random = RandomSource.m_216327_();

    public static void start(float intens, int ticks) {
        // A new start replaces any shake already running rather than adding to it.
        intensity = intens;
        remainingTicks = ticks;
    }

    public static void tick() {
        if (remainingTicks > 0) remainingTicks--;
    }

    public static boolean isShaking() { return remainingTicks > 0; }

    public static float getOffsetX() {
        if (remainingTicks <= 0) return 0f;
        // Maps the random value r to (r - 0.5) * 2 * intensity; for example, r 0.75 with intensity
        // 2 gives an offset of 1.0.
        return (random.m_188501_() - 0.5f) * 2f * intensity;
    }

    public static float getOffsetY() {
        if (remainingTicks <= 0) return 0f;
        // Takes its own random draw, so the vertical offset does not follow the horizontal one.
        return (random.m_188501_() - 0.5f) * 2f * intensity;
    }
}
