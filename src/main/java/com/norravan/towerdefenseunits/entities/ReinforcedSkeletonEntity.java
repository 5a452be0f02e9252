/*
 * Defines a summoned unit mob whose lifetime counter, summon window and owner link together drive
 * its behaviour. Each m_8119_ call advances summonTicks toward 10 and the synched lifetime
 * counter, and ends the unit once that counter passes 1200; m_6469_ reads the same summonTicks to
 * refuse one damage source early on. The owner is held in two fields: owner holds the resolved
 * entity and ownerUUID the saved id, and getOwner turns the second into the first on a
 * ServerLevel. The follow goal, m_6667_ and saving all go through that pair, while targeting
 * combines Enemy with CONFIG_PREDICATE and m_6518_ rolls equipment and decides whether the summon
 * window applies.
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
 * A summoned unit that follows its owner, attacks hostile mobs allowed by the config list, and
 * removes itself after 1200 ticks (60 seconds at the usual 20 ticks per second). The owner is saved
 * by its UUID and found again after a reload.
 */
public class ReinforcedSkeletonEntity extends PathfinderMob {

    // the config list is a whitelist or blacklist, matched by full entity id or by the entity type's namespace
    public static final Predicate<LivingEntity> CONFIG_PREDICATE = (entity) -> {
        if(entity instanceof Mob) {
            boolean whiteList = TowerDefenseConfig.unitTargetList_whiteorblack.get();
            boolean listed = false;
            if ((TowerDefenseConfig.unitTargetList.get().contains(entity.m_20078_()))) {
                listed = true;
            } else if ((TowerDefenseConfig.unitTargetList.get().contains(EntityType.m_20613_(entity.m_6095_()).m_135827_()))) {
                listed = true;
            }
            // The result comes from comparing the mode with listed. With whiteList true only
            // listed mobs pass, and with whiteList false only unlisted ones pass. For example, a
            // mob whose id and namespace are both absent from the list is accepted when whiteList
            // is false and rejected when it is true.
            if(whiteList == listed)
                return true;
        }
        // Anything that is not a Mob is rejected in either mode, before the config is read.
        return false;
    };

    /**
     * The lifetime counter is kept in the entity's SynchedEntityData rather than in a field.
     * getTicksExisted and setTicksExisted are its only readers and writers here.
     */
    private static final EntityDataAccessor<Integer> TICKS_EXISTED = SynchedEntityData.m_135353_(ReinforcedSkeletonEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Counts from 0 up to 10. While it is below 10, m_8119_ keeps f_19794_ true and m_6469_
     * refuses f_19310_ damage. Spawns other than MOB_SUMMONED start it at 10, which skips that
     * window.
     */
    public int summonTicks;

    /**
     * Set either by setOwner or lazily by getOwner from ownerUUID; callers should use getOwner
     * rather than read this field.
     */
    LivingEntity owner;
    // The owner's UUID loaded from a save, until the owner is found again in the level.
    UUID ownerUUID;

    private boolean isBreakDoorsTaskSet;

    public ReinforcedSkeletonEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    protected void m_8099_() {
        // Goals on f_21345_ get priorities 1 to 6, with melee first and FollowDoomTombGoal second.
        // FollowDoomTombGoal also requires m_5448_ to be null, so it never starts while a target
        // is set.
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(2, new FollowDoomTombGoal());
        this.f_21345_.m_25352_(3, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::isBreakDoorsTaskSet));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        // A candidate must be both an Enemy and pass CONFIG_PREDICATE, so a whitelisted mob that
        // is not an Enemy is never chosen.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (entity) -> entity instanceof Enemy && ReinforcedSkeletonEntity.CONFIG_PREDICATE.test(entity)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from PathfinderMob's base builder and overrides four attributes with the fixed
        // values 0.25, 4, 3 and 35.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22276_, 4.0D).m_22268_(Attributes.f_22281_, 3D).m_22268_(Attributes.f_22277_, 35D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers TICKS_EXISTED with 0 after super, so a fresh unit's lifetime count starts at 0
        // and getTicksExisted has a value to read.
        this.f_19804_.m_135372_(TICKS_EXISTED, 0);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // DespawnTicks and JumpUpTicks hold the lifetime and summon counters, so a reloaded unit
        // resumes both instead of restarting its 1200 and 10 limits. For the owner, a resolved
        // entity's UUID is preferred over the stored ownerUUID.
        compound.m_128405_("DespawnTicks", this.getTicksExisted());
        compound.m_128405_("JumpUpTicks", this.summonTicks);
        // The owner is saved by its UUID, and getOwner finds it again once it is loaded.
        if (this.owner != null || this.ownerUUID != null)
            compound.m_128362_("Owner", this.owner != null ? this.owner.m_20148_() : this.ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setTicksExisted(compound.m_128451_("DespawnTicks"));
        this.summonTicks = compound.m_128451_("JumpUpTicks");
        // Only ownerUUID is restored here; owner stays null until getOwner finds a living entity
        // with that UUID. Because ownerUUID is kept, an owner that has not loaded yet is still
        // written on the next save.
        if (compound.m_128403_("Owner"))
            this.ownerUUID = compound.m_128342_("Owner");
    }

    public boolean isBreakDoorsTaskSet() {
        return this.isBreakDoorsTaskSet;
    }

    @Override
    protected SoundEvent m_7515_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELETON_IDLE.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELETON_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELETON_DEATH.get();
    }

