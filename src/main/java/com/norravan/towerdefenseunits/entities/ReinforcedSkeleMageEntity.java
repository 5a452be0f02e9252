/*
 * Defines a mob with a limited lifetime that picks Enemy targets through a configurable
 * white/black list, returns to an owner when idle, and attacks with timed rings of lightning. Two
 * synced values drive it. TICKS_EXISTED counts up each tick until, past 1200, the sink-and-die
 * step runs. CASTING_SPELL is turned on by StrikeLightningGoal so that the entity tick advances
 * lightningAttackTicks and the goal fires strikes at set counts. summonTicks lets the mob pass
 * through blocks and ignore one damage source for its first 10 ticks, but only for MOB_SUMMONED
 * spawns. The owner is held both as a live reference and as a saved UUID that getOwner resolves
 * lazily on a server level.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.config.TowerDefenseConfig;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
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
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class ReinforcedSkeleMageEntity extends PathfinderMob {
    // Matches a mob by its encode id or its type's namespace against the configured white/black list
    public static final Predicate<LivingEntity> CONFIG_PREDICATE = (entity) -> {
        // Anything that is not a Mob, players included, never matches, whatever the list holds.
        if(entity instanceof Mob) {
            boolean whiteOrBlack = TowerDefenseConfig.unitTargetList_whiteorblack.get();
            boolean listed = TowerDefenseConfig.unitTargetList.get().contains(entity.m_20078_()) ||
                    TowerDefenseConfig.unitTargetList.get().contains(EntityType.m_20613_(entity.m_6095_()).m_135827_());

            // A true whiteOrBlack makes the list a whitelist: a listed mob gives true == true and
            // is matched. With false, an unlisted mob gives false == false and is matched, while a
            // listed one is excluded.
            return whiteOrBlack == listed;
        }
        return false;
    };
    /**
     * Lifetime counter, advanced once per m_8119_ call and saved under DespawnTicks; m_8097_ gives
     * it a default of 0.
     */
    private static final EntityDataAccessor<Integer> TICKS_EXISTED = SynchedEntityData.m_135353_(ReinforcedSkeleMageEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Set true when StrikeLightningGoal starts and false when it stops. While it is true, m_8119_
     * advances lightningAttackTicks and the goal cannot start again.
     */
    private static final EntityDataAccessor<Boolean> CASTING_SPELL = SynchedEntityData.m_135353_(ReinforcedSkeleMageEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Ticks spent rising after spawn, capped at 10 by m_8119_. At 10, f_19794_ is cleared and
     * m_6469_ stops filtering DamageSource.f_19310_.
     */
    public int summonTicks;
    /**
     * Cached owner; after a load it stays null until getOwner finds ownerUUID in a server level.
     */
    LivingEntity owner;
    // The owner's UUID loaded from a save, until the owner is found again in the level.
    UUID ownerUUID;
    /**
     * Read on each query by MoveThroughVillageGoal through isBreakDoorsTaskSet; no shown code
     * assigns it, so it keeps its default of false.
     */
    private boolean isBreakDoorsTaskSet;
    /**
     * Counts ticks of the current cast. m_8119_ resets it to 0 whenever CASTING_SPELL is false,
     * and StrikeLightningGoal fires rings at 80, 90, 100 and 110 and ends once it passes 140.
     */
    public int lightningAttackTicks;

    public ReinforcedSkeleMageEntity(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Goals with lower numbers take precedence: the lightning goal at 0 outranks melee at 1 and
     * returning to the owner at 2, and the movement and look goals sit below. The single target
     * goal picks Mob instances that are both Enemy and pass CONFIG_PREDICATE.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new StrikeLightningGoal());
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2D, true));
        this.f_21345_.m_25352_(2,new FollowDoomTombGoal());
        this.f_21345_.m_25352_(3, new MoveThroughVillageGoal(this, 1.0D, true, 4, this::isBreakDoorsTaskSet));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, (new NearestAttackableTargetGoal<>(this, Mob.class, 10,true,false,(entity) -> {
            return entity instanceof Enemy && CONFIG_PREDICATE.test(entity);
        })));
    }
    /**
     * Starts from PathfinderMob's base set and overrides four attributes with 0.25, 4.0, 3.0 and
     * 35.0.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.25D).m_22268_(Attributes.f_22276_, 4.0D).m_22268_(Attributes.f_22281_, 3.0D).m_22268_(Attributes.f_22277_, 35.0D);
    }
    /**
     * The get and set helpers for both accessors rely on the defaults defined here, after super: 0
     * for TICKS_EXISTED and false for CASTING_SPELL.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TICKS_EXISTED, 0);
        this.f_19804_.m_135372_(CASTING_SPELL, false);
    }
    @Override
    public void m_7380_(CompoundTag compoundTag) {
        super.m_7380_(compoundTag);
        // The key names differ from the fields: DespawnTicks holds the lifetime count and
        // JumpUpTicks holds summonTicks. Renaming either key stops older saves from restoring
        // them.
        compoundTag.m_128405_("DespawnTicks", this.getTicksExisted());
        compoundTag.m_128405_("JumpUpTicks", this.summonTicks);
        // The owner is saved by its UUID, and getOwner finds it again once it is loaded.
        if (this.owner != null || this.ownerUUID != null)
            compoundTag.m_128362_("Owner", this.owner != null ? this.owner.m_20148_() : this.ownerUUID);
    }

    @Override
    public void m_7378_(CompoundTag compoundTag) {
        super.m_7378_(compoundTag);
        // Restoring the count keeps a reloaded mob from getting a fresh 1200-tick lifetime, and a
        // restored summonTicks of 10 keeps it from rising again.
        this.setTicksExisted(compoundTag.m_128451_("DespawnTicks"));
        this.summonTicks = compoundTag.m_128451_("JumpUpTicks");
        // The presence check leaves ownerUUID null when no owner was saved; the owner itself is
        // looked up later, on the next getOwner call.
        if (compoundTag.m_128403_("Owner"))
            this.ownerUUID = compoundTag.m_128342_("Owner");
    }

    public boolean isBreakDoorsTaskSet() {
        return isBreakDoorsTaskSet;
    }
    protected SoundEvent m_7515_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELEMAGE_IDLE.get();
    }
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELEMAGE_HURT.get();
    }
    protected SoundEvent m_5592_() {
        return TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELEMAGE_DEATH.get();
    }
    protected SoundEvent getStepSound() {
        return SoundEvents.f_12383_;
    }
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(this.getStepSound(), 0.15F, 1.0F);
    }
    public MobType m_6336_() {
        return MobType.f_21641_;
    }
    /**
     * Acts only when the killer, read through m_7639_, is a PathfinderMob whose m_5448_ is this
     * mob and an owner resolves; the owner is then passed to the killer's m_6710_.
     */
    public void m_6667_(DamageSource damageSource) {
        // Redirect the killer's aggression onto this unit's owner
        if (damageSource.m_7639_() instanceof PathfinderMob && ((PathfinderMob)damageSource.m_7639_()).m_5448_() == this && this.getOwner() != null) {
            ((PathfinderMob)damageSource.m_7639_()).m_6710_(this.getOwner());
        }
        // super runs after the redirect, so the retarget happens before the base death handling.
        super.m_6667_(damageSource);
    }
    /**
     * The lookup is lazy. When ownerUUID is set and nothing is cached, it asks the ServerLevel for
     * that UUID and caches the result only if it is a LivingEntity. On a non-server level, or
     * while the owner is not found, it returns null and tries again on the next call.
     */
    public LivingEntity getOwner() {
        if (owner == null && ownerUUID != null && f_19853_ instanceof ServerLevel serverLevel && serverLevel.m_8791_(ownerUUID) instanceof LivingEntity livingEntity)
            owner = livingEntity;
        return owner;
    }

    /**
     * Only the live reference changes; ownerUUID keeps any loaded value, but m_7380_ prefers the
     * live owner's UUID when both exist.
     */
    public void setOwner(LivingEntity owner) {
        this.owner = owner;
    }

    /**
     * Order within the tick: the rise counter and f_19794_ first, then the lifetime count and its
     * end check, then the spell counter, and super last, so the base tick sees the values set this
     * tick.
     */
    public void m_8119_() {
        // Pass through blocks while rising out of the ground after being summoned
        if (this.summonTicks < 10) {
            // Example: a MOB_SUMMONED spawn starts at 0 and gets f_19794_ true for ten ticks as
            // the count goes from 1 to 10; on the eleventh tick it falls into the else branch.
            ++this.summonTicks;
            this.f_19794_ = true;
        }
        else {
            this.f_19794_ = false;
        }
        // The check reads the new value, so the end step first runs on the tick the count reaches
        // 1201.
        this.setTicksExisted(this.getTicksExisted() + 1);
        // Sink into the ground and die once the lifetime runs out
        if (this.getTicksExisted() > 1200) {
            // This overrides the false set by the rise branch earlier in the same tick, so the mob
            // passes through blocks while it sinks.
            this.f_19794_ = true;
            this.m_5496_(SoundEvents.f_11922_, 1.0f, 0.5f);
            // Keeps the first and third velocity components and replaces the second with -0.5.
            this.m_20334_(this.m_20184_().f_82479_, -0.5, this.m_20184_().f_82481_);
            this.m_6074_();
        }
        // Any tick with CASTING_SPELL false zeroes the count, so each cast starts from 0.
        if (this.isCastingSpell()) {
            ++this.lightningAttackTicks;
        }
        else {
            this.lightningAttackTicks = 0;
        }
        super.m_8119_();
    }

    /**
     * Only DamageSource.f_19310_ is filtered, and only while summonTicks is below 10; in that case
     * the method returns false without reaching super. Any other source, or the same source after
     * the rise ends, goes through super.
     */
    @Override
    public boolean m_6469_(DamageSource src, float f){
        // No suffocation damage while still emerging from the ground
        if(src != DamageSource.f_19310_ || summonTicks >= 10){
            return super.m_6469_(src, f);
        }
        return false;
    }

    public void setTicksExisted(int ticksExisted) {
        this.f_19804_.m_135381_(TICKS_EXISTED, ticksExisted);
    }
    public int getTicksExisted() {
        return this.f_19804_.m_135370_(TICKS_EXISTED);
    }
    /**
     * On each tick that passes m_6084_ and has the check stored in burn true, a non-empty head
     * item takes the hit instead of the mob; otherwise m_20254_ is called with 8.
     */
    public void m_8107_() {
        if (this.m_6084_()) {
            boolean burn = this.m_21527_();
            if (burn) {
                ItemStack itemstack = this.m_6844_(EquipmentSlot.HEAD);
                if (!itemstack.m_41619_()) {
                    if (itemstack.m_41763_()) {
                        itemstack.m_41721_(itemstack.m_41773_() + this.f_19796_.m_188503_(2));
                        // Once the item's damage reaches or passes its m_41776_ value, m_21166_
                        // runs for the slot and the slot is emptied. On the next tick the slot is
                        // empty, so burn stays true.
                        if (itemstack.m_41773_() >= itemstack.m_41776_()) {
                            this.m_21166_(EquipmentSlot.HEAD);
                            this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                        }
                    }

                    // Any non-empty head item cancels burning, including one that fails m_41763_
                    // and never wears down.
                    burn = false;
                }

                if (burn) {
                    this.m_20254_(8);
                }
            }
        }
        super.m_8107_();
    }

    /**
     * Each of the five slots rolls on its own. One m_188503_(3) == 0 gives the first item, and
     * each further success on the same slot replaces it with the next, so the fourth item needs
     * four successes in a row.
     */
    @Override
    protected void m_213945_(RandomSource random, DifficultyInstance difficulty) {
        // super runs first, so a successful roll below replaces whatever it placed in that slot.
        super.m_213945_(random, difficulty);
        // These rolls use the entity's own f_19796_, not the random passed in.
        if(this.f_19796_.m_188503_(3) == 0){
            this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42425_));
            if(this.f_19796_.m_188503_(3) == 0){
                this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42430_));
                if(this.f_19796_.m_188503_(3) == 0){
                    this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
                    if(this.f_19796_.m_188503_(3) == 0){
                        this.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
                    }
                }
            }
        }
        if(this.f_19796_.m_188503_(3) == 0){
            this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42407_));
            if(this.f_19796_.m_188503_(3) == 0){
                this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42476_));
                if(this.f_19796_.m_188503_(3) == 0){
                    this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));
                    if(this.f_19796_.m_188503_(3) == 0){
                        this.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42472_));
                    }
                }
            }
        }
        if(this.f_19796_.m_188503_(3) == 0){
            this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42408_));
            if(this.f_19796_.m_188503_(3) == 0){
                this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42477_));
                if(this.f_19796_.m_188503_(3) == 0){
                    this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
                    if(this.f_19796_.m_188503_(3) == 0){
                        this.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42473_));
                    }
                }
            }
        }
        if(this.f_19796_.m_188503_(3) == 0){
            this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42462_));
            if(this.f_19796_.m_188503_(3) == 0){
                this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42478_));
                if(this.f_19796_.m_188503_(3) == 0){
                    this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42470_));
                    if(this.f_19796_.m_188503_(3) == 0){
                        this.m_8061_(EquipmentSlot.LEGS, new ItemStack(Items.f_42474_));
                    }
                }
            }
        }
        if(this.f_19796_.m_188503_(3) == 0){
            this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42463_));
            if(this.f_19796_.m_188503_(3) == 0){
                this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42479_));
                if(this.f_19796_.m_188503_(3) == 0){
                    this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42471_));
                    if(this.f_19796_.m_188503_(3) == 0){
                        this.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
                    }
                }
            }
        }
        // After equipping, both float arrays are set to 0 at the indices of the two hand slots and
        // the four armor slots.
        this.f_21347_[EquipmentSlot.MAINHAND.m_20749_()] = 0f;
        this.f_21347_[EquipmentSlot.OFFHAND.m_20749_()] = 0f;
        this.f_21348_[EquipmentSlot.HEAD.m_20749_()] = 0f;
        this.f_21348_[EquipmentSlot.CHEST.m_20749_()] = 0f;
        this.f_21348_[EquipmentSlot.LEGS.m_20749_()] = 0f;
        this.f_21348_[EquipmentSlot.FEET.m_20749_()] = 0f;
    }

    /**
     * Calls m_213945_ and m_213946_ with the level's random source before super. Every spawn type
     * except MOB_SUMMONED gets summonTicks set to 10, so only MOB_SUMMONED spawns go through the
     * ten-tick rise.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag custom) {
        RandomSource randomSource = level.m_213780_();
        this.m_213945_(randomSource, difficulty);
        this.m_213946_(randomSource, difficulty);
        if(spawnType != MobSpawnType.MOB_SUMMONED) {
            this.summonTicks = 10;
        }
        return super.m_6518_(level, difficulty, spawnType, spawnData, custom);
    }

    /**
     * Walks the mob back toward its owner when it has nothing to fight. It claims only MOVE, so
     * goals that need only other flags can run alongside it.
     */
    class FollowDoomTombGoal extends Goal {

        public FollowDoomTombGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        /**
         * Starts only when an owner resolves, m_5448_ is null and m_20270_ to the owner is at
         * least 15; for example, 14.9 does not start it and 15 does.
         */
        @Override
        public boolean m_8036_() {
            return ReinforcedSkeleMageEntity.this.getOwner() != null && ReinforcedSkeleMageEntity.this.m_5448_() == null && ReinforcedSkeleMageEntity.this.m_20270_(ReinforcedSkeleMageEntity.this.getOwner()) >= 15;
        }

        @Override
        public boolean m_8045_() {
            // Ends as soon as the f_21344_ check is true, before any owner check is made.
            if (ReinforcedSkeleMageEntity.this.f_21344_.m_26571_()) {
                return false;
            }
            if(ReinforcedSkeleMageEntity.this.getOwner() == null) return false;
            if(!ReinforcedSkeleMageEntity.this.getOwner().m_6084_()) return false;
            // The bound is strictly above 3, so the goal ends once the mob comes within 3. Between
            // 3 and 15 it keeps running if already started but would not start.
            return ReinforcedSkeleMageEntity.this.m_20270_(ReinforcedSkeleMageEntity.this.getOwner()) > 3;
        }

        /**
         * Stops the path so the mob does not keep walking after the goal ends.
         */
        @Override
        public void m_8041_() {
            ReinforcedSkeleMageEntity.this.f_21344_.m_26573_();
        }

        /**
         * Re-issues the move toward the owner at speed 1.2 on every tick, so an owner who moves is
         * followed.
         */
        @Override
        public void m_8037_() {
            if(ReinforcedSkeleMageEntity.this.getOwner() != null && ReinforcedSkeleMageEntity.this.getOwner().m_6084_())
                ReinforcedSkeleMageEntity.this.f_21344_.m_5624_(ReinforcedSkeleMageEntity.this.getOwner(), 1.2D);
        }
    }
    // Spawns a visual-only bolt at the given offset and applies its thunder hit to nearby enemies
    public void strikeLightningAtOffset(int offsetX, int offsetZ) {
        // Nothing happens when f_46443_ is true; the bolt, the hits and the added entity all come
        // from the branch below.
        if (!this.f_19853_.f_46443_) {
            LightningBolt lightning = EntityType.f_20465_.m_20615_(this.f_19853_);
            assert lightning != null;
            // The position uses int casts, which cut toward zero: an x of -5.5 with offset 3 gives
            // -2.5, which becomes -2. The height is the MOTION_BLOCKING_NO_LEAVES heightmap value
            // at that column.
            lightning.m_6034_((int) (this.m_20185_() + offsetX), this.f_19853_.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) (this.m_20185_() + offsetX), (int) (this.m_20189_() + offsetZ)), (int) (this.m_20189_() + offsetZ));
            lightning.m_20874_(true);
            // The box reaches 3 each way around the bolt horizontally and runs from 3 below it to
            // 9 above it (6 + 3); for a bolt at y 64 that is 61 to 73. This mob is excluded, and
            // only entities passing m_6084_ are kept.
            List<Entity> list = this.f_19853_.m_6249_(this, new AABB(lightning.m_20185_() - 3, lightning.m_20186_() - 3.0D, lightning.m_20189_() - 3, lightning.m_20185_() + 3, lightning.m_20186_() + 6.0D + 3.0D, lightning.m_20189_() + 3), Entity::m_6084_);
            for (Entity entity : list){
                // Only Enemy entities are hit; the owner, players and any other non-Enemy entities
                // in the box are left alone.
                if(entity instanceof Enemy){
                    // A zero amount with this mob as the source, followed by m_8038_ with the
                    // bolt, is how each enemy is struck.
                    entity.m_6469_(DamageSource.m_19370_(this), 0);
                    entity.m_8038_((ServerLevel) this.f_19853_, lightning);
                }
            }
            // The bolt is added to the level only after the enemies in its box have been hit.
            this.f_19853_.m_7967_(lightning);
        }
    }
    public void setCastingSpell(boolean castingSpell) {
        this.f_19804_.m_135381_(CASTING_SPELL, castingSpell);
    }

    public boolean isCastingSpell() {
        return this.f_19804_.m_135370_(CASTING_SPELL);
    }
    /**
     * The cast works in three steps. Start sets CASTING_SPELL, which makes m_8119_ count
     * lightningAttackTicks; each tick stops movement, faces the target and fires at fixed counts;
     * stop clears the flag and the counter. It claims MOVE, LOOK and JUMP for the whole cast.
     */
    class StrikeLightningGoal extends Goal {
        public StrikeLightningGoal() {
            this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
        }

        @Override
        public boolean m_8036_() {
            // Needs a live target within 9 by m_20270_ and no cast already running.
            return ReinforcedSkeleMageEntity.this.m_5448_() != null && ReinforcedSkeleMageEntity.this.m_5448_().m_6084_() && ReinforcedSkeleMageEntity.this.m_20270_(ReinforcedSkeleMageEntity.this.m_5448_()) <= 9.0 && !ReinforcedSkeleMageEntity.this.isCastingSpell();
        }

        @Override
        public boolean m_8045_() {
            // Distance is not checked again, so a target that walks away still gets the full cast.
            // The cast ends when the target is gone or fails m_6084_, or once lightningAttackTicks
            // passes 140, 30 ticks after the last ring at 110.
            return ReinforcedSkeleMageEntity.this.m_5448_() != null && ReinforcedSkeleMageEntity.this.m_5448_().m_6084_() && ReinforcedSkeleMageEntity.this.lightningAttackTicks <= 140;
        }

        @Override
        public void m_8056_() {
            // Sets the flag that the entity tick reads, so counting begins on the next entity
            // tick.
            ReinforcedSkeleMageEntity.this.setCastingSpell(true);
            ReinforcedSkeleMageEntity.this.m_5496_(TowerDefenseSoundEvents.ENTITY_REINFORCEDSKELEMAGE_PREPARE_SPELL.get(), 1.0f, 1.0f);
        }

        @Override
        public void m_8041_() {
            ReinforcedSkeleMageEntity.this.f_21344_.m_26573_();
            ReinforcedSkeleMageEntity.this.setCastingSpell(false);
            // Zeroing here, together with the reset in m_8119_, means the next start counts from
            // 0.
            ReinforcedSkeleMageEntity.this.lightningAttackTicks = 0;
        }

        @Override
        public void m_8037_() {
            // The path is stopped at both the start and the end of each tick, so no movement
            // request made in between survives.
            ReinforcedSkeleMageEntity.this.f_21344_.m_26573_();
            if (ReinforcedSkeleMageEntity.this.m_5448_() != null) {
                // Turns toward the target with limits of 30 and 30.
                ReinforcedSkeleMageEntity.this.f_21365_.m_24960_(ReinforcedSkeleMageEntity.this.m_5448_(), 30.0f, 30.0f);
            }
            // Expanding rings of lightning strikes every 10 ticks
            if (ReinforcedSkeleMageEntity.this.lightningAttackTicks == 80) {
                // Each ring fires once per cast, since the counter passes each value only once.
                // The first ring places four bolts at 3 along each axis.
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(3, 0);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(-3, 0);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(0, 3);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(0, -3);
            }
            if (ReinforcedSkeleMageEntity.this.lightningAttackTicks == 90) {
                // The second ring hits the four diagonals at 5 on both axes.
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(5, 5);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(-5, -5);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(5, -5);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(-5, 5);
            }
            if (ReinforcedSkeleMageEntity.this.lightningAttackTicks == 100) {
                // The third ring hits the axes at 7.
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(7, 0);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(-7, 0);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(0, 7);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(0, -7);
            }
            if (ReinforcedSkeleMageEntity.this.lightningAttackTicks == 110) {
                // The fourth ring hits the diagonals at 9 each way, the farthest reach of the
                // cast.
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(9, 9);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(-9, -9);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(9, -9);
                ReinforcedSkeleMageEntity.this.strikeLightningAtOffset(-9, 9);
            }
            ReinforcedSkeleMageEntity.this.m_21573_().m_26573_();
        }
    }
}
