// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.level.storage.loot.functions;

// No conditions here: only the function types the host's builders name.
public abstract class LootItemConditionalFunction implements LootItemFunction {
    public abstract static class Builder implements LootItemFunction.Builder {}
}
