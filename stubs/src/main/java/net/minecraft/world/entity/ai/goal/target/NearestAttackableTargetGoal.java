// Stand-in for the game's class net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: targets the nearest live entity of a class within follow range that passes the predicate.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;
    private final int randomInterval;
    private final Predicate<LivingEntity> predicate;
    private LivingEntity found;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this(mob, targetType, 10, mustSee, mustReach, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> predicate) {
        // mustSee and mustReach are ignored; the game also requires sight of, and a path to, such
        // targets.
        this.mob = mob;
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.predicate = predicate;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    private double followRange() {
        return mob.getAttributeValue(Attributes.f_22277_);
    }

    @Override
    public boolean m_8036_() {
        if (randomInterval > 0 && mob.f_19796_.m_188503_(randomInterval) != 0) return false;
        found = null;
        double best = Double.MAX_VALUE;
        // Grows the box by the follow range on every axis; the game grows it only 4 blocks
        // vertically.
        for (Entity entity : mob.f_19853_.m_45933_(mob, mob.m_20191_().m_82400_(followRange()))) {
            if (!targetType.isInstance(entity) || !entity.m_6084_() || mob.m_20270_(entity) > followRange()) continue;
            LivingEntity living = (LivingEntity) entity;
            if (predicate != null && !predicate.test(living)) continue;
            double distance = mob.m_20270_(entity);
            if (distance < best) {
                best = distance;
                found = living;
            }
        }
        return found != null;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = mob.m_5448_();
        return target != null && target.m_6084_() && mob.m_20270_(target) <= followRange();
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(found);
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
    }
}
