// Stand-in (Minecraft 1.20.1): f_35936_ may fly, f_35935_ is flying.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_, f_35936_;
}
