// Stand-in (Minecraft 1.20.1): the block the mod places.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block f_50752_ = new Block("minecraft:bedrock");
}
