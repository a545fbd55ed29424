// Stand-in (Forge): int values in sections, read and written as TOML through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;

public class ForgeConfigSpec {
    private final List<IntValue> values;

    private ForgeConfigSpec(List<IntValue> values) { this.values = values; }

    /** A missing, non-integer or out-of-range value goes back to its default, and the file is rewritten. */
    public void load(Path file) throws IOException {
        Config.setInsertionOrderPreserved(true);
        try (CommentedFileConfig config = CommentedFileConfig.of(file, TomlFormat.instance())) {
            boolean changed = !Files.exists(file);
            if (!changed) config.load();
            for (IntValue v : values) {
                Object read = config.get(v.path);
                v.value = read instanceof Integer i && i >= v.min && i <= v.max ? i : v.def;
                if (!v.get().equals(read)) { config.set(v.path, v.value); changed = true; }
                config.setComment(v.path, v.comment);
            }
            if (changed) { Files.createDirectories(file.toAbsolutePath().getParent()); config.save(); }
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<IntValue> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        public Builder comment(String comment) { this.comment = comment; return this; }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        public IntValue defineInRange(String name, int def, int min, int max) {
            IntValue v = new IntValue();
            v.path = new ArrayList<>(path);
            v.path.add(name);
            // The comment is not reset after use, so later values reuse it until comment is called
            // again; Forge clears it after each define.
            v.comment = comment;
            v.value = v.def = def; v.min = min; v.max = max;
            values.add(v);
            return v;
        }
    }

    public static class IntValue {
        private List<String> path;
        private String comment;
        private int def, min, max, value;

        public Integer get() { return value; }
    }
}
