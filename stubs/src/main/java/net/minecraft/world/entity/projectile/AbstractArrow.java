// Stand-in for the game's class net.minecraft.world.entity.projectile.AbstractArrow: an arrow that deals its damage to what it hits, sticks in blocks and despawns by its "life".
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;
    private boolean critArrow;
    private boolean shotFromCrossbow;
    private boolean inGround;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public void m_36762_(boolean critArrow) {
        this.critArrow = critArrow;
    }

    public void m_36793_(boolean shotFromCrossbow) {
        this.shotFromCrossbow = shotFromCrossbow;
    }

    /** Damage grows with how far the shooter drew and with the difficulty. */
    public void m_36745_(LivingEntity shooter, float drawFactor) {
        float difficulty = shooter.f_19853_.m_6436_(shooter.m_20183_()).getEffectiveDifficulty();
        // Unlike the game, no bow enchantments (power, punch, flame) are read from the shooter's
        // weapon here.
        m_36781_(drawFactor * 2.0F + f_19796_.m_188583_() * 0.25 + difficulty * 0.11F);
    }

    protected abstract ItemStack m_7941_();

    @Override
    protected float getGravity() {
        return 0.05F;
    }

    @Override
    protected boolean moving() {
        return !inGround;
    }

    @Override
    public void m_8119_() {
        if (inGround && ++life >= 1200) m_146870_();
        super.m_8119_();
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        int damage = (int) Math.ceil(Math.max(m_20184_().length() * baseDamage, 0.0));
        if (critArrow) damage += f_19796_.m_188503_(damage / 2 + 2);
        if (m_6060_()) target.m_20254_(5);
        Entity owner = m_37282_();
        if (target.m_6469_(DamageSource.arrow(this, owner == null ? this : owner), damage) && target instanceof LivingEntity living)
            doPostHurtEffects(living);
        // The arrow is always removed here; in the game, a hit that the target refuses makes it
        // bounce back instead.
        m_146870_();
    }

    protected void doPostHurtEffects(LivingEntity target) {
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.getLocation();
        m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        m_20256_(Vec3.ZERO);
        inGround = true;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        // Only life is saved here; the game also saves the damage, crit flag, ground state and
        // pickup.
        tag.m_128376_("life", (short) life);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        life = tag.getShort("life");
    }
}
