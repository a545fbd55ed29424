// Stand-in (Minecraft 1.20.1): one SavedData per name, kept in <folder>/<name>.dat in the stand-in's
// own format, a serialized CompoundTag.
package net.minecraft.world.level.storage;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path folder;
    private final Map<String, SavedData> cache = new HashMap<>();

    public DimensionDataStorage(Path folder) { this.folder = folder; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> {
            if (!Files.exists(folder.resolve(n + ".dat"))) return create.get();
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(folder.resolve(n + ".dat")))) {
                return load.apply((CompoundTag) in.readObject());
            } catch (IOException | ClassNotFoundException e) { throw new IllegalStateException(e); }
        });
    }

    /** Writes each instance marked dirty. */
    public void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            // Dirty flags are never cleared, so an instance marked once is rewritten on every
            // save; Minecraft clears the flag after writing.
            if (!entry.getValue().isDirty()) continue;
            Files.createDirectories(folder);
            try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(folder.resolve(entry.getKey() + ".dat")))) {
                out.writeObject(entry.getValue().m_7176_(new CompoundTag()));
            }
        }
    }
}
