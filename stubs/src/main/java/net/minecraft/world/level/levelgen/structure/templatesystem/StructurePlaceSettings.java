// Stand-in (Minecraft 1.20.1): how a structure is placed; there are no entities to ignore.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructurePlaceSettings {
    public StructurePlaceSettings m_74392_(boolean ignoreEntities) { return this; }
}
