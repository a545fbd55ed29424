// Stand-in (Minecraft 1.20.1): a sound.
package net.minecraft.sounds;

public class SoundEvent {
}