    protected SoundEvent getStepSound() {
        return SoundEvents.f_12383_;
    }

    protected void m_7355_(BlockPos pos, BlockState state) {
        // Uses getStepSound, so a subclass can change the sound while the 0.15F and 1.0F arguments
        // stay the same.
        this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public void m_6667_(DamageSource typeOfDamage) {
        // When the source's m_7639_ is a PathfinderMob whose m_5448_ is this unit, that mob gets
        // m_6710_ called with the owner before super runs. With no owner resolved, nothing is
        // changed.
        if(typeOfDamage.m_7639_() instanceof PathfinderMob && ((PathfinderMob)typeOfDamage.m_7639_()).m_5448_() == this) {
            if(this.getOwner() != null)
                ((PathfinderMob) typeOfDamage.m_7639_()).m_6710_(this.getOwner());
        }
        super.m_6667_(typeOfDamage);
    }

    public LivingEntity getOwner() {
        // The lookup runs only on a ServerLevel and only while owner is null. A result that is not
        // a LivingEntity, or an owner not loaded yet, leaves null and is tried again on the next
        // call; a success is cached in owner.
        if (this.owner == null && this.ownerUUID != null && this.f_19853_ instanceof ServerLevel serverLevel && serverLevel.m_8791_(this.ownerUUID) instanceof LivingEntity livingEntity)
            this.owner = livingEntity;
        return this.owner;
    }

    public void setOwner(LivingEntity owner) {
        // ownerUUID is left unchanged, but saving prefers owner, so the new owner's UUID is the
        // one written.
        this.owner = owner;
    }

    @Override
    public void m_8119_() {
        // Over the first 10 calls summonTicks climbs to 10 with f_19794_ held true. From then on
        // every call resets f_19794_ to false before super.m_8119_ runs.
        if(this.summonTicks < 10) {
            this.summonTicks++;
            f_19794_ = true;
        } else {
            f_19794_ = false;
        }


        // The counter rises before the check. A fresh unit at 0 reaches 1201 and is ended on its
        // 1201st call, while one loaded with DespawnTicks 1200 ends on its first call. Setting
        // f_19794_ in the branch below overrides the false set above.
        this.setTicksExisted(this.getTicksExisted() + 1);
        // sinks into the ground and dies after its lifetime runs out
        if(this.getTicksExisted() > 1200) {
            f_19794_ = true;
            m_5496_(SoundEvents.f_11922_, 1F, 0.5F);
            m_20334_(this.m_20184_().f_82479_, -0.5F, this.m_20184_().f_82481_);
            this.m_6074_();
        }

        super.m_8119_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // f_19310_ damage is refused while summonTicks is below 10. All other sources go to
        // the parent.
        if(source == DamageSource.f_19310_ && summonTicks < 10)
            return false;

        return super.m_6469_(source, amount);
    }

    public void setTicksExisted(int existedTicks) {
        this.f_19804_.m_135381_(TICKS_EXISTED, existedTicks);
    }

    public int getTicksExisted() {
        return this.f_19804_.m_135370_(TICKS_EXISTED);
    }

    @Override
    public void m_8107_() {
        if (this.m_6084_()) {
            // Only a living unit for which m_21527_ is true is considered here; otherwise the
            // method goes straight to super.
            boolean burn = this.m_21527_();
            if (burn) {
                ItemStack itemstack = this.m_6844_(EquipmentSlot.HEAD);
                if (!itemstack.m_41619_()) {
                    if (itemstack.m_41763_()) {
                        // The head item's m_41773_ grows by m_188503_(2) per call. Once it reaches
                        // m_41776_, m_21166_ runs for HEAD and the slot is emptied.
                        itemstack.m_41721_(itemstack.m_41773_() + this.f_19796_.m_188503_(2));
                        if (itemstack.m_41773_() >= itemstack.m_41776_()) {
                            this.m_21166_(EquipmentSlot.HEAD);
                            this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                        }
                    }

                    // Any non-empty head item cancels m_20254_(8), including one for which
                    // m_41763_ is false and whose m_41773_ is left untouched.
                    burn = false;
                }

                if (burn) {
                    this.m_20254_(8);
                }
            }
        }

        super.m_8107_();
    }

    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        super.m_213945_(random, difficulty);

        // Each slot follows the same chain. A passing m_188503_(3) == 0 check equips the first
        // item, and each further passing check replaces it, so the last item reached is the one
        // kept. A failed check stops that slot's chain, and these calls overwrite whatever super
        // equipped in those slots.
        if (this.f_19796_.m_188503_(3) == 0) {
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42425_));
            if (this.f_19796_.m_188503_(3) == 0) {
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
                if (this.f_19796_.m_188503_(3) == 0) {
                    this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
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

        // Runs after all rolls and zeroes the f_21347_ entries for both hands and the f_21348_
        // entries for the four armour slots, whatever was equipped.
        this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0.0F;
        this.f_21347_[EquipmentSlot.OFFHAND.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.CHEST.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.LEGS.m_20749_()] = 0.0F;
        this.f_21348_[EquipmentSlot.FEET.m_20749_()] = 0.0F;
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType mobSpawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // Equipment and m_213946_ run before super.m_6518_, using the level's random source for
        // m_213946_.
        RandomSource randomsource = level.m_213780_();
        this.m_213945_(randomsource, difficulty);
        this.m_213946_(randomsource, difficulty);
        // Only MOB_SUMMONED spawns keep summonTicks at 0 and go through the 10-call window; every
        // other spawn type starts with it already finished.
        if(mobSpawnType != MobSpawnType.MOB_SUMMONED) {
            this.summonTicks = 10;
        }
        return super.m_6518_(level, difficulty, mobSpawnType, spawnData, dataTag);
    }

    class FollowDoomTombGoal extends Goal {

        public FollowDoomTombGoal() {
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Starts only with a resolved owner, no m_5448_ target, and m_20270_ to the owner of
            // at least 15.
            return ReinforcedSkeletonEntity.this.getOwner() != null && ReinforcedSkeletonEntity.this.m_5448_() == null && ReinforcedSkeletonEntity.this.m_20270_(ReinforcedSkeletonEntity.this.getOwner()) >= 15;
        }

        public boolean m_8045_() {
            if (ReinforcedSkeletonEntity.this.f_21344_.m_26571_()) {
                return false;
            } else if(ReinforcedSkeletonEntity.this.getOwner() == null) {
                return false;
            } else if (!ReinforcedSkeletonEntity.this.getOwner().m_6084_()) {
                return false;
            } else {
                // Continuing needs m_20270_ above 3 rather than 15. A unit that starts at 20 keeps
                // following until it is within 3, then stops; it restarts only once the owner is
                // 15 or more away again.
                return ReinforcedSkeletonEntity.this.m_20270_(ReinforcedSkeletonEntity.this.getOwner()) > 3;
            }
        }

        public void m_8041_() {
            // Calls m_26573_ on f_21344_ when the goal ends, so the path toward the owner does not
            // outlive the goal.
            ReinforcedSkeletonEntity.this.f_21344_.m_26573_();
        }

        public void m_8037_() {
            // Re-issues m_5624_ toward the owner with 1.2 on every call, so the path follows an
            // owner who keeps moving.
            if(ReinforcedSkeletonEntity.this.getOwner() != null && ReinforcedSkeletonEntity.this.getOwner().m_6084_())
                ReinforcedSkeletonEntity.this.f_21344_.m_5624_(ReinforcedSkeletonEntity.this.getOwner(), 1.2);
        }
    }
}
