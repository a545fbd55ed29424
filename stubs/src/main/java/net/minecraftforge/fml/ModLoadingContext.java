// Stand-in (Forge): the mod being constructed; a config it registers is loaded from
// config/<modid>-<type>.toml.
package net.minecraftforge.fml;

import java.io.IOException;
import java.nio.file.Path;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static ModLoadingContext active;
    private final String modId;
    private final Path configFolder;

    public ModLoadingContext(String modId, Path configFolder) { this.modId = modId; this.configFolder = configFolder; active = this; }

    public static ModLoadingContext get() { return active; }

    /**
     * Loads the file at once; Forge registers the config and loads it later.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        try { spec.load(configFolder.resolve(modId + "-" + type.name().toLowerCase() + ".toml")); }
        catch (IOException e) { throw new IllegalStateException(e); }
    }
}
