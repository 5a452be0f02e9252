/*
 * Defines a giant ally mob that targets hostile mobs chosen by a config list, follows an owner
 * entity and sometimes leaps into a stomp. StompAttackGoal sets a synced stomp flag and launches
 * the giant toward its target. On landing, m_142535_ hits nearby Enemy entities and clears the
 * flag, and m_8119_ also clears it whenever m_20096_ holds. The owner is kept as a live reference
 * plus a saved UUID, which getOwner resolves again on a ServerLevel after loading. Spawning rolls
 * tiered gear per slot, and summonTicks keeps f_19794_ on for the first ten ticks of a summoned
 * giant.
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
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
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

/**
 * Giant unit that attacks configured hostile mobs and can leap into a stomp attack.
 */
public class ReinforcedGiantEntity extends PathfinderMob {

    /**
     * Only Mob instances can pass. A Mob matches the list when the list contains its m_20078_
     * string or the namespace of its type's registry key.
     */
    public static final Predicate<LivingEntity> CONFIG_PREDICATE = livingEntity -> {
        if (livingEntity instanceof Mob) {
            boolean blackOrWhiteList = TowerDefenseConfig.unitTargetList_whiteorblack.get();
            // Matches either the entity's encode id or its type's namespace
            boolean containsEntry =
                    TowerDefenseConfig.unitTargetList.get().contains(livingEntity.m_20078_()) ||
                    TowerDefenseConfig.unitTargetList.get().contains(EntityType.m_20613_(livingEntity.m_6095_()).m_135827_());

            // Equality makes the boolean pick the list mode. Flag true with a matching entry gives
            // true (whitelist). Flag false with a matching entry gives false, and flag false with
            // no match gives true (blacklist).
            return blackOrWhiteList == containsEntry;
        }
        return false;
    };
    /**
     * Synced boolean that m_8097_ registers with false. StompAttackGoal sets it, and both the
     * landing handler and m_8119_ clear it. While it is set, m_7327_ is refused.
     */
    private static final EntityDataAccessor<Boolean> STOMP_ATTACKING = SynchedEntityData.m_135353_(ReinforcedGiantEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts up from 0 to a cap of 10 in m_8119_. It is saved as "JumpUpTicks", so a reload does
     * not restart the count.
     */
    public int summonTicks;
    LivingEntity owner;
    // The owner's UUID loaded from a save, until the owner is found again in the level.
    UUID ownerUUID;
    /**
     * Nothing in this class assigns this field, so it keeps Java's default of false unless set
     * from elsewhere.
     */
    private boolean isBreakDoorsTaskSet;

    public ReinforcedGiantEntity(EntityType<? extends PathfinderMob> type, Level world) {
        super(type, world);
    }

    /**
     * Registers goals under priorities 0 to 6 in f_21345_, and one targeting goal in f_21346_. The
     * targeting goal accepts only Mobs that implement Enemy and also pass CONFIG_PREDICATE, so a
     * whitelisted entry is ignored if that mob is not an Enemy.
     */
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new ReinforcedGiantEntity.StompAttackGoal());
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(2, new ReinforcedGiantEntity.FollowDoomTombGoal());
        // The door condition is passed as a method reference, so it is read each time it is
        // queried rather than fixed when the goal is built.
        this.f_21345_.m_25352_(3, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::isBreakDoorsTaskSet));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 32.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false,
                livingEntity ->
                        livingEntity instanceof Enemy && CONFIG_PREDICATE.test(livingEntity)));
    }

    /**
     * Always returns false, whether or not a stomp landed, and never calls super.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Landing from a stomp launches nearby enemies and hurts those close by
        if (this.isStompAttacking()) {
            this.m_5496_(TowerDefenseSoundEvents.HUGE_EXPLOSION.get(), 4F, 1F);
            // The search box is this giant's box grown by 12 in every direction. Only Enemy
            // instances in it are affected.
            for (Entity entity : this.f_19853_.m_45933_(this, this.m_20191_().m_82400_(12))) {
                if (entity instanceof Enemy) {
                    if (entity.m_20096_()) {
                        // An entity already tracking some m_21188_ value keeps it. Only an entity
                        // with none is pointed at this giant.
                        if (entity instanceof PathfinderMob && ((PathfinderMob) entity).m_21188_() == null) {
                            ((PathfinderMob) entity).m_6703_(this);
                        }
                        // Keeps the entity's horizontal velocity and adds 1.5 to its vertical one.
                        // Entities for which m_20096_ is false get no added velocity.
                        entity.m_20334_(entity.m_20184_().f_82479_, entity.m_20184_().f_82480_ + 1.5D, entity.m_20184_().f_82481_);
                    }
                    // Damage is applied separately from the lift, so an Enemy within 3.6 of the
                    // giant takes 50 whether or not m_20096_ held for it.
                    if (this.m_20270_(entity) <= 3.6D) {
                        entity.m_6469_(DamageSource.m_19370_(this), 50);
                    }
                }
            }
            // Cleared only after the loop, so the flag is still set while the damage is applied.
            this.setStompAttacking(false);
        }
        return false;
    }

    /**
     * Adds four attribute values (0.25, 100, 15, 35) on top of PathfinderMob's base builder. It
     * must be registered for the entity type before any giant is created.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22276_, 100.0D)
                .m_22268_(Attributes.f_22281_, 15.0D)
                .m_22268_(Attributes.f_22277_, 35.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The key must be defined here before setStompAttacking or isStompAttacking can read or
        // write it.
        this.f_19804_.m_135372_(STOMP_ATTACKING, false);
    }

    @Override
    public void m_7380_(CompoundTag compoundNBT) {
        super.m_7380_(compoundNBT);
        // The tick counter is stored under the key "JumpUpTicks", and m_7378_ reads it back under
        // the same key.
        compoundNBT.m_128405_("JumpUpTicks", this.summonTicks);
        // The owner is saved by its UUID, and getOwner finds it again once it is loaded.
        if (this.owner != null || this.ownerUUID != null)
            compoundNBT.m_128362_("Owner", this.owner != null ? this.owner.m_20148_() : this.ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag compoundNBT) {
        super.m_7378_(compoundNBT);
        this.summonTicks = compoundNBT.m_128451_("JumpUpTicks");
        // If no "Owner" key exists, ownerUUID keeps its current value, which is null for a freshly
        // constructed giant.
        if (compoundNBT.m_128403_("Owner"))
            this.ownerUUID = compoundNBT.m_128342_("Owner");
    }

    public boolean isBreakDoorsTaskSet() {
        return this.isBreakDoorsTaskSet;
    }

    @Override
    protected SoundEvent m_7515_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDGIANT_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDGIANT_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDGIANT_DEATH.get();
    }

    protected SoundEvent getStepSound() {
        return SoundEvents.f_12614_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Every step plays the same fixed sound at volume 0.5 and pitch 0.7, with no dependence on
        // the block underfoot.
        this.m_5496_(this.getStepSound(), 0.50F, 0.7F);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public void m_8119_() {
        // Collision stays off for the first ticks after being summoned
        if (this.summonTicks < 10) {
            ++this.summonTicks;
            this.f_19794_ = true;
        } else {
            this.f_19794_ = false;
        }
        // A leap that lands without a fall (in water, where the landing handler is not called)
        // ends here once the giant stands again.
        if (this.m_20096_())
            this.setStompAttacking(false);
        // The flag checks come before super.m_8119_, so they act on the state left by the previous
        // tick.
        super.m_8119_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Immune to this damage source
        if (source == DamageSource.f_19310_)
            return false;
        // Any other source goes through the normal handling.
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // Turn the killer against the owner
        if (cause.m_7639_() instanceof PathfinderMob && ((PathfinderMob) cause.m_7639_()).m_5448_() == this && this.getOwner() != null) {
            ((PathfinderMob) cause.m_7639_()).m_6710_(this.getOwner());
        }
        // The killer is retargeted before super runs, but only if it was targeting this giant and
        // an owner can be resolved.
        super.m_6667_(cause);
    }

    public LivingEntity getOwner() {
        // Resolution happens only on a ServerLevel, and only while no live owner is held. On any
        // other level, the result stays null until setOwner is called.
        if (this.owner == null && this.ownerUUID != null && this.f_19853_ instanceof ServerLevel serverLevel && serverLevel.m_8791_(this.ownerUUID) instanceof LivingEntity livingEntity)
            this.owner = livingEntity;
        return this.owner;
    }

    public void setOwner(LivingEntity owningEntity) {
        // ownerUUID is left as it is, but a non-null owner takes precedence both here and when
        // saving.
        this.owner = owningEntity;
    }

    public void setStompAttacking(boolean val) {
        this.f_19804_.m_135381_(STOMP_ATTACKING, val);
    }

    public boolean isStompAttacking() {
        return this.f_19804_.m_135370_(STOMP_ATTACKING);
    }

    /**
     * Burns in sunlight unless a helmet is worn; the helmet takes damage instead.
     */
    @Override
    public void m_8107_() {
        if (this.m_6084_()) {
            // While burning would occur, any non-empty head item prevents it, even one that
            // m_41763_ reports as undamageable.
            boolean burn = this.m_21527_();
            if (burn) {
                ItemStack itemstack = this.m_6844_(EquipmentSlot.HEAD);
                if (!itemstack.m_41619_()) {
                    if (itemstack.m_41763_()) {
                        // Adds 0 or 1 damage per call. A helmet at 0 with m_41776_ of 2 is
                        // therefore removed after about four calls on average.
                        itemstack.m_41721_(itemstack.m_41773_() + this.f_19796_.m_188503_(2));
                        if (itemstack.m_41773_() >= itemstack.m_41776_()) {
                            this.m_21166_(EquipmentSlot.HEAD);
                            // m_21166_ runs first, while the helmet stack is still in the slot.
                            // The slot is emptied only after that.
                            this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                        }
                    }

                    burn = false;
                }

                if (burn) {
                    // Sets 8 via m_20254_ on each call where nothing on the head blocked burning.
                    this.m_20254_(8);
                }
            }
        }
        super.m_8107_();

    }

    @Override
    protected float m_6121_() {
        // A constant 4, independent of the giant's size or state.
        return 4;
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // The tier rolls below use the entity's own f_19796_, while the random passed in goes only
        // to super.
        super.m_213945_(random, difficulty);

        // Each slot is handled independently. A first 1-in-3 roll gives the base item, and each
        // further 1-in-3 roll replaces it with the next tier. The chance of the last tier is
        // therefore (1/3)^4 = 1/81.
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
        // Sets the per-slot floats in f_21347_ and f_21348_ to 0 for all six slots, including
        // OFFHAND, which this method never fills.
        this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0.0F;
        this.f_21347_[EquipmentSlot.OFFHAND.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.CHEST.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.LEGS.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.FEET.m_20749_()] = 0.0F;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        RandomSource randomsource = level.m_213780_();
        // The equipment rolls and m_213946_ run before super.m_6518_.
        this.m_213945_(randomsource, difficulty);
        this.m_213946_(randomsource, difficulty);
        if (spawnType != MobSpawnType.MOB_SUMMONED) {
            // Only MOB_SUMMONED giants start at 0 and get the ten ticks of f_19794_ in m_8119_.
            this.summonTicks = 10;
        }
        return super.m_6518_(level, difficulty, spawnType, spawnData, dataTag);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Refuses while airborne from a leap, so during a stomp the only damage comes from the
        // landing in m_142535_.
        if (this.isStompAttacking()) {
            return false;
        }
        return super.m_7327_(target);
    }

    /**
     * Leaps toward the target; the landing deals the stomp damage.
     */
    class StompAttackGoal extends Goal {

        public boolean m_8036_() {
            // Needs a target and m_20096_. Then nextFloat()*100 < 0.9 gives about a 0.9% chance
            // per check: a roll of 0.005 gives 0.5 and passes, while 0.01 gives 1.0 and fails.
            return ReinforcedGiantEntity.this.m_5448_() != null && ReinforcedGiantEntity.this.m_20096_() && ReinforcedGiantEntity.this.f_19796_.m_188501_() * 100.0F < 0.9F;
        }

        public boolean m_8045_() {
            // The goal never continues: the leap is applied once in m_8056_, and the stomp flag
            // stays set until the giant lands.
            return false;
        }

        /**
         * Sets the flag before launching, so m_7327_ refuses from the same tick on.
         */
        public void m_8056_() {
            ReinforcedGiantEntity.this.setStompAttacking(true);
            if (ReinforcedGiantEntity.this.m_5448_() != null) {
                // Horizontal speed is 0.2 of the offset to the target, and vertical speed is a
                // fixed 2.0. A target 20 blocks east gives an x velocity of 4.0.
                ReinforcedGiantEntity.this.m_20334_(
                        (ReinforcedGiantEntity.this.m_5448_().m_20185_() - ReinforcedGiantEntity.this.m_20185_()) * 0.2D,
                        2.0D,
                        (ReinforcedGiantEntity.this.m_5448_().m_20189_() - ReinforcedGiantEntity.this.m_20189_()) * 0.2D);
            }
        }

    }

    /**
     * Moves back to the owner when there is no target and the owner is far away.
     */
    class FollowDoomTombGoal extends Goal {
        public FollowDoomTombGoal() {
            // Only the MOVE flag is declared.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Starts only when the giant has no target and the owner is at least 15 away, so a
            // targeted mob always takes precedence.
            return ReinforcedGiantEntity.this.getOwner() != null &&
                    ReinforcedGiantEntity.this.m_5448_() == null &&
                    ReinforcedGiantEntity.this.m_20270_(ReinforcedGiantEntity.this.getOwner()) >= 15;
        }

        /**
         * Stops when navigation reports m_26571_, when the owner is missing or fails m_6084_, or
         * when the owner is within 3. The 15 start threshold and the 3 stop threshold mean that
         * once started, the giant closes most of the gap.
         */
        public boolean m_8045_() {
            if (ReinforcedGiantEntity.this.f_21344_.m_26571_()) {
                return false;
            } else if (ReinforcedGiantEntity.this.getOwner() == null) {
                return false;
            } else if (!ReinforcedGiantEntity.this.getOwner().m_6084_()) {
                return false;
            } else {
                return ReinforcedGiantEntity.this.m_20270_(ReinforcedGiantEntity.this.getOwner()) > 3.0D;
            }
        }

        public void m_8041_() {
            // Halts navigation so the path does not keep running after the goal ends.
            ReinforcedGiantEntity.this.f_21344_.m_26573_();
        }

        public void m_8037_() {
            // Re-issues the move to the owner's current position on every call, at speed factor
            // 1.2, so the path follows a moving owner.
            if (ReinforcedGiantEntity.this.getOwner() != null && ReinforcedGiantEntity.this.getOwner().m_6084_())
                ReinforcedGiantEntity.this.f_21344_.m_5624_(ReinforcedGiantEntity.this.getOwner(), 1.2D);
        }
    }

    /**
     * Returns false for every distance.
     */
    public boolean m_6785_(double distance) {
        return false;
    }

}
