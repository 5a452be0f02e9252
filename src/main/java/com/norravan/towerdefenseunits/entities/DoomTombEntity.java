/*
 * Defines a stationary unit that raises undead mobs out of the ground beside it. Each pass of
 * m_8119_ zeroes horizontal motion. It may also randomly start a 30-step emerging-arm sequence,
 * whose synched frame and type decide which reinforced mob summonUndead spawns, and it advances a
 * 100-step countdown that ends in summonGiant. Player interaction drives the rest of the state:
 * one item turns the tomb into a mage, and another starts the giant countdown and sets off arms in
 * nearby tombs. Only the Mage flag goes through NBT, and the pickaxe drop in m_6469_ reuses that
 * save to carry the flag into the dropped item.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class DoomTombEntity extends AbstractUnitEntity {

    /**
     * Synched flags: MAGE makes the mage undead variants possible, and SPAWNING_GIANT marks a
     * giant countdown in progress.
     */
    private static final EntityDataAccessor<Boolean> MAGE = SynchedEntityData.m_135353_(DoomTombEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> SPAWNING_GIANT = SynchedEntityData.m_135353_(DoomTombEntity.class, EntityDataSerializers.f_135035_);
    /**
     * EMERGING_ARM_FRAME is 0 when idle and runs from 1 to 31 while an arm rises.
     * EMERGING_ARM_TYPE picks the mob summonUndead creates: 1 skeleton, 3 skele mage, 4 zomb mage,
     * and any other value zombie.
     */
    private static final EntityDataAccessor<Integer> EMERGING_ARM_FRAME = SynchedEntityData.m_135353_(DoomTombEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> EMERGING_ARM_TYPE = SynchedEntityData.m_135353_(DoomTombEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Plain field that is neither synched nor saved; it counts calls of m_8119_ while
     * SPAWNING_GIANT is true and is reset to 0 whenever the flag is false.
     */
    public int spawnGiantTicks;

    public DoomTombEntity(EntityType<? extends AbstractGolem> type, Level world) {
        super(type, world);
    }

    /*Goals*/
    @Override
    protected void m_8099_() {
        // Adds at priority 1 a NearestAttackableTargetGoal over Mob, with arguments 10, true and
        // false, accepting only targets that are Enemy and also pass CONFIG_PREDICATE.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (target) -> {
            return target instanceof Enemy && CONFIG_PREDICATE.test(target);
        }));
    }

    /*Attributes*/
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22276_, 15.0D)
                .m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22277_, 35.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    /*Data Manager*/
    @Override
    protected void m_8097_() {
        // super registers its own keys first; these defaults leave the tomb non-mage, with no arm
        // rising and no giant pending.
        super.m_8097_();
        this.f_19804_.m_135372_(MAGE, false);
        this.f_19804_.m_135372_(SPAWNING_GIANT, false);
        this.f_19804_.m_135372_(EMERGING_ARM_FRAME, 0);
        this.f_19804_.m_135372_(EMERGING_ARM_TYPE, 0);
    }

    /*NBT*/
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Only Mage is written, so arm frame, arm type and the giant countdown restart from their
        // defaults after a reload. m_6469_ also calls this method to fill an item's unit_data tag.
        compound.m_128379_("Mage", this.isMage());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setMage(compound.m_128471_("Mage"));
    }

    /*Misc. Stuff*/
    public boolean isMage() {
        return this.f_19804_.m_135370_(MAGE);
    }

    public void setMage(boolean val) {
        this.f_19804_.m_135381_(MAGE, val);
    }

    @Override
    public MobType m_6336_() {
        return MobType.f_21641_;
    }

    @Override
    public void m_8119_() {
        this.m_20334_(0.0, m_20184_().f_82480_, 0.0);//stop moving
        this.m_21561_(m_5448_() != null);
        // A spontaneous rise needs m_5912_() true, m_46461_() false, no arm already rising, and a
        // roll under 0.001, which averages about one start per 1000 qualifying calls.
        if (m_5912_() && f_19796_.m_188501_() < 0.001F && !f_19853_.m_46461_() && getEmergingArmFrame() <= 0) {
            setEmergingArmFrame(1);
            this.m_5496_(SoundEvents.f_11995_, 1.0F, 1.0F);
            // Worked split for a mage tomb: 0.5 × 0.75 = 37.5% type 1, 0.5 × 0.25 = 12.5% type 3,
            // and the same 37.5%/12.5% for types 2 and 4. A non-mage tomb gets 1 or 2 at 50% each.
            if (f_19796_.m_188501_() < 0.5F) {
                this.setEmergingArmType(1);
                if (isMage() && f_19796_.m_188501_() < 0.25F) {
                    this.setEmergingArmType(3);
                }
            }
            else {
                this.setEmergingArmType(2);
                if (isMage() && f_19796_.m_188501_() < 0.25F) {
                    this.setEmergingArmType(4);
                }
            }
        }
        // Trace: the starting call sets 1 and is raised to 2 here. Increments continue until the
        // frame reads 31, so the summon runs on the 31st call, counting the one that started it.
        // The sound check sees the already incremented value, 5 or 16.
        if (getEmergingArmFrame() > 0) {
            if (getEmergingArmFrame() <= 30) {
                setEmergingArmFrame(getEmergingArmFrame() + 1);
                // Particles appear only where f_46443_ is true, the opposite side from the
                // spawning code: two per step, then a burst of 24 when the mob appears.
                if (f_19853_.f_46443_) {
                    for (int i = 0; i < 2; i++) {
                        f_19853_.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50546_.m_49966_()), m_20208_(0.5D), m_20186_() + 0.1D, m_20262_(0.5D), 0, 1, 0);
                    }
                }
                if (getEmergingArmFrame() == 5 || getEmergingArmFrame() == 16) {
                    this.m_5496_(SoundEvents.f_11995_, 1.0F, 1.0F);
                }
            }
            else {
                this.summonUndead();
                if (f_19853_.f_46443_) {
                    for (int i = 0; i < 24; i++) {
                        f_19853_.m_7106_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50546_.m_49966_()), m_20208_(0.5D), m_20186_() + 0.1D, m_20262_(0.5D), 0, 1, 0);
                    }
                }
                // Resetting to 0 re-enables both the random start above and a start triggered by a
                // neighbour's interaction, since both require a frame of 0 or less.
                setEmergingArmFrame(0);
            }
        }
        // On the 100th consecutive call with the flag set, the giant is summoned and both the flag
        // and the ultra state are cleared, so the f_41959_ interaction can run again. The next
        // call resets the counter.
        if (this.f_19804_.m_135370_(SPAWNING_GIANT)) {
            this.spawnGiantTicks++;
            if (this.spawnGiantTicks == 100) {
                this.summonGiant();
                this.f_19804_.m_135381_(SPAWNING_GIANT, false);
                this.setUsingUltra(false);
            }
        }
        else {
            this.spawnGiantTicks = 0;
        }
        // super runs after the tomb's own logic, with horizontal motion already zeroed.
        super.m_8119_();
    }

    public int getEmergingArmFrame() {
        return this.f_19804_.m_135370_(EMERGING_ARM_FRAME);
    }

    public void setEmergingArmFrame(int val) {
        this.f_19804_.m_135381_(EMERGING_ARM_FRAME, val);
    }

    public int getEmergingArmType() {
        return this.f_19804_.m_135370_(EMERGING_ARM_TYPE);
    }

    public void setEmergingArmType(int val) {
        this.f_19804_.m_135381_(EMERGING_ARM_TYPE, val);
    }

    public void summonUndead() {
        // Spawning happens only when f_46443_ is false, the branch where the level can be cast to
        // ServerLevel; otherwise the call does nothing.
        if (!this.f_19853_.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) this.f_19853_;
            PathfinderMob entity = null;

            // Type 2, and any unexpected value such as 0, falls through to the zombie.
            if (this.getEmergingArmType() == 1) {
                entity = ModEntityTypes.ReinforcedSkeleton.get().m_20615_(this.f_19853_);
            }
            else if (this.getEmergingArmType() == 3) {
                entity = ModEntityTypes.ReinforcedSkeleMage.get().m_20615_(this.f_19853_);
            }
            else if (this.getEmergingArmType() == 4) {
                entity = ModEntityTypes.ReinforcedZombMage.get().m_20615_(this.f_19853_);
            }
            else {
                entity = ModEntityTypes.ReinforcedZombie.get().m_20615_(this.f_19853_);
            }
            assert entity != null;
            // Placed two blocks below the tomb with an upward velocity of 0.75, so the mob climbs
            // out of the ground.
            entity.m_6034_(this.m_20185_(), this.m_20186_() - 2D, this.m_20189_());
            entity.m_20334_(0D, 0.75D, 0D);

            // m_6518_ receives the difficulty at the tomb's position and MOB_SUMMONED, with null
            // for the last two arguments.
            entity.m_6518_(serverLevel, this.f_19853_.m_6436_(this.m_20099_()), MobSpawnType.MOB_SUMMONED, null, null);
            // When m_5647_() is non-null, the new mob's m_20149_() is added through m_6188_() to
            // the entry that m_83489_ finds for the tomb's m_5647_().m_5758_(), so both share the
            // same grouping.
            if (this.m_5647_() != null) {
                this.f_19853_.m_6188_().m_6546_(entity.m_20149_(), this.f_19853_.m_6188_().m_83489_(this.m_5647_().m_5758_()));
            }
            // The new mob inherits the tomb's current target and can attack at once.
            if (this.m_5448_() != null) {
                entity.m_6710_(this.m_5448_());
            }

            // Each reinforced class has its own setOwner, so the owner link needs a separate cast
            // per class.
            if (entity instanceof ReinforcedZombieEntity) {
                ReinforcedZombieEntity actualMob = (ReinforcedZombieEntity) entity;
                actualMob.setOwner(this);
            }
            if (entity instanceof ReinforcedSkeletonEntity) {
                ReinforcedSkeletonEntity actualMob = (ReinforcedSkeletonEntity) entity;
                actualMob.setOwner(this);
            }
            if (entity instanceof ReinforcedSkeleMageEntity) {
                ReinforcedSkeleMageEntity actualMob = (ReinforcedSkeleMageEntity) entity;
                actualMob.setOwner(this);
            }
            if (entity instanceof ReinforcedZombMageEntity) {
                ReinforcedZombMageEntity actualMob = (ReinforcedZombMageEntity) entity;
                actualMob.setOwner(this);
            }

            this.m_5496_(SoundEvents.f_11993_, 1.0F, 1.0F);
            // The mob is added to the level only after its position, target, owner and grouping
            // are set.
            serverLevel.m_47205_(entity);
        }
    }

    public void summonGiant() {
        if (!this.f_19853_.f_46443_) {
            ServerLevel serverLevel = (ServerLevel) this.f_19853_;
            ReinforcedGiantEntity entity = ModEntityTypes.ReinforcedGiant.get().m_20615_(this.f_19853_);
            assert entity != null;
            // The giant starts twelve blocks down with an upward velocity of 1.5, rising from
            // deeper and faster than the regular undead.
            entity.m_6034_(this.m_20185_(), this.m_20186_() - 12D, this.m_20189_());
            entity.m_20334_(0D, 1.5D, 0D);

            entity.m_6518_(serverLevel, this.f_19853_.m_6436_(this.m_20099_()), MobSpawnType.MOB_SUMMONED, null, null);
            if (this.m_5647_() != null) {
                this.f_19853_.m_6188_().m_6546_(entity.m_20149_(), this.f_19853_.m_6188_().m_83489_(this.m_5647_().m_5758_()));
            }
            if (this.m_5448_() != null) {
                entity.m_6710_(this.m_5448_());
            }

            entity.setOwner(this);

            this.m_5496_(SoundEvents.f_11913_, 1.0F, 1.0F);
            serverLevel.m_47205_(entity);
        }
    }

    /*Sounds*/
    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_11993_;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11993_;
    }

    /*Hurt/Death*/
    @Override
    public void m_6667_(DamageSource cause) {
        // Level event 2001, carrying the numeric id of Blocks.f_50546_'s default state, is raised
        // on both sides. Removal with KILLED happens only where f_46443_ is false, before super
        // handles the rest of m_6667_.
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50546_.m_49966_()));
        if (!f_19853_.f_46443_) {
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
        super.m_6667_(cause);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A hit from a player holding a PickaxeItem in m_21205_ turns a tomb for which m_6084_()
        // is true back into its DOOMTOMB item, keeping its custom name when m_8077_() holds.
        if (source.m_7639_() instanceof Player) {
            Player playerEntity = (Player) source.m_7639_();
            if (playerEntity.m_21205_().m_41720_() instanceof PickaxeItem) {
                if (this.m_6084_()) {
                    ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), RegistryHandler.DOOMTOMB.get().m_7968_());
                    item.m_32061_();
                    if (this.m_8077_()) {
                        item.m_32055_().m_41714_(this.m_7770_());
                    }
                    // Writing this entity's own save data into unit_data carries the Mage flag,
                    // plus whatever super saves, into the dropped item.
                    CompoundTag compoundNBT = item.m_32055_().m_41698_("unit_data");
                    this.m_7380_(compoundNBT);
                    this.f_19853_.m_7967_(item);
                    this.m_6074_();
                }
                // Damage is still forwarded to super after the drop, so every path returns super's
                // result.
                return super.m_6469_(source, amount);
            }
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // The branches form an if/else-if. A non-mage tomb used with f_42747_ never reaches the
        // f_41959_ check, even when m_6047_ is false and nothing happens. A mage tomb, or any
        // other item, goes on to that check.
        if (!isMage() && itemStack.m_41720_() == Items.f_42747_) {
            if (player.m_6047_()) {
                if (!f_19853_.f_46443_) {
                    LightningBolt lightning = EntityType.f_20465_.m_20615_(this.f_19853_);//spawn lightning effect
                    assert lightning != null;
                    lightning.m_6034_(m_20185_(), m_20186_(), m_20189_());
                    lightning.m_20874_(true);
                    this.f_19853_.m_7967_(lightning);
                }
                this.m_5496_(SoundEvents.f_12521_, 1.0F, 1.0F);
                // setMage runs on both sides; afterwards the flag only changes which undead types
                // can be chosen.
                this.setMage(true);
                if (!player.m_7500_()) {
                    // One item is consumed unless m_7500_() is true.
                    itemStack.m_41774_(1);
                }
                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
        }
        else if (itemStack.m_41720_() == Items.f_41959_) {
            if (player.m_6047_()) {
                // The isUsingUltra guard means a second use while a giant is pending falls through
                // to super and keeps the item. The countdown in m_8119_ clears the state after 100
                // calls.
                if (!this.isUsingUltra()) {
                    this.setUsingUltra(true);
                    if (!f_19853_.f_46443_) {
                        LightningBolt lightning = EntityType.f_20465_.m_20615_(this.f_19853_);//spawn lightning effect
                        assert lightning != null;
                        lightning.m_6034_(m_20185_(), m_20186_(), m_20189_());
                        lightning.m_20874_(true);
                        this.f_19853_.m_7967_(lightning);
                        this.m_5496_(SoundEvents.f_11860_, 2.0F, 1.5F);
                        // Setting this synched flag starts the 100-call countdown in m_8119_.
                        this.f_19804_.m_135381_(SPAWNING_GIANT, true);

                        // nearby tombs start raising undead as well
                        for (Entity entity : this.f_19853_.m_45933_(this, this.m_20191_().m_82400_(12.0D))) {
                            // Each tomb found in this tomb's box grown by 12 that has no arm
                            // rising starts one. Unlike the random start, the variant follows the
                            // neighbour's own mage flag with no 25% roll, and the 50/50 roll uses
                            // this tomb's random source.
                            if (entity instanceof DoomTombEntity) {
                                DoomTombEntity tomb = (DoomTombEntity) entity;
                                if (tomb.getEmergingArmFrame() <= 0) {
                                    tomb.setEmergingArmFrame(1);
                                    tomb.m_5496_(SoundEvents.f_11995_, 1.0F, 1.0F);
                                    if (f_19796_.m_188501_() < 0.5F) {
                                        if (tomb.isMage()) {
                                            tomb.setEmergingArmType(3);
                                        }
                                        else {
                                            tomb.setEmergingArmType(1);
                                        }
                                    }
                                    else {
                                        if (tomb.isMage()) {
                                            tomb.setEmergingArmType(4);
                                        }
                                        else {
                                            tomb.setEmergingArmType(2);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (!player.m_7500_()) {
                        itemStack.m_41774_(1);
                    }
                    // Like the mage branch, success is reported through m_19078_ with f_46443_
                    // passed in.
                    return InteractionResult.m_19078_(this.f_19853_.f_46443_);
                }
            }
        }
        // Every case not handled above, including the guard failures, defers to super.
        return super.m_6071_(player, hand);
    }
}
