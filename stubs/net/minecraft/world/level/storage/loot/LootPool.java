// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Keeps only rolls and entries; the game's pool also has conditions, functions and bonus rolls,
 * and rolls loot.
 */
public class LootPool {
    public final NumberProvider rolls;
    public final List<LootPoolEntryContainer> entries;

    private LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries) { this.rolls = rolls; this.entries = List.copyOf(entries); }
    public static Builder m_79043_() { return new Builder(); }

    public static class Builder {
        private NumberProvider rolls = ConstantValue.m_165692_(1);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; }
        public Builder m_79076_(LootPoolEntryContainer.Builder entry) { entries.add(entry.build()); return this; }
        public LootPool m_79082_() { return new LootPool(rolls, entries); }
    }
}
