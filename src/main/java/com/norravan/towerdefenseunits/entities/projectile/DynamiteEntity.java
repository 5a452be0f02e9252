/*
 * Models a charge that explodes once m_20096_ is true or on touching an Enemy. The blast calls
 * m_6469_ with 6 on each Enemy within 3 blocks of its box, credits the attacker, and applies
 * stored potion effects. Target X and Z are synced floats read only on the m_8119_ call where
 * f_19797_ equals 10, which moves the charge there at its current Y. Removal happens inside
 * explode, and only where f_46443_ is false.
 */
package com.norravan.towerdefenseunits.entities.projectile;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

public class DynamiteEntity extends PathfinderMob {
	
	private static final EntityDataAccessor<Float> TARGETPOS_X = SynchedEntityData.m_135353_(DynamiteEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Float> TARGETPOS_Z = SynchedEntityData.m_135353_(DynamiteEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * Public and null until setAttacker; the value goes straight into DamageSource.m_19373_ on
	 * explode.
	 */
	public LivingEntity owner = null;
	/**
	 * Stays Potions.f_43598_ unless setPotionEffects is given a stack whose item is
	 * Items.f_42738_.
	 */
	private Potion potion = Potions.f_43598_;
	private final Set<MobEffectInstance> customPotionEffects = Sets.newHashSet();
	
	public DynamiteEntity(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}
	
	public static AttributeSupplier.Builder createAttributes() {
	    return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22277_, 0.0D).m_22268_(Attributes.f_22278_, 1.0D);
	}
	
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(TARGETPOS_X, 0.0F);
		this.f_19804_.m_135372_(TARGETPOS_Z, 0.0F);
	}
	
	@Override
	public boolean m_142535_(float distance, float damageMulti, DamageSource source) {
		return false;
	}

	// Blows up on contact with an enemy
	@Override
	public void m_7334_(Entity entity) {
		super.m_7334_(entity);
		if (entity instanceof Enemy)
			this.explode();
	}
	
	public void setPotionEffects(ItemStack stack) {
		// Reads the base potion and the custom effects from the same stack; new MobEffectInstance
		// objects built from the stack's effects go into the set.
		if (stack.m_41720_() == Items.f_42738_) {
			this.potion = PotionUtils.m_43579_(stack);
			java.util.Collection<MobEffectInstance> collection = PotionUtils.m_43571_(stack);
			if (!collection.isEmpty())
				for(MobEffectInstance effect : collection)
					this.customPotionEffects.add(new MobEffectInstance(effect));
		}
	}
	
	public boolean m_5801_() {
		return false;
	}
	
	@Override
	public void m_8119_() {
		// The grounded explode and the later repositioning are not exclusive; both can happen in
		// one call.
		if(this.m_20096_())
			this.explode();
		// Exactly one jump: f_19797_ must equal 10, and any other value never triggers it.
		if(this.f_19797_ == 10)
			this.m_6034_(this.getTargetPosX(), this.m_20186_(), this.getTargetPosZ());
		super.m_8119_();
	}
	
	public void explode() {
		this.f_19853_.m_7107_(ParticleTypes.f_123812_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0D, 0.0D, 0.0D);
        // Reach of 3 is added to each side of the box, smaller than the 4-block, 30-damage blast
        // in CDTNTEntity.
        List<Entity> list = this.f_19853_.m_45933_(this, this.m_20191_().m_82400_(3.0D));
        for(Entity entity : list) {
    		if(entity instanceof Enemy) {
            	entity.m_6469_(DamageSource.m_19373_(this.getAttacker()), 6);
    			if(entity instanceof LivingEntity) {
    	               // Duration becomes max(duration / 8, 1): 1600 becomes 200 and 7 becomes 1.
    	               for(MobEffectInstance effect : this.potion.m_43488_())
    	            	   ((LivingEntity) entity).m_7292_(new MobEffectInstance(effect.m_19544_(), Math.max(effect.m_19557_() / 8, 1), effect.m_19564_(), effect.m_19571_(), effect.m_19572_()));
    	               if (!this.customPotionEffects.isEmpty())
    	            	   for(MobEffectInstance effect : this.customPotionEffects)
    	            		   ((LivingEntity) entity).m_7292_(new MobEffectInstance(effect));
                }
    			// When m_6060_ is true here, each Enemy in reach also gets m_20254_(8), living or
    			// not.
    			if(this.m_6060_())
    				entity.m_20254_(8);
    		}
        }
        this.m_5496_(SoundEvents.f_11913_, 3F, 0.9F);
        if(!this.f_19853_.f_46443_)
        	this.m_142687_(Entity.RemovalReason.DISCARDED);
	}
	
	@Override
	public boolean m_6469_(DamageSource source, float damage) {
		// Any source other than the DamageSource.f_19317_ instance is refused with false.
		if (source != DamageSource.f_19317_) return false;
		else return super.m_6469_(source, damage);
	}
	
	public void setAttacker(LivingEntity attacker) {
		this.owner = attacker;
	}
	
    public LivingEntity getAttacker() {
    	return this.owner;
    }
    
	public void setTargetPosX(float targetPosX) {
		// Writing after f_19797_ has passed 10 has no effect, since the value is read only then.
		this.f_19804_.m_135381_(TARGETPOS_X, targetPosX);
	}
	public void setTargetPosZ(float targetPosZ) {
		this.f_19804_.m_135381_(TARGETPOS_Z, targetPosZ);
	}
	public float getTargetPosX() {
		return this.f_19804_.m_135370_(TARGETPOS_X);
	}
	public float getTargetPosZ() {
		return this.f_19804_.m_135370_(TARGETPOS_Z);
	}
}
