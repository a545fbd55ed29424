// Stand-in (Minecraft 1.20.1): the sound the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_11738_ = new SoundEvent();
}
