/*
 * Keeps a field entity on its owner's position. Within a cube reaching 4 blocks each way, it
 * pushes Enemy entities outward and gives other living entities two mob effects lasting 5. Each
 * push lowers an internal health counter that starts at 2000, and the synced DAMAGE stage rises to
 * 1, 2 and 3 as the counter drops to 1500, 1000 and 500. Where f_19853_.f_46443_ is false, the
 * field discards itself once health reaches 0, the owner is null, or the owner's m_6084_ is false.
 * So setOwner must be called before the first m_8119_.
 */
package com.norravan.towerdefenseunits.entities.misc;

import com.norravan.towerdefenseunits.entities.AngererEntity;
import com.norravan.towerdefenseunits.util.TowerDefenseSoundEvents;

import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class ForcefieldEntity extends PathfinderMob {
	
	private static final EntityDataAccessor<Integer> DAMAGE = SynchedEntityData.m_135353_(ForcefieldEntity.class, EntityDataSerializers.f_135028_);
	private LivingEntity owner;
	
	/**
	 * Durability counter separate from the 500 given to Attributes.f_22276_; only pushes lower it
	 * and nothing here raises it.
	 */
	int health = 2000;
	
	public ForcefieldEntity(EntityType<? extends PathfinderMob> type, Level level) {
		super(type, level);
	}
	
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22277_, 0.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }
	
	@Override
	protected void m_8097_() {
		super.m_8097_();
		f_19804_.m_135372_(DAMAGE, 0);
	}
	
	@Override
	public void m_8119_() {
		f_19794_ = true;
		m_20242_(true);
		m_20334_(0, 0, 0);
		// The field is moved onto the owner after its motion is zeroed, so it follows the owner
		// rather than moving on its own.
		if(getOwner() != null)
			m_6034_(getOwner().m_20185_(), getOwner().m_20186_(), getOwner().m_20189_());
		
		// The box is 8 blocks wide on each axis, so reach is a cube whose corners are about 6.9
		// blocks from the centre.
		List<Entity> list = this.f_19853_.m_45933_(this, new AABB(m_20185_()-4, m_20186_()-4, m_20189_()-4, m_20185_()+4, m_20186_()+4, m_20189_()+4));
        for(Entity entity : list) {
        	if(entity instanceof Enemy) {
        		// Push enemies away; every push wears the field down
        		double dx = this.m_20185_() - entity.m_20185_();
                double dy = this.m_20186_() - entity.m_20186_();
                double dz = this.m_20189_() - entity.m_20189_();
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                // An enemy level with the field on X or Z gets no push and costs nothing. This
                // also keeps distance from being zero in the division below.
                if (dx != 0 && dz != 0) {
                	// Adds the unit vector from field to entity times 2, since 0.5 * -4 both flips
                	// and scales it. Example: an enemy offset by (3, 0, 4) gives dx -3, dz -4 and
                	// distance 5, so it gains 1.2 on X and 1.6 on Z.
                	entity.m_20256_(entity.m_20184_().m_82520_(dx / distance * 0.5D * -4.0D, dy / distance * 0.5D * -4.0D, dz / distance * 0.5D * -4.0D));
                    // Cost is m_21233_ / 20 truncated to int: 20 costs 1 and 19 costs 0, and
                    // non-living enemies cost nothing.
                    if (entity instanceof LivingEntity)
                    	health -= (int) (((LivingEntity) entity).m_21233_() / 20);
                    m_5496_(TowerDefenseSoundEvents.ENTITY_FORCEFIELD_DAMAGE.get(), 0.7F, 1.0F);
                }
        	} else if(entity instanceof LivingEntity) {
        		((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19606_, 5, 200));
        		((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19617_, 5, 200));
        	}
        }
        // Checked only after the whole scan, so several pushes in one call can take health well
        // below 0.
        if(health <= 0) {
        	m_5496_(TowerDefenseSoundEvents.ENTITY_FORCEFIELD_EXPLODE.get(), 2F, 1.0F);
        	// Only this health path calls setUsingUltra(false); the two removal paths below do
        	// not.
        	if(getOwner() instanceof AngererEntity)
        		((AngererEntity) getOwner()).setUsingUltra(false);
        	if(!f_19853_.f_46443_)
        		m_142687_(Entity.RemovalReason.DISCARDED);
        }
        if(getOwner() == null) {
        	m_5496_(TowerDefenseSoundEvents.ENTITY_FORCEFIELD_EXPLODE.get(), 2F, 1.0F);
        	if(!f_19853_.f_46443_)
        		m_142687_(Entity.RemovalReason.DISCARDED);
        }
        // These checks are independent of the ones above, so one call can play the explode sound
        // more than once.
        if(getOwner() != null && !getOwner().m_6084_()) {
        	m_5496_(TowerDefenseSoundEvents.ENTITY_FORCEFIELD_EXPLODE.get(), 2F, 1.0F);
        	if(!f_19853_.f_46443_)
        		m_142687_(Entity.RemovalReason.DISCARDED);
        }
        // Example: health 1200 sets 1 and 400 sets 3, while above 1500 nothing is written and
        // DAMAGE keeps its initial 0.
        if(health <= 500)
        	setDamage(3);
        else if(health <= 1000)
        	setDamage(2);
        else if(health <= 1500)
        	setDamage(1);
		super.m_8119_();
	}
	
	public float getBrightness() {
		return 1F;
	}
	
    @Nullable
    protected SoundEvent m_7515_() {
       return TowerDefenseSoundEvents.ENTITY_FORCEFIELD_IDLE.get();
    }

	protected float m_6121_() {
		return 2.0F;
	}
	
	public boolean m_6785_(double distance) {
		return false;
	}

	@Override
	public boolean m_6469_(DamageSource source, float damage) {
		// Compared by identity, so only the exact DamageSource.f_19317_ instance reaches super and
		// any other source returns false.
		if (source != DamageSource.f_19317_) return false;
		else return super.m_6469_(source, damage);
	}
	
	public void setOwner(LivingEntity owner) {
		this.owner = owner;
	}
	
   public LivingEntity getOwner() {
      return this.owner;
   }
   
	public int getDamage() {
		return f_19804_.m_135370_(DAMAGE);
	}

	public void setDamage(int damage) {
		f_19804_.m_135381_(DAMAGE, damage);
	}
}
