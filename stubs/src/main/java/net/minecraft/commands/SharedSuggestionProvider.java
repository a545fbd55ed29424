// Stand-in (Minecraft 1.20.1): suggests the names that start with the typed input.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public interface SharedSuggestionProvider {
    static List<String> m_82970_(Iterable<String> names, String remaining) {
        List<String> found = new ArrayList<>();
        for (String name : names) if (name.startsWith(remaining)) found.add(name);
        return found;
    }
}
