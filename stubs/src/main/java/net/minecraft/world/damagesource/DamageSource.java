// Stand-in for the game's class net.minecraft.world.damagesource.DamageSource: the kind and causer of damage.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class DamageSource {
    public static final DamageSource f_19310_ = new DamageSource("inWall");
    public static final DamageSource f_19317_ = new DamageSource("outOfWorld").bypassInvul();
    public static final DamageSource FALL = new DamageSource("fall");
    public static final DamageSource LIGHTNING_BOLT = new DamageSource("lightningBolt");

    public final String msgId;
    private final Entity causingEntity;
    private boolean bypassInvul;

    public DamageSource(String msgId) {
        this(msgId, null);
    }

    public DamageSource(String msgId, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.causingEntity = causingEntity;
    }

    private DamageSource bypassInvul() {
        bypassInvul = true;
        return this;
    }

    /**
     * The projectile itself is dropped here, unlike the game, which keeps it as the direct entity
     * of the source.
     */
    public static DamageSource m_19361_(Entity projectile, @Nullable Entity thrower) {
        return new DamageSource("thrown", thrower);
    }

    public static DamageSource m_19370_(@Nullable LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    /**
     * Always "explosion" here, unlike the game, which uses "explosion.player" when a causer is
     * given and marks the source as an explosion.
     */
    public static DamageSource m_19373_(@Nullable LivingEntity causer) {
        return new DamageSource("explosion", causer);
    }

    public static DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }

    public static DamageSource arrow(Entity arrow, @Nullable Entity shooter) {
        return new DamageSource("arrow", shooter);
    }

    /** The entity that caused the damage: the attacker, or the shooter of a projectile. */
    @Nullable
    public Entity m_7639_() {
        return causingEntity;
    }

    public boolean m_19376_() {
        return bypassInvul;
    }
}
