/*
 * Defines a summoned defender mob that attacks hostile mobs chosen by a configurable list, follows
 * an owner, and expires after a fixed count of ticks. A freshly summoned unit spends its first 10
 * ticks with f_19794_ set, counted by summonTicks, and only a mob summoned with
 * MobSpawnType.MOB_SUMMONED starts that count at 0. Its age is kept in synced entity data and
 * counted up every m_8119_ call until it passes 1200. The owner is kept as a live reference plus a
 * saved UUID, and getOwner turns the UUID back into the entity on the server. The death handler
 * and FollowDoomTombGoal both read the owner through getOwner.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.config.TowerDefenseConfig;
import com.norravan.towerdefenseunits.util.TowerDefenseSoundEvents;

import java.util.EnumSet;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveThroughVillageGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ReinforcedZombieEntity extends PathfinderMob {

	// Matches mobs by entity id or namespace against the configured white/black list
	public static final Predicate<LivingEntity> CONFIG_PREDICATE = entity ->
    {
        // Anything that is not a Mob fails in both list modes, so the list can only ever admit
        // Mobs.
        if (!(entity instanceof Mob)) {
    		return false;
    	}
    	
    	// True means the list is a whitelist, false means a blacklist.
    	boolean isConfigWhitelist = TowerDefenseConfig.unitTargetList_whiteorblack.get();
        // The full entity id is tried first; the namespace of the type's registry key is only
        // checked when the id is not in the list.
        boolean found = TowerDefenseConfig.unitTargetList.get().contains(entity.m_20078_());
        if (!found) {
        	EntityType<?> type = entity.m_6095_();
        	ResourceLocation loc = EntityType.m_20613_(type);
        	found = TowerDefenseConfig.unitTargetList.get().contains(loc.m_135827_());
        }
        
        // Whitelist with a match, or blacklist without one, gives true; for example a blacklist
        // (false) with a match (true) gives false and the mob is skipped.
        return isConfigWhitelist == found;
    };
    /**
     * Kept in synced data rather than a plain field, so the age is read and written through
     * setTicksExisted and getTicksExisted and lives in f_19804_.
     */
    private static final EntityDataAccessor<Integer> TICKS_EXISTED = SynchedEntityData.m_135353_(ReinforcedZombieEntity.class, EntityDataSerializers.f_135028_);
	/**
	 * Counts from 0 up to 10 and then stays at 10; any value of 10 or more ends the rising phase,
	 * which is why m_6518_ can skip it by storing 10.
	 */
	public int summonTicks;
	LivingEntity owner;
	// The owner's UUID loaded from a save, until the owner is found again in the level.
	UUID ownerUUID;
	/**
	 * Nothing shown assigns this field, so it keeps its default of false.
	 */
	private boolean isBreakDoorsTaskSet;
	
	public ReinforcedZombieEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
		super(entityType, level);
	}
	
	@Override
	protected void m_8099_() {
		// Lower numbers win when goals compete for the same flags, so attacking outranks following
		// the owner, which outranks village movement and strolling.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
		this.f_21345_.m_25352_(2, new FollowDoomTombGoal());
		this.f_21345_.m_25352_(3, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::isBreakDoorsTaskSet));
	    this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
	    this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
	    this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
		// Scans with an interval of 10, and only mobs that are Enemy instances and also pass
		// CONFIG_PREDICATE can become targets.
		this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<Mob>(this, Mob.class, 10, true, false, (target) -> {
            return target instanceof Enemy && CONFIG_PREDICATE.test(target);
        }));
	}
	
	/**
	 * Starts from the base Mob attributes and overrides four of them with the values given here.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22276_, 4.0D).m_22268_(Attributes.f_22281_, 3D).m_22268_(Attributes.f_22277_, 35.0D);
	}

	@Override
	protected void m_8097_() {
		// The superclass registers its own synced entries first; TICKS_EXISTED must be defined
		// here before any get or set on it, or the data lookups fail.
		super.m_8097_();
	    this.f_19804_.m_135372_(TICKS_EXISTED, 0);
		}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		// The saved keys differ from the field names. Renaming them makes older saves read 0 for
		// both, which restarts the lifetime and the rising phase. The owner is saved by its UUID,
		// and getOwner finds it again once it is loaded.
		tag.m_128405_("DespawnTicks", this.getTicksExisted());
		tag.m_128405_("JumpUpTicks", summonTicks);
		// The key is written only when there is something to save; a live owner's UUID takes
		// precedence over a still unresolved ownerUUID.
		if (owner != null || ownerUUID != null)
			tag.m_128362_("Owner", owner != null ? owner.m_20148_() : ownerUUID);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
			super.m_7378_(tag);
			// Restores the age and the rising counter, so a unit reloaded mid-rise or near the end
			// of its lifetime continues from the same point.
			this.setTicksExisted(tag.m_128451_("DespawnTicks"));
			summonTicks = tag.m_128451_("JumpUpTicks");
			if (tag.m_128403_("Owner"))
				ownerUUID = tag.m_128342_("Owner");
	}
	
	/**
	 * Passed as a method reference to MoveThroughVillageGoal, which asks it whether to use door
	 * breaking.
	 */
	public boolean isBreakDoorsTaskSet() {
	      return this.isBreakDoorsTaskSet;
	   }
	
	protected SoundEvent m_7515_() {
		return TowerDefenseSoundEvents.ENTITY_REINFORCEDZOMBIE_IDLE.get();
	}

	protected SoundEvent m_7975_(DamageSource damageSource) {
		return TowerDefenseSoundEvents.ENTITY_REINFORCEDZOMBIE_HURT.get();
	}

	protected SoundEvent m_5592_() {
		return TowerDefenseSoundEvents.ENTITY_REINFORCEDZOMBIE_DEATH.get();
	}
	
	protected SoundEvent getStepSound() {
	   return SoundEvents.f_12614_;
	}

	protected void m_7355_(BlockPos pos, BlockState state) {
	   this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
	}

	public MobType m_6336_() {
		return MobType.f_21641_;
	}
	
    public void m_8119_()
    {
        // No collision while rising out of the ground after being summoned
        if (summonTicks < 10)
        {
            // Incremented on each call until it reaches 10, so the phase lasts 10 calls; f_19794_
            // is set to true on each of them and false on every later call.
            summonTicks++;
            this.f_19794_ = true;
        }
        else
            this.f_19794_ = false;

        // Sinks into the ground and dies once its lifetime is over
        setTicksExisted(getTicksExisted() + 1);
        // The age is incremented before this check, so the block first runs on the call that takes
        // it from 1200 to 1201, and again on each later call while the mob still ticks.
        if (getTicksExisted() > 1200)
        {
            f_19794_ = true;
        	this.m_5496_(SoundEvents.f_11922_, 1.0F, 0.5F);
            // Keeps the horizontal velocity and forces a downward one of 0.5, while f_19794_ was
            // set just before so it can sink through blocks.
            this.m_20334_(this.m_20184_().f_82479_, -0.5D, this.m_20184_().f_82481_);
        	m_6074_();
        }
        // Runs after the local state changes, so the superclass tick already sees the updated
        // f_19794_ and velocity.
        super.m_8119_();
    }
    
	public boolean m_6469_(DamageSource source, float amount)
    {
        // That one damage source is ignored only while summonTicks is under 10; every other
        // source, and this one afterwards, goes through the normal path.
        if (source == DamageSource.f_19310_ && summonTicks < 10)
            return false;
        
        return super.m_6469_(source, amount);
    }
	
	/**
	 * The owner redirect is only made when the killer is a PathfinderMob whose current target is
	 * this unit and an owner can be resolved; it runs before super so the killer's target changes
	 * before the base death handling.
	 */
	public void m_6667_(DamageSource source)
	{
		// Redirect the killer towards the owner
		if (source.m_7639_() instanceof PathfinderMob && ((PathfinderMob)source.m_7639_()).m_5448_() == this && getOwner() != null)
			((PathfinderMob)source.m_7639_()).m_6710_(getOwner());
		
		super.m_6667_(source);
	}
	
   public LivingEntity getOwner()
   {
 	  // Resolves lazily: the UUID is looked up only on a ServerLevel and only while owner is still
 	  // null, so on the client, or before the owner is loaded, this returns null. Once found the
 	  // reference is cached and is not cleared here, so callers check whether it is alive
 	  // themselves.
 	  if (owner == null && ownerUUID != null && f_19853_ instanceof ServerLevel serverLevel && serverLevel.m_8791_(ownerUUID) instanceof LivingEntity livingEntity)
 		  owner = livingEntity;
 	  return owner;
   }

   public void setOwner(LivingEntity owner)
   {
	   this.owner = owner;
   }
   
   /**
    * Writes through the synced data entry, so the new age replaces the value shared with watchers
    * of this entity.
    */
   public void setTicksExisted(int ticksExisted)
   {
       this.f_19804_.m_135381_(TICKS_EXISTED, ticksExisted);
   }

   public int getTicksExisted()
   {
       return this.f_19804_.m_135370_(TICKS_EXISTED);
   }
   
   public void m_8107_()
   {
       if (this.m_6084_())
       {
           // When m_21527_ is true, a non-empty head item takes the hit instead of the m_20254_
           // call.
           boolean burn = this.m_21527_();

           if (burn)
           {
               ItemStack itemstack = this.m_6844_(EquipmentSlot.HEAD);

               if (!itemstack.m_41619_())
               {
                   // Only damageable head items wear down; a non-damageable one still blocks the
                   // m_20254_ call indefinitely.
                   if (itemstack.m_41763_())
                   {
                       // Adds 0 or 1 damage per call, so on average the item loses one point every
                       // two calls.
                       itemstack.m_41721_(itemstack.m_41773_() + this.f_19796_.m_188503_(2));

                       // Once damage reaches the maximum the item is broken and the slot is
                       // emptied, so the next call falls through to m_20254_(8).
                       if (itemstack.m_41773_() >= itemstack.m_41776_())
                       {
                           this.m_21166_(EquipmentSlot.HEAD);
                           this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                       }
                   }

                   burn = false;
               }

               if (burn)
               {
                   this.m_20254_(8);
               }
           }
       }

       super.m_8107_();
   }

   // Each slot gets a chance of gear, with each better tier rolled on top of the previous one
   @Override
   protected void m_213945_(RandomSource random, DifficultyInstance difficulty)
   {
       super.m_213945_(random, difficulty);

       // Each tier needs its own 1 in 3 roll on top of the earlier ones, so per slot the chances
       // of ending on at least tier one to four are 1/3, 1/9, 1/27 and 1/81, and a later item
       // always replaces the earlier one.
       if (this.f_19796_.m_188503_(3) == 0)
       {
           this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42426_));
           if (this.f_19796_.m_188503_(3) == 0)
           {
               this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42431_));
               if (this.f_19796_.m_188503_(3) == 0)
               {
                   this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42384_));
                   if (this.f_19796_.m_188503_(3) == 0)
                       this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42389_));
               }
           }
       }

       if (this.f_19796_.m_188503_(3) == 0)
       {
           this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
           if (this.f_19796_.m_188503_(3) == 0)
           {
               this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
               if (this.f_19796_.m_188503_(3) == 0)
               {
                   this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
                   if (this.f_19796_.m_188503_(3) == 0)
                       this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
               }
           }
       }

       if (this.f_19796_.m_188503_(3) == 0)
       {
           this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42408_));
           if (this.f_19796_.m_188503_(3) == 0)
           {
               this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42477_));
               if (this.f_19796_.m_188503_(3) == 0)
               {
                   this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
                   if (this.f_19796_.m_188503_(3) == 0)
                       this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
               }
           }
       }

       if (this.f_19796_.m_188503_(3) == 0)
       {
           this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
           if (this.f_19796_.m_188503_(3) == 0)
           {
               this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42478_));
               if (this.f_19796_.m_188503_(3) == 0)
               {
                   this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
                   if (this.f_19796_.m_188503_(3) == 0)
                       this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42474_));
               }
           }
       }

       if (this.f_19796_.m_188503_(3) == 0)
       {
           this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
           if (this.f_19796_.m_188503_(3) == 0)
           {
               this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42479_));
               if (this.f_19796_.m_188503_(3) == 0)
               {
                   this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
                   if (this.f_19796_.m_188503_(3) == 0)
                       this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
               }
           }
       }

       // Equipment is never dropped
       this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0.0F;
       // Hand slots use f_21347_ and armour slots use f_21348_; all six chances are set to zero
       // after the gear rolls so nothing equipped here is dropped.
       this.f_21347_[EquipmentSlot.OFFHAND.m_20749_()] = 0.0F;
       this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
       this.f_21348_[EquipmentSlot.CHEST.m_20749_()] = 0.0F;
       this.f_21348_[EquipmentSlot.LEGS.m_20749_()] = 0.0F;
       this.f_21348_[EquipmentSlot.FEET.m_20749_()] = 0.0F;
   }
   
   public SpawnGroupData m_6518_(ServerLevelAccessor serverLevel, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag data)
   {
       // Gear and enchantment rolls use the level's random source passed in here, while m_213945_
       // itself rolls with the entity's own f_19796_.
       RandomSource randomsource = serverLevel.m_213780_();
       this.m_213945_(randomsource, difficulty);
       this.m_213946_(randomsource, difficulty);

       // Any spawn that is not a summon starts past the rising phase, so naturally spawned or
       // otherwise created units collide at once and are not protected from the source ignored in
       // m_6469_.
       if (spawnType != MobSpawnType.MOB_SUMMONED)
           summonTicks = 10;

       // Calling super last lets the base spawn logic run after the gear and summon state are set.
       return super.m_6518_(serverLevel, difficulty, spawnType, spawnGroupData, data);
   }
   
   class FollowDoomTombGoal extends Goal
   {
       public FollowDoomTombGoal()
       {
           // Claims only the MOVE flag, so look goals can still run alongside it.
           this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
       }

       public boolean m_8036_()
       {
           // Starts only when there is an owner, no current target, and the owner is at least 15
           // blocks away.
           return getOwner() != null && ReinforcedZombieEntity.this.m_5448_() == null && ReinforcedZombieEntity.this.m_20270_(getOwner()) >= 15;
       }

       public boolean m_8045_()
       {
    	   // Keeps going while a path is active and a living owner is over 3 blocks away; the gap
    	   // between 15 and 3 means that once started the unit closes in to 3 blocks rather than
    	   // stopping at 15.
    	   if (ReinforcedZombieEntity.this.f_21344_.m_26571_())
          {
             return false;
          }
    	   
    	   if (getOwner() == null)
    		   return false;
    	   
    	   if (!getOwner().m_6084_())
    		   return false;
    	   
    	   return ReinforcedZombieEntity.this.m_20270_(getOwner()) > 3;
       }

       public void m_8041_()
       {
    	   // Clears the path so strolling or village goals do not inherit a stale route to the
    	   // owner.
    	   ReinforcedZombieEntity.this.f_21344_.m_26573_();
       }

       public void m_8037_()
       {
    	   // Repaths toward the owner on every call at a speed factor of 1.2, faster than the 1.0
    	   // used by the other movement goals.
    	   if (getOwner() != null && getOwner().m_6084_())
    		   ReinforcedZombieEntity.this.f_21344_.m_5624_(getOwner(), 1.2D);
       }
   }
}
