// Stand-in (Forge): damage about to be dealt; cancelled, none is.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class LivingHurtEvent extends Event {
    /**
     * Only players can be hurt here; Forge's event takes any LivingEntity.
     */
    private final Player entity;
    private final DamageSource source;
    private float amount;

    public LivingHurtEvent(Player entity, DamageSource source, float amount) { this.entity = entity; this.source = source; this.amount = amount; }

    public Player getEntity() { return entity; }
    public DamageSource getSource() { return source; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
}
