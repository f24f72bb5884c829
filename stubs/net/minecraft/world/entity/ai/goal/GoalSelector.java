// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

// Each tick: running goals that may not continue stop; idle goals (by priority) whose flags are free,
// or held by a goal of a lower priority (larger number), start if canUse; then running goals tick.
public class GoalSelector {
    private static final class Entry {
        final int priority; final Goal goal; boolean running;
        Entry(int p, Goal g) { priority = p; goal = g; }
    }
    private final List<Entry> entries = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locked = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        int i = 0;
        while (i < entries.size() && entries.get(i).priority <= priority) i++;
        entries.add(i, new Entry(priority, goal));
    }

    private void stop(Entry e) { e.running = false; e.goal.m_8041_(); locked.values().removeIf(x -> x == e); }

    public void tick() {
        for (Entry e : entries) if (e.running && !e.goal.m_8045_()) stop(e);
        for (Entry e : entries) {
            if (e.running || !free(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag f : e.goal.getFlags()) { Entry o = locked.get(f); if (o != null && o.running) stop(o); locked.put(f, e); }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : entries) if (e.running) e.goal.m_8037_();
    }
    private boolean free(Entry e) {
        for (Goal.Flag f : e.goal.getFlags()) { Entry o = locked.get(f); if (o != null && o.running && o.priority <= e.priority) return false; }
        return true;
    }
}
