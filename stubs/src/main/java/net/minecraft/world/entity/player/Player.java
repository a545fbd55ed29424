// Stand-in (Minecraft 1.20.1): what the mod asks of any player; ServerPlayer is the only kind.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Player {
    public abstract boolean m_20310_(int level);
    public abstract Level m_9236_();
    public abstract void m_5661_(Component message, boolean actionBar);
}
