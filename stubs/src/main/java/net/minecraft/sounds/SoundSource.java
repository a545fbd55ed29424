// Stand-in (Minecraft 1.20.1): the channel of a sound.
package net.minecraft.sounds;

public enum SoundSource { PLAYERS }
