// Stand-in (Minecraft 1.20.1): the profiles of the names that have joined in this run.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class GameProfileCache {
    private final Map<String, GameProfile> byName = new HashMap<>();

    public void add(String name, GameProfile profile) { byName.put(name, profile); }
    public Optional<GameProfile> m_10996_(String name) { return Optional.ofNullable(byName.get(name)); }
}
