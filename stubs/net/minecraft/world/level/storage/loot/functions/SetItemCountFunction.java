// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class SetItemCountFunction {
    public final ConstantValue count;

    private SetItemCountFunction(ConstantValue count) { this.count = count; }
    public static SetItemCountFunction m_165412_(ConstantValue count) { return new SetItemCountFunction(count); }
}
