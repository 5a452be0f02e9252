/*
 * A temporary summoned mage that fights hostile mobs, rises out of the ground when summoned and
 * sinks away after a minute. Movement goals are ranked so the fire spell outranks melee, following
 * the owner and wandering. Targets are mobs implementing Enemy that also pass CONFIG_PREDICATE.
 * Two synced values hold shared state: the tick counter drives despawning, and the casting flag
 * makes m_8119_ advance fireAttackTicks, which ShootFireGoal reads to time its cloud and end the
 * cast. The owner is held as a reference, saved as a UUID and found again lazily by getOwner.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.config.TowerDefenseConfig;
import com.norravan.towerdefenseunits.entities.projectile.FireCloudEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.TowerDefenseSoundEvents;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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

public class ReinforcedZombMageEntity extends PathfinderMob {
    // Matches mobs against the configured target list, treated as a whitelist or blacklist
    public static final Predicate<LivingEntity> CONFIG_PREDICATE = (entity) -> {
        // Only Mob instances are checked; players and other living entities never match.
        if (entity instanceof Mob) {
            boolean whiteList = TowerDefenseConfig.unitTargetList_whiteorblack.get();
            // An entity is listed when its own id string is in the list or when the namespace of
            // its type's registry key is. Listing a namespace therefore covers every mob under it.
            boolean listed = TowerDefenseConfig.unitTargetList.get().contains(entity.m_20078_()) || TowerDefenseConfig.unitTargetList.get().contains(EntityType.m_20613_(entity.m_6095_()).m_135827_());
            // In whitelist mode only listed mobs match; in blacklist mode only unlisted ones do.
            // For example, with whiteList false and a listed mob, false == true fails, so that mob
            // is spared.
            return whiteList == listed;
        }
        return false;
    };

    /**
     * Kept as synced entity data so client and server see the same lifetime; it is registered with
     * its default in m_8097_.
     */
    private static final EntityDataAccessor<Integer> TICKS_EXISTED = SynchedEntityData.m_135353_(ReinforcedZombMageEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> CASTING_SPELL = SynchedEntityData.m_135353_(ReinforcedZombMageEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts 0 to 10 over the rise-out-of-ground period; m_6518_ sets it straight to 10 for any
     * spawn that is not MOB_SUMMONED.
     */
    public int summonTicks;

    LivingEntity owner;
    // The owner's UUID loaded from a save, until the owner is found again in the level.
    UUID ownerUUID;
    /**
     * Read by MoveThroughVillageGoal through the isBreakDoorsTaskSet method reference each time it
     * checks.
     */
    private boolean isBreakDoorsTaskSet;

    public ReinforcedZombMageEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win. ShootFireGoal claims MOVE, LOOK and JUMP, so while it runs, melee,
        // following and wandering are paused.
        this.f_21345_.m_25352_(0, new ShootFireGoal());
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(2, new FollowDoomTombGoal());
        this.f_21345_.m_25352_(3, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::isBreakDoorsTaskSet));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // Candidates must be visible to the mage (the first boolean) but need not be reachable
        // (the second).
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (target) -> {
            return target instanceof Enemy && CONFIG_PREDICATE.test(target);
        }));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Sets movement speed 0.25, max health 4, attack damage 3 and follow range 35 on top of
        // the base mob attributes.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22276_, 4.0D).m_22268_(Attributes.f_22281_,  3.0D).m_22268_(Attributes.f_22277_,  35.0D);
    }

    protected void m_8097_() {
        super.m_8097_();
        // Both keys must be defined here before any get or set, since the getters and setters
        // below read and write them.
        this.f_19804_.m_135372_(TICKS_EXISTED, 0);
        this.f_19804_.m_135372_(CASTING_SPELL, false);
    }

    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The lifetime counter is stored under DespawnTicks and the rise counter under
        // JumpUpTicks, so a reloaded mage continues both timers.
        compound.m_128405_("DespawnTicks", this.getTicksExisted());
        compound.m_128405_("JumpUpTicks", this.summonTicks);
        // The owner is saved by its UUID, and getOwner finds it again once it is loaded.
        if (this.owner != null || this.ownerUUID != null)
            compound.m_128362_("Owner", this.owner != null ? this.owner.m_20148_() : this.ownerUUID);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A missing key reads as 0, so a tag without these entries restarts the lifetime and the
        // rise period.
        this.setTicksExisted(compound.m_128451_("DespawnTicks"));
        this.summonTicks = compound.m_128451_("JumpUpTicks");
        if (compound.m_128403_("Owner"))
            this.ownerUUID = compound.m_128342_("Owner");
    }

    public boolean isBreakDoorsTaskSet() {
        return this.isBreakDoorsTaskSet;
    }

    protected SoundEvent m_7515_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDZOMBMAGE_IDLE.get();
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDZOMBMAGE_HURT.get();
    }

    protected SoundEvent m_5592_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDZOMBMAGE_DEATH.get();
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

    public void m_8119_() {
        // No collision while rising out of the ground after being summoned
        if (this.summonTicks < 10) {
            ++this.summonTicks;
            this.f_19794_ = true;
        } else {
            this.f_19794_ = false;
        }
        // Incremented on every tick, so the check below trips on tick 1201 (20*60 = 1200).
        this.setTicksExisted(this.getTicksExisted() + 1);
        // Sink into the ground and die after one minute
        if (this.getTicksExisted() > 20*60) {
            this.f_19794_ = true;
            m_5496_(SoundEvents.f_11922_, 1.0F, 0.5F);
            // Keeps horizontal velocity but forces a downward speed of 0.5 with physics off, so
            // the body sinks as it is killed.
            m_20334_(m_20184_().f_82479_, -0.5, m_20184_().f_82481_);
            m_6074_();
        }
        // fireAttackTicks advances only while the synced casting flag is set; ShootFireGoal reads
        // it to fire at 80 and to stop after 100.
        if(isCastingSpell()) {
            fireAttackTicks++;
        }else{
            fireAttackTicks = 0;
        }
        // Runs after the flags above so this tick's movement already uses the chosen physics
        // setting.
        super.m_8119_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        // Ignores in-wall damage only during the rise period, when the mage is deliberately inside
        // blocks.
        if (source == DamageSource.f_19310_ && this.summonTicks < 10) {
            return false;
        } else {
            return super.m_6469_(source, amount);
        }
    }

    public void m_6667_(DamageSource damageSource) {
        // If the killer is a pathfinding mob that was targeting this mage, it is retargeted onto
        // the owner when one is known.
        if (damageSource.m_7639_() instanceof PathfinderMob) {
            if(((PathfinderMob) damageSource.m_7639_()).m_5448_() == this && getOwner() != null)
            ((PathfinderMob) damageSource.m_7639_()).m_6710_(getOwner());
        }
        super.m_6667_(damageSource);
    }
    public LivingEntity getOwner() {
        // Resolves the saved UUID only on a server level and only while no owner is cached; on
        // success the reference is kept for later calls.
        if (owner == null && ownerUUID != null && f_19853_ instanceof ServerLevel serverLevel && serverLevel.m_8791_(ownerUUID) instanceof LivingEntity livingEntity)
            owner = livingEntity;
        return owner;
    }
    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    public void setTicksExisted(int ticksExisted) {
        this.f_19804_.m_135381_(TICKS_EXISTED, ticksExisted);
    }

    public int getTicksExisted() {
        return this.f_19804_.m_135370_(TICKS_EXISTED);
    }

    public void m_8107_() {
        if (this.m_6084_()) {
            // Burning starts only when the sunlight check passes for a living mage.
            boolean burn = this.m_21527_();
            if (burn) {
                ItemStack itemstack = this.m_6844_(EquipmentSlot.HEAD);
                // A non-empty helmet always blocks the burn, whether or not it can take damage.
                if (!itemstack.m_41619_()) {
                    if (itemstack.m_41763_()) {
                        // Adds 0 or 1 damage per sunlit tick; once damage reaches the maximum the
                        // break effect plays and the head slot is emptied.
                        itemstack.m_41721_(itemstack.m_41773_() + this.f_19796_.m_188503_(2));
                        if (itemstack.m_41773_() >= itemstack.m_41776_()) {
                            this.m_21166_(EquipmentSlot.HEAD);
                            this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                        }
                    }

                    burn = false;
                }

                if (burn) {
                    // Sets the mage on fire for 8 seconds.
                    this.m_20254_(8);
                }
            }
        }

        super.m_8107_();
    }

    protected void m_213945_(RandomSource pRandom, DifficultyInstance pDifficulty) {
        super.m_213945_(pRandom, pDifficulty);
        // Each slot rolls on its own: a 1 in 3 chance to get the first item, and each further 1 in
        // 3 roll replaces it with the next item. The last mainhand item thus appears with chance
        // (1/3)^4 = 1/81.
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42426_));
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42431_));
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42384_));
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42389_));
                    }
                }
            }
        }
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
                    }
                }
            }
        }
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42408_));
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42477_));
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
                    }
                }
            }
        }
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42478_));
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42474_));
                    }
                }
            }
        }
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42479_));
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
                    }
                }
            }
        }
        // Equipment never drops
        this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0.0F;
        this.f_21347_[EquipmentSlot.OFFHAND.m_20749_()] = 0.0F;
        // Hand and armor drop chances live in separate arrays, indexed by each slot's position
        // within its group.
        this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.CHEST.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.LEGS.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.FEET.m_20749_()] = 0.0F;
    }


    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Equipment is chosen first, then enchantments are applied to it, so the order of these
        // two calls matters.
        RandomSource randomsource = levelAccessor.m_213780_();
        m_213945_(randomsource, difficulty);
        m_213946_(randomsource, difficulty);
        // Only MOB_SUMMONED spawns play the rise-out animation; any other spawn starts fully
        // risen.
        if (spawnType != MobSpawnType.MOB_SUMMONED) {
            this.summonTicks = 10;
        }
        return super.m_6518_(levelAccessor, difficulty, spawnType, spawnData, dataTag);
    }
    /**
     * Walks the mage back to its owner when it has drifted 15 or more blocks away and has no
     * target.
     */
    class FollowDoomTombGoal extends Goal {


        public FollowDoomTombGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        public boolean m_8036_() {
                // Starting needs an owner, no current target and a distance of at least 15.
                return getOwner() != null && ReinforcedZombMageEntity.this.m_5448_() == null && ReinforcedZombMageEntity.this.m_20270_(getOwner()) >= 15;
        }

        public boolean m_8045_() {
            // Stops once the path ends, the owner is gone or dead, or the mage is within 3 blocks,
            // giving a gap between the 15-block start and 3-block stop so it does not flicker.
            if (ReinforcedZombMageEntity.this.f_21344_.m_26571_()) {
                return false;
            } else if (getOwner() == null) {
                return false;
            } else if (!getOwner().m_6084_()) {
                return false;
            } else {
               return ReinforcedZombMageEntity.this.m_20270_(getOwner()) > 3;
            }
        }

        public void m_8041_() {
            ReinforcedZombMageEntity.this.f_21344_.m_26573_();
        }

        public void m_8037_() {
            if(getOwner() != null && getOwner().m_6084_()) {
                // Re-paths to the owner each tick at 1.2 times normal speed, so a moving owner is
                // tracked.
                ReinforcedZombMageEntity.this.f_21344_.m_5624_(getOwner(), 1.2D);
            }
        }
    }

    public void setCastingSpell(boolean castingSpell) {
        this.f_19804_.m_135381_(CASTING_SPELL, castingSpell);
    }

    public boolean isCastingSpell() {
        return this.f_19804_.m_135370_(CASTING_SPELL);
    }
    /**
     * Ticks spent in the current cast; set in m_8119_ and reset to 0 when casting ends.
     */
    public int fireAttackTicks;
    /**
     * A timed spell: casting starts, the fire cloud is released at tick 80, and the goal ends once
     * fireAttackTicks passes 100, about 101 ticks per cast.
     */
    class ShootFireGoal extends Goal {

        public ShootFireGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
        }

        public boolean m_8036_() {
            // Starts only against a living target within 15 blocks and only when no cast is
            // already running.
            return ReinforcedZombMageEntity.this.m_5448_() != null && ReinforcedZombMageEntity.this.m_5448_().m_6084_() && ReinforcedZombMageEntity.this.m_20270_(ReinforcedZombMageEntity.this.m_5448_()) <= 15 && !ReinforcedZombMageEntity.this.isCastingSpell();
        }

        public boolean m_8045_() {
            // The range is not checked again, so a target that walks away keeps the cast going
            // until the tick limit or its death.
            return ReinforcedZombMageEntity.this.m_5448_() != null && ReinforcedZombMageEntity.this.m_5448_().m_6084_() && fireAttackTicks <= 100;
        }

        public void m_8056_() {
            // Setting the synced flag is what makes m_8119_ start counting fireAttackTicks.
            ReinforcedZombMageEntity.this.setCastingSpell(true);
            ReinforcedZombMageEntity.this.m_5496_(TowerDefenseSoundEvents.ENTITY_REINFORCEDZOMBMAGE_PREPARE_SPELL.get(), 1.0F, 1.0F);
        }

        public void m_8041_() {
            ReinforcedZombMageEntity.this.f_21344_.m_26573_();
            ReinforcedZombMageEntity.this.setCastingSpell(false);
            // Clearing the flag and the counter lets m_8036_ start a new cast on a later check.
            fireAttackTicks = 0;
        }

        public void m_8037_() {
            // Navigation is stopped each tick so the mage stands still while casting.
            ReinforcedZombMageEntity.this.f_21344_.m_26573_();
            if (ReinforcedZombMageEntity.this.m_5448_() != null) {
                // Turning toward the target each tick sets the rotation that the cloud is later
                // aimed from.
                ReinforcedZombMageEntity.this.f_21365_.m_24960_(ReinforcedZombMageEntity.this.m_5448_(), 30.0F, 30.0F);
            }
            // Release the fire cloud once the spell has charged
            if(fireAttackTicks == 80){
                // The cloud entity is spawned only on the server side; the sound below plays on
                // both sides.
                if(!ReinforcedZombMageEntity.this.f_19853_.f_46443_) {
                    FireCloudEntity fire = ModEntityTypes.FireCloud.get().m_20615_(ReinforcedZombMageEntity.this.f_19853_);
                    assert fire != null;
                    // Placed one block above the mage's feet, with gravity turned off, then
                    // launched from the mage's pitch and head yaw at speed 0.7.
                    fire.m_6034_(ReinforcedZombMageEntity.this.m_20185_(), ReinforcedZombMageEntity.this.m_20186_()+1, ReinforcedZombMageEntity.this.m_20189_());
                    fire.m_20242_(true);
                    fire.shootFromRotation(ReinforcedZombMageEntity.this, ReinforcedZombMageEntity.this.m_146909_(), ReinforcedZombMageEntity.this.m_6080_(), 0.0F, 0.7F, 0.0F);
                    // Owner is set to the mage so the cloud can attribute what it does back to its
                    // caster.
                    fire.setOwner(ReinforcedZombMageEntity.this);
                    ReinforcedZombMageEntity.this.f_19853_.m_7967_(fire);
                }

                ReinforcedZombMageEntity.this.m_5496_(TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELEMAGE_CAST_SPELL.get(), 1.0F, 1.0F);
            }
            ReinforcedZombMageEntity.this.m_21573_().m_26573_();
        }
    }

}
