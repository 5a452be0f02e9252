// Stand-in for the game's class net.minecraft.world.entity.player.Player: a player with hands, sneaking and a creative flag.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private boolean creative;
    private boolean sneaking;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean m_6047_() {
        return sneaking;
    }

    public void setShiftKeyDown(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /** Hits an entity with the held item. */
    public boolean attack(Entity target) {
        return target.m_6469_(DamageSource.playerAttack(this), 1.0F);
    }

    /** Uses the item in the hand on a mob. */
    public InteractionResult interactOn(Mob mob, InteractionHand hand) {
        return mob.interact(this, hand);
    }
}
