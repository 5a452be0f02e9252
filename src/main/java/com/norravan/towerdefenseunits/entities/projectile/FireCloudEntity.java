/*
 * Moves a cloud in a straight line at the velocity stored in its acceleration fields. On every
 * m_8119_ call it calls m_6469_ with 0.2 on each Enemy within 2 blocks of its box whose m_6084_ is
 * true. shootFromRotation turns angles into a direction through shoot, adds the shooter's motion,
 * and saves the result, which m_8119_ writes back as velocity each call. Where f_46443_ is true it
 * also draws 24 particles per call; where false it discards itself once f_19797_ passes 100.
 */
package com.norravan.towerdefenseunits.entities.projectile;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class FireCloudEntity extends PathfinderMob {
	
	/**
	 * Stays null if setOwner is never called, and is passed as-is to DamageSource.m_19370_.
	 */
	private LivingEntity owner;
	/**
	 * Start at 0, so a cloud never given values here is held still; calling shoot alone does not
	 * set them.
	 */
	public double accelerationX;
	public double accelerationY;
	public double accelerationZ;
	
	public FireCloudEntity(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}
	
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22277_, 0.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }
	
	@Override
	public void m_8119_() {
		this.m_20331_(true);
		this.m_20242_(true);
		this.f_19794_ = true;
		List<Entity> list = this.f_19853_.m_45933_(this, this.m_20191_().m_82400_(2.0D));
        for(Entity entity : list)
    		if(entity instanceof Enemy && entity.m_6084_()) {
            	entity.m_6469_(DamageSource.m_19370_(this.owner), 0.2F);
            	// Reset hurt cooldown so the burn hits every tick
            	entity.f_19802_ = 0;
    			entity.m_5496_(SoundEvents.f_12273_, 1.0F, this.m_6100_());
        	}
        if(this.f_19853_.f_46443_)
	        for(int i = 0; i < 24; i++)
	        	this.f_19853_.m_7106_(ParticleTypes.f_123744_, this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
		// Velocity is overwritten every call from the stored acceleration values. Only
		// shootFromRotation or direct writes to those fields change the path.
		this.m_20334_(accelerationX, accelerationY, accelerationZ);
        // Only where f_46443_ is false, so elsewhere the cloud is never removed by this check.
        if(this.f_19797_ > 100 && !this.f_19853_.f_46443_)
        	this.m_142687_(Entity.RemovalReason.DISCARDED);
		super.m_8119_();
	}
	
	public float getBrightness() {
		return 1F;
	}
	
	@Override
	public boolean m_6469_(DamageSource source, float damage) {
		if (source != DamageSource.f_19317_) return false;
		else return super.m_6469_(source, damage);
	}
	
	public boolean m_5801_() {
		return false;
	}
	
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // The direction is normalised, each axis gets f_19796_.m_188583_() * 0.0075 * inaccuracy
        // added, then all is scaled by velocity; with inaccuracy 0 the speed equals velocity
        // exactly.
        Vec3 motion = (new Vec3(x, y, z)).m_82541_().m_82520_(this.f_19796_.m_188583_() * 0.0075F * inaccuracy, this.f_19796_.m_188583_() * 0.0075F * inaccuracy, this.f_19796_.m_188583_() * 0.0075F * inaccuracy).m_82490_(velocity);
        this.m_20256_(motion);
        float f = Mth.m_14116_((float) motion.m_165924_());
        // The 180 / PI factor turns the radian results into degrees; yaw uses the X and Z parts,
        // pitch uses Y and f.
        this.m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180F / (float)Math.PI)));
        this.m_146926_((float) (Mth.m_14136_(motion.f_82480_, f) * (180F / (float)Math.PI)));
        // Previous rotations are copied from the new ones so both pairs match right after the
        // shot.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    public void shootFromRotation(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        // Degrees are turned into radians by PI / 180; pitchOffset changes only the Y part, while
        // X and Z use the plain pitch.
        float x = -Mth.m_14031_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
        float y = -Mth.m_14031_((pitch + pitchOffset) * ((float)Math.PI / 180F));
        float z = Mth.m_14089_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
        this.shoot(x, y, z, velocity, inaccuracy);
        Vec3 motion = shooter.m_20184_();
        // The shooter's motion is added, but its vertical part only when the shooter's m_20096_ is
        // false.
        this.m_20256_(this.m_20184_().m_82520_(motion.f_82479_, shooter.m_20096_() ? 0.0D : motion.f_82480_, motion.f_82481_));
        // Saved after the shooter's motion is added, so the cloud keeps that combined velocity for
        // its whole life.
        this.accelerationX = this.m_20184_().f_82479_;
        this.accelerationY = this.m_20184_().f_82480_;
        this.accelerationZ = this.m_20184_().f_82481_;
    }
    
	public void setOwner(LivingEntity owner) {
		this.owner = owner;
	}
}
