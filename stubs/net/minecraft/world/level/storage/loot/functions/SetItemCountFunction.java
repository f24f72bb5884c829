// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {
    public final NumberProvider count;

    private SetItemCountFunction(NumberProvider count) { this.count = count; }
    public static LootItemConditionalFunction.Builder m_165412_(NumberProvider count) {
        return new Builder() { public LootItemFunction build() { return new SetItemCountFunction(count); } };
    }
}
