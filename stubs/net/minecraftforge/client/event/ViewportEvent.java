// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Keeps only colour, yaw and pitch; Forge's events also carry camera, renderer, partial tick and
 * roll.
 */
public abstract class ViewportEvent extends Event {
    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) { this.red = red; this.green = green; this.blue = blue; }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float v) { red = v; }
        public void setGreen(float v) { green = v; }
        public void setBlue(float v) { blue = v; }
    }

    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw, pitch;

        public ComputeCameraAngles(float yaw, float pitch) { this.yaw = yaw; this.pitch = pitch; }

        public float getYaw() { return yaw; }
        public float getPitch() { return pitch; }
        public void setYaw(float v) { yaw = v; }
        public void setPitch(float v) { pitch = v; }
    }
}
