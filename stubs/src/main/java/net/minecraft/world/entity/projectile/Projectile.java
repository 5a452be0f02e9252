// Stand-in for the game's class net.minecraft.world.entity.projectile.Projectile: flies by its motion and hits the first entity or solid block on its path.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Nullable
    public Entity m_37282_() {
        return owner;
    }

    /** Sets the motion along (x, y, z) at the velocity, spread by the inaccuracy, and faces it. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).m_82541_().m_82520_(f_19796_.m_188583_() * 0.0075 * inaccuracy,
                f_19796_.m_188583_() * 0.0075 * inaccuracy, f_19796_.m_188583_() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(direction);
        m_146922_((float) (Math.atan2(direction.f_82479_, direction.f_82481_) * 180.0 / Math.PI));
        m_146926_((float) (Math.atan2(direction.f_82480_, direction.m_165924_()) * 180.0 / Math.PI));
    }

    protected boolean m_5603_(Entity entity) {
        // The owner is never hit here; in the game it can be once the projectile has left it, and
        // spectators and entities that can't be picked are skipped.
        return entity.m_6084_() && entity != owner;
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) m_5790_(entityHit);
        else if (result instanceof BlockHitResult blockHit) m_8060_(blockHit);
    }

    protected abstract float getGravity();

    /** The first entity (that canHitEntity allows) or solid block between here and where the motion leads. */
    @Nullable
    protected HitResult findHit() {
        Vec3 from = new Vec3(m_20185_(), m_20186_(), m_20189_());
        Vec3 motion = m_20184_();
        Vec3 to = from.m_82520_(motion.f_82479_, motion.f_82480_, motion.f_82481_);
        double best = 2;
        HitResult hit = null;
        int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.25));
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos pos = BlockPos.containing(from.f_82479_ + motion.f_82479_ * t, from.f_82480_ + motion.f_82480_ * t, from.f_82481_ + motion.f_82481_ * t);
            if (f_19853_.isSolid(pos)) {
                best = t;
                // Here the face is always UP and the block is found by sampling every quarter
                // block; the game traces block shapes and reports the face actually struck.
                hit = new BlockHitResult(from.m_82520_(motion.f_82479_ * t, motion.f_82480_ * t, motion.f_82481_ * t), Direction.UP, pos);
                break;
            }
        }
        for (Entity entity : f_19853_.m_45933_(this, m_20191_().expandTowards(motion).m_82400_(1.0))) {
            if (!m_5603_(entity)) continue;
            double t = entity.m_20191_().m_82400_(0.3).clip(from, to);
            if (t >= 0 && t < best) {
                best = t;
                hit = new EntityHitResult(entity, from.m_82520_(motion.f_82479_ * t, motion.f_82480_ * t, motion.f_82481_ * t));
            }
        }
        return hit;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = findHit();
        if (hit != null) m_6532_(hit);
        if (isRemoved() || !moving()) return;
        Vec3 motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        m_20334_(motion.f_82479_ * 0.99, motion.f_82480_ * 0.99 - (isNoGravity() ? 0 : getGravity()), motion.f_82481_ * 0.99);
    }

    protected boolean moving() {
        return true;
    }
}
