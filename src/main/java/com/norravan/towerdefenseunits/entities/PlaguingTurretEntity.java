/*
 * Defines a stationary turret unit that lobs PlaguingBallEntity projectiles at hostile mobs and
 * turns each hostile it kills into a clone turret standing where the victim was. Clones carry a
 * synced flag and despawn after waiting long enough without a target, while only originals can be
 * picked up. A player hitting an original with a pickaxe turns it into an item whose "unit_data"
 * tag holds the turret's saved state. Sneak-using a certain item starts the "ultra" mode, in which
 * the tick loop fires bursts of arrows upward. Only one turret within the 40-block box may run it
 * at a time.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.entities.projectile.PlaguingBallEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;

import java.util.List;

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
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.FlintAndSteelItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TippedArrowItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

/**
 * Clone status and the despawn counter are kept in synced entity data, so the client and the save
 * data see the same values, while usingUltimateTicks is a plain field and is not saved.
 */
public class PlaguingTurretEntity extends AbstractUnitEntity implements RangedAttackMob {
    private static final EntityDataAccessor<Boolean> IS_CLONE = SynchedEntityData.m_135353_(PlaguingTurretEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> TICKS_EXISTED = SynchedEntityData.m_135353_(PlaguingTurretEntity.class, EntityDataSerializers.f_135028_);
    private int usingUltimateTicks;

    public PlaguingTurretEntity(EntityType<? extends AbstractGolem> type, Level level) {
        super(type, level);
    }

    protected void m_8099_() {
        // Attacks at most once every 25 ticks within a 30-block radius; the priority-1 target goal
        // picks only mobs that are Enemy and also pass CONFIG_PREDICATE, requiring line of sight.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 25, 30.0F));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (entity) -> {
            return entity instanceof Enemy && CONFIG_PREDICATE.test(entity);
        }));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Zero speed and attack damage keep the turret rooted and unarmed in melee, and knockback
        // resistance of 1.0 stops hits from shoving it; it has 15 health and a 30-block follow
        // range.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22276_, 15.0D).m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22277_, 30.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8097_() {

        super.m_8097_();
        this.f_19804_.m_135372_(IS_CLONE, false);
        this.f_19804_.m_135372_(TICKS_EXISTED, 0);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The tick counter is saved under "DespawnTicks" and read back from that key, so both
        // methods must keep the same key names.
        compound.m_128379_("IsClone", this.isClone());
        compound.m_128405_("DespawnTicks", this.getTicksExisted());
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.setClone(compound.m_128471_("IsClone"));
        this.setTicksExisted(compound.m_128451_("DespawnTicks"));
    }

    @Override
    public void m_8119_() {

        // Horizontal motion is cleared every tick while vertical motion is kept, so the turret can
        // still fall but never slides.
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        if (this.isUsingUltra()) {

            // Interaction sets the counter to 1, so it reaches 100 after 99 ticks, firing 20
            // arrows per tick, about 1980 arrows per ultra.
            ++this.usingUltimateTicks;

            for (int i = 0; i < 20; i++) {
                this.m_5496_(SoundEvents.f_11798_, 1.0F, this.m_6100_());
                this.fireArrowIntoTheSky();
            }

            if (this.usingUltimateTicks >= 100) {

                this.setUsingUltra(false);
                this.usingUltimateTicks = 0;
            }
        } else {

            // Clears any leftover count whenever ultra is off, so a later ultra starts fresh on
            // this side.
            this.usingUltimateTicks = 0;
        }

        // The despawn count only advances while the clone has no target and is never reset, so
        // time spent idle adds up across separate idle spells.
        if (this.isClone() && this.m_5448_() == null) {
            if (!this.f_19853_.f_46443_) {

                this.setTicksExisted(this.getTicksExisted() + 1);
            }

            // Uses a strict comparison, so the clone is ended on the first check after the count
            // passes 1200.
            if (this.getTicksExisted() > 1200) {

                this.m_6074_();
            }
        }

        super.m_8119_();
        // Yaw and body rotation are reset after the base tick, so the body always faces the same
        // fixed direction.
        this.m_146922_(0.0F);
        this.f_20883_ = this.m_146908_();
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {

        return SoundEvents.f_12391_;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {

        return SoundEvents.f_12389_;
    }

    public void setTicksExisted(int time) {

        this.f_19804_.m_135381_(TICKS_EXISTED, time);
    }

    public int getTicksExisted() {

        return this.f_19804_.m_135370_(TICKS_EXISTED);
    }

    @Override
    public void m_6667_(DamageSource cause) {

        // Level event 2001 plays block-break effects for the given block state, twice at the feet
        // and once a block above.
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50374_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50374_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_().m_7494_(), Block.m_49956_(Blocks.f_50374_.m_49966_()));

        if (!this.f_19853_.f_46443_) {

            // Removal is done only on the server and before the base death handling runs.
            this.m_142687_(Entity.RemovalReason.KILLED);
        }

        super.m_6667_(cause);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {

        // Only a player holding a pickaxe in the main hand can pick up a live original; clones
        // take the same damage but never drop an item.
        if (source.m_7639_() instanceof Player && ((Player)source.m_7639_()).m_21205_().m_41720_() instanceof PickaxeItem) {
            if (!this.isClone() && this.m_6084_()) {
                ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), RegistryHandler.PLAGUING_TURRET.get().m_7968_());
                item.m_32061_();
                if (this.m_8077_()) {

                    item.m_32055_().m_41714_(this.m_7770_());
                }

                // The save method writes into the stack's "unit_data" tag, so the dropped item
                // carries clone status, the despawn count and whatever the parent class saves.
                CompoundTag compoundNBT = item.m_32055_().m_41698_("unit_data");
                this.m_7380_(compoundNBT);
                this.f_19853_.m_7967_(item);
                this.m_6074_();
            }

            // Damage still goes through after the item is dropped.
            return super.m_6469_(source, amount);
        } else {

            return super.m_6469_(source, amount);
        }
    }

    public boolean isClone() {

        return this.f_19804_.m_135370_(IS_CLONE);
    }

    public void setClone(boolean isClone) {

        this.f_19804_.m_135381_(IS_CLONE, isClone);
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {

        this.m_5496_(SoundEvents.f_11798_, 1.0F, 1.0F);
        PlaguingBallEntity ball = new PlaguingBallEntity(this.f_19853_, this);
        // Aims 1.1 below the target's eye height and adds a fifth of the horizontal distance to
        // the vertical aim, so a target 10 blocks away gets 2.0 extra lift to arc the ball.
        double aimY = target.m_20188_() - 1.1F;
        double dx = target.m_20185_() - this.m_20185_();
        double dy = aimY - ball.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double arc = Math.sqrt(dx * dx + dz * dz) * 0.2F;
        ball.m_6686_(dx, dy + arc, dz, 1.6F, 8.0F);

        this.f_19853_.m_7967_(ball);
    }

    @Override
    public boolean m_214076_(ServerLevel level, LivingEntity target) {

        boolean result = super.m_214076_(level, target);

        // For hostile mob kills the base result is discarded and false is returned; other kills
        // keep the base result.
        if (target instanceof Mob && target instanceof Enemy) {

            target.m_5496_(SoundEvents.f_12602_, 2.0F, 1.3F);
            target.m_5496_(SoundEvents.f_12609_, 2.0F, 1.0F);
            PlaguingTurretEntity newPlague = ModEntityTypes.PlaguingTurret.get().m_20615_(this.f_19853_);
            assert newPlague != null;

            // The clone stands at the centre of the victim's block and takes the victim's yaw and
            // pitch, so clones can chain when they make kills of their own.
            newPlague.m_7678_(target.m_146903_() + 0.5D, target.m_20186_(), target.m_146907_() + 0.5D, target.m_146908_(), target.m_146909_());
            newPlague.setClone(true);

            if (this.m_5647_() != null) {

                // Adds the clone to the killer's scoreboard team by its string UUID, only when the
                // killer is on a team.
                this.f_19853_.m_6188_().m_6546_(newPlague.m_20149_(), this.f_19853_.m_6188_().m_83489_(this.m_5647_().m_5758_()));
            }

            if (!this.f_19853_.f_46443_) {

                this.f_19853_.m_7967_(newPlague);
                // The victim is removed outright once its clone is in the world, server side only.
                target.m_146870_();
            }

            return false;
        } else {

            return result;
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {

        ItemStack itemStack = player.m_21120_(hand);

        if (itemStack.m_41720_() == Items.f_41959_ && player.m_6047_() && !this.isUsingUltra()) {

            // The search excludes this turret, so the check only blocks ultra when another turret
            // within 40 blocks is already using it.
            List<Entity> list = this.f_19853_.m_45933_(this, this.m_20191_().m_82400_(40.0D));
            boolean isAllowedToUse = true;

            for (Entity entity : list) {
                if (entity instanceof PlaguingTurretEntity && ((PlaguingTurretEntity) entity).isUsingUltra()) {

                    isAllowedToUse = false;
                }
            }

            if (isAllowedToUse) {
                if (!this.f_19853_.f_46443_) {
                    this.setUsingUltra(true);
                    LightningBolt lightningEffect = EntityType.f_20465_.m_20615_(this.f_19853_);
                    assert lightningEffect != null;
                    lightningEffect.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                    // The lightning is visual only, so it marks the start of ultra without its
                    // usual strike effects.
                    lightningEffect.m_20874_(true);
                    this.f_19853_.m_7967_(lightningEffect);
                    this.m_5496_(SoundEvents.f_11860_, 2.0F, 1.5F);
                    this.usingUltimateTicks = 1;
                }

                if (!player.m_7500_()) {

                    // One item is spent per use unless the player is in creative mode, on both
                    // sides.
                    itemStack.m_41774_(1);
                }

                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
        }

        return super.m_6071_(player, hand);
    }

    public void fireArrowIntoTheSky() {
        // A bow in the main hand may swap in its own arrow type through customArrow before
        // velocity and effects are applied.
        AbstractArrow abstractArrow = this.getArrow((new ItemStack(Items.f_42411_)), 1.0F);
        if (this.m_21205_().m_41720_() instanceof BowItem) {

            abstractArrow = ((BowItem)this.m_21205_().m_41720_()).customArrow(abstractArrow);
        }

        // Each horizontal component is -1 plus two random values, giving a spread from -1 to 1
        // weighted towards 0, with a fixed upward speed of 3.
        abstractArrow.m_20334_(-1.0D + this.f_19796_.m_188500_() + this.f_19796_.m_188500_(), 3.0D, -1.0D + this.f_19796_.m_188500_() + this.f_19796_.m_188500_());

        if (this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof TippedArrowItem && abstractArrow instanceof Arrow) {

            ((Arrow) abstractArrow).m_36878_(this.m_6844_(EquipmentSlot.OFFHAND));
        }

        // Flint and steel in the offhand sets each arrow on fire for 8 and can stack with a tipped
        // arrow's effects.
        if (this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof FlintAndSteelItem) {

            abstractArrow.m_20254_(8);
        }

        CompoundTag compoundTag = new CompoundTag();
        // Writes the arrow's "life" value through its own load method, as a short, before the
        // arrow is added to the world.
        compoundTag.m_128376_("life", (short)1200);
        abstractArrow.m_7378_(compoundTag);

        this.f_19853_.m_7967_(abstractArrow);
    }
}
