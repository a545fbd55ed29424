// Stand-in (Minecraft 1.20.1): a level that keeps the blocks set in it. Every level hands out the
// overworld's data storage.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    public final Map<BlockPos, Block> blocks = new HashMap<>();
    private final Random random = new Random();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> key) { super(server, key); }

    public StructureTemplateManager m_215082_() { return new StructureTemplateManager(); }
    public Random m_213780_() { return random; }
    /**
     * The flags are ignored and nothing is returned; Minecraft's setBlock uses them and returns
     * whether the block changed.
     */
    public void m_7731_(BlockPos pos, Block state, int flags) { blocks.put(pos, state); }
    public BlockPos m_220360_() { return new BlockPos(0, 64, 0); }
    public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return server.dataStorage; }
}
