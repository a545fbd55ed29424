// Stand-in (Minecraft 1.20.1): who runs a command, a player or the console (null, level 4).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player) { this.server = server; this.player = player; }

    public List<String> m_5982_() { return server.onlineNames(); }
    public boolean m_6761_(int level) { return player == null ? level <= 4 : player.m_20310_(level); }
    public MinecraftServer m_81377_() { return server; }
    public ServerLevel m_81372_() { return player == null ? server.m_129783_() : player.m_284548_(); }
    public void m_81352_(Component message) { server.print(player, message); }
    /**
     * The broadcast flag is ignored, whereas Minecraft also relays the message to operators when
     * it is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcast) { server.print(player, message.get()); }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
