// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11673_ = new SoundEvent(), f_11677_ = new SoundEvent(), f_11678_ = new SoundEvent(), f_11679_ = new SoundEvent(),
        f_11688_ = new SoundEvent(), f_11781_ = new SoundEvent(), f_11867_ = new SoundEvent(), f_11868_ = new SoundEvent(),
        f_11911_ = new SoundEvent(), f_11913_ = new SoundEvent(), f_11942_ = new SoundEvent(), f_12275_ = new SoundEvent(),
        f_12346_ = new SoundEvent(), f_12347_ = new SoundEvent(), f_12363_ = new SoundEvent(), f_12383_ = new SoundEvent(),
        f_12447_ = new SoundEvent(), f_12555_ = new SoundEvent(), f_12563_ = new SoundEvent();
}
