// Stand-in (Minecraft 1.20.1): a player with place, health, game mode, permission level, abilities
// and persistent data. No physics or networking: speed and sending abilities do nothing.
package net.minecraft.server.level;

import java.util.Objects;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final String name;
    private final UUID uuid;
    private final Abilities abilities = new Abilities();
    private final CompoundTag persistentData = new CompoundTag();
    public ServerLevel level;
    public double x, y, z;
    public float health = 20;
    public String gameMode = "survival";
    public int permissionLevel, f_19797_;
    public boolean online;

    public ServerPlayer(MinecraftServer server, String name, UUID uuid, ServerLevel level) {
        f_8924_ = server; this.name = name; this.uuid = uuid;
        m_8999_(level, level.m_220360_().x(), level.m_220360_().y(), level.m_220360_().z(), 0, 0);
    }

    public UUID m_20148_() { return uuid; }
    public CompoundTag getPersistentData() { return persistentData; }
    public ServerLevel m_9236_() { return level; }
    public ServerLevel m_284548_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public boolean m_20310_(int level) { return permissionLevel >= level; }
    public boolean m_7500_() { return gameMode.equals("creative"); }
    public boolean m_5833_() { return gameMode.equals("spectator"); }
    public Abilities m_150110_() { return abilities; }
    public void m_6885_() { }
    public void m_20256_(Vec3 speed) { }
    /**
     * The actionBar flag is ignored and the message is printed through the server instead of being
     * sent to the client's chat or action bar.
     */
    public void m_5661_(Component message, boolean actionBar) { f_8924_.print(this, message); }
    /**
     * Prints the word sound instead of playing anything, and ignores the sound, source, volume and
     * pitch.
     */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { f_8924_.print(this, Component.m_237113_("sound")); }
    public void m_6021_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_8999_(ServerLevel level, double x, double y, double z, float yaw, float pitch) { this.level = Objects.requireNonNull(level); m_6021_(x, y, z); }
}
