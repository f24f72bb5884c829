/*
 * Tracks, on the client, the names of the disasters that are currently active. StatsHudOverlay
 * reads it for the acid-rain tint, fog and render colour, and for the list of disasters shown on
 * the HUD.
 */
package com.fenletro.client;

import java.util.HashSet;
import java.util.Set;

public class ClientDisasterData {
    private static final Set<String> activeDisasters = new HashSet<>();

    public static void setDisaster(String name, boolean active) {
        // Adding a name twice keeps one entry, and removing a name that is absent does nothing.
        if (active) activeDisasters.add(name);
        else activeDisasters.remove(name);
    }

    public static boolean isActive(String name) {
        return activeDisasters.contains(name);
    }

    public static Set<String> getActiveDisasters() {
        // Returns the live set itself; being a HashSet, it lists names in no fixed order, so the
        // HUD list order is not fixed.
        return activeDisasters;
    }
}
