// Stand-in (Forge): a block about to be broken or placed; cancelled, nothing changes.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, keeps no level or block state, only a position and a player.
 */
public class BlockEvent extends Event {
    private final BlockPos pos;
    protected final Player player;

    public BlockEvent(BlockPos pos, Player player) { this.pos = pos; this.player = player; }

    public BlockPos getPos() { return pos; }

    public static class BreakEvent extends BlockEvent {
        public BreakEvent(BlockPos pos, Player player) { super(pos, player); }
        public Player getPlayer() { return player; }
    }

    public static class EntityPlaceEvent extends BlockEvent {
        public EntityPlaceEvent(BlockPos pos, Player entity) { super(pos, entity); }
        public Player getEntity() { return player; }
    }
}
