// Stand-in for the game's class net.minecraft.world.entity.ai.goal.RangedAttackGoal: shoots the target on an interval while it is within range.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob shooter;
    private final double speed;
    private final int interval;
    private final float radius;
    private int attackTime = -1;

    public RangedAttackGoal(RangedAttackMob shooter, double speed, int interval, float radius) {
        this.shooter = shooter;
        this.mob = (Mob) shooter;
        this.speed = speed;
        this.interval = interval;
        this.radius = radius;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_();
    }

    @Override
    public void m_8041_() {
        attackTime = -1;
    }

    @Override
    public void m_8037_() {
        LivingEntity target = mob.m_5448_();
        if (target == null) return;
        double distance = mob.m_20270_(target);
        if (distance > radius) mob.m_21573_().m_5624_(target, speed);
        else mob.m_21573_().m_26573_();
        mob.m_21563_().m_24960_(target, 30.0F, 30.0F);
        float factor = (float) Math.max(0.1, Math.min(1.0, distance / radius));
        if (--attackTime == 0) {
            // Fires only within the radius and never checks line of sight; the game fires at any
            // distance but only while it sees the target.
            if (distance <= radius) shooter.m_6504_(target, factor);
            attackTime = interval;
        } else if (attackTime < 0) {
            attackTime = Math.max(1, (int) (interval * factor));
        }
    }
}
