// Stand-in (Minecraft 1.20.1): a block; with no block states, it is its own default state.
package net.minecraft.world.level.block;

public class Block {
    private final String name;

    public Block(String name) { this.name = name; }

    public Block m_49966_() { return this; }
    @Override public String toString() { return name; }
}
