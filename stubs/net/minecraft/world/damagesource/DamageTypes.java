// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;

// Vanilla damage type keys. The mod's physical-damage list is named by field; the rest are those DamageSources hands out.
public interface DamageTypes {
    ResourceKey<DamageType> f_268440_ = DamageType.vanilla("f_268440_"), f_268448_ = DamageType.vanilla("f_268448_"),
            f_268464_ = DamageType.vanilla("f_268464_"), f_268469_ = DamageType.vanilla("f_268469_"),
            f_268511_ = DamageType.vanilla("f_268511_"), f_268526_ = DamageType.vanilla("f_268526_"),
            f_268565_ = DamageType.vanilla("f_268565_"), f_268566_ = DamageType.vanilla("f_268566_"),
            f_268585_ = DamageType.vanilla("f_268585_"), f_268656_ = DamageType.vanilla("f_268656_"),
            f_268659_ = DamageType.vanilla("f_268659_"), f_268671_ = DamageType.vanilla("f_268671_"),
            f_268714_ = DamageType.vanilla("f_268714_"), f_268739_ = DamageType.vanilla("f_268739_"),
            MAGIC = DamageType.vanilla("magic"), STARVE = DamageType.vanilla("starve"), FREEZE = DamageType.vanilla("freeze"),
            HOT = DamageType.vanilla("hot"), FLY_INTO_WALL = DamageType.vanilla("fly_into_wall"),
            MOB_ATTACK = DamageType.vanilla("mob_attack"), FALL = DamageType.vanilla("fall"), GENERIC_KILL = DamageType.vanilla("generic_kill");
}
