// Stand-in (Minecraft 1.20.1): finds structures; it reads no structure files, so it finds none.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) { return Optional.empty(); }
}
