// Stand-in (Minecraft 1.20.1): a level; all levels share the server's game time.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;

public class Level {
    protected final MinecraftServer server;
    private final ResourceKey<Level> key;

    public Level(MinecraftServer server, ResourceKey<Level> key) { this.server = server; this.key = key; }

    public ResourceKey<Level> m_46472_() { return key; }
    public long m_46467_() { return server.gameTime; }
}
