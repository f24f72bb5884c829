/*
 * Keeps a client-side mirror of five PlayerStats values, with the same defaults, read by
 * StatsHudOverlay and by the double-jump check in ModClientEvents.
 */
package com.fenletro.client;

public class ClientStatsData {
    private static float temperature = 36.5f;
    private static float thirst = 20.0f;
    private static int infectionLevel = 0;
    private static boolean bleeding = false;
    private static boolean hasDoubleJump = false;

    /**
     * Replaces all five values at once with no clamping, so the HUD shows exactly what it was
     * given.
     */
    public static void set(float temp, float water, int infection, boolean bleed, boolean doubleJump) {
        temperature = temp;
        thirst = water;
        infectionLevel = infection;
        bleeding = bleed;
        hasDoubleJump = doubleJump;
    }

    public static float getTemperature() { return temperature; }
    public static float getThirst() { return thirst; }
    public static int getInfectionLevel() { return infectionLevel; }
    public static boolean isBleeding() { return bleeding; }
    public static boolean hasDoubleJump() { return hasDoubleJump; }
}
