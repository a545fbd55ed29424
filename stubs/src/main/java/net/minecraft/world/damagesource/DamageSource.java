// Stand-in (Minecraft 1.20.1): damage of one type.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DamageSource {
    private final ResourceLocation type;

    public DamageSource(ResourceLocation type) { this.type = type; }

    /**
     * Compares only the location and ignores the key's registry.
     */
    public boolean m_276093_(ResourceKey<?> key) { return key.m_135782_().equals(type); }
}
