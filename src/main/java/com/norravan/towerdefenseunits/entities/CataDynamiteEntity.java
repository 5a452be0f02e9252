/*
 * Turret-style unit that stays in place, targets nearby monsters and lobs dynamite at them. The
 * AI's ranged attack goal calls m_6504_, which starts a 20-tick reload countdown in synced data
 * and spawns a DynamiteEntity aimed at the target's X/Z. Sneak-using a tipped arrow or flint and
 * steel swaps it into the unit's offhand, which later shots read for potion or fire effects.
 * Sneak-using the item Items.f_41959_ arms an "ultra" mode that the tick loop fires 36 ticks later
 * as one CDTNTEntity per enemy in range. Hitting the unit with a pickaxe turns it back into an
 * item that carries its saved data.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.entities.projectile.CDTNTEntity;
import com.norravan.towerdefenseunits.entities.projectile.DynamiteEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;
import com.norravan.towerdefenseunits.util.TowerDefenseSoundEvents;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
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
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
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

public class CataDynamiteEntity extends AbstractUnitEntity implements RangedAttackMob {
    /**
     * Reload countdown kept in synced entity data so both sides see it; it is not written to the
     * save tag, so it restarts at 0 after a reload.
     */
    private static final EntityDataAccessor<Integer> TNT_MISSING_TICKS = SynchedEntityData.m_135353_(CataDynamiteEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Counts ticks since the ultra was armed; reset to 0 whenever the ultra flag is off.
     */
    private int usingUltimateTicks;

    public CataDynamiteEntity(EntityType<? extends AbstractGolem> entityType, Level worldIn) {
        super(entityType, worldIn);
    }

    @Override
    protected void m_8099_() {
        // Ranged attack at speed 1.0, every 60 ticks, within a 30-block radius.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 60, 30.0F));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        // Only mobs that implement Enemy and also pass CONFIG_PREDICATE become targets.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, mob -> mob instanceof Enemy && CONFIG_PREDICATE.test(mob)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Five base attribute values start from the generic pathfinder-mob set.
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22281_, 0.0D)
                .m_22268_(Attributes.f_22277_, 20.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the countdown starting at 0, meaning ready.
        this.f_19804_.m_135372_(TNT_MISSING_TICKS, 0);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);

    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);

    }

    @Override
    public void m_8119_() {

        // Zeroes horizontal motion each tick while keeping vertical motion, so the unit can fall
        // but never walks or is pushed sideways.
        this.m_20334_(0, this.m_20184_().f_82480_, 0);

        //Count down ticks of TNT entity reload until it reaches zero.
        if (this.f_19804_.m_135370_(TNT_MISSING_TICKS) > 0)
            this.f_19804_.m_135381_(TNT_MISSING_TICKS, this.f_19804_.m_135370_(TNT_MISSING_TICKS) - 1);

        // Worked example: arming sets the counter to 1 on the server, each tick adds one, so the
        // barrage fires on the 36th tick after arming (1 + 36 = 37).
        if (this.isUsingUltra()) {
            this.usingUltimateTicks ++;

            if (usingUltimateTicks >= 37) {
                // Looks for entities inside the unit's bounding box grown by 20 blocks on every
                // side.
                List<Entity> list = this.f_19853_.m_45933_(this, this.m_20191_().m_82400_(20F));
                for (Entity entity : list) {
                    if (entity instanceof Enemy) {
                        if (!f_19853_.f_46443_) {
                            // Only the server spawns projectiles; the sound below still plays on
                            // both sides, once per enemy.
                            CDTNTEntity tnt = ModEntityTypes.CdTNT.get().m_20615_(f_19853_);
                            assert tnt != null;
                            tnt.m_6034_(this.m_20185_(), this.m_20186_() + 2, this.m_20189_());
                            // Launched straight up at speed 2; the target's X/Z is captured at
                            // this moment, not tracked afterwards.
                            tnt.m_20334_(0, 2, 0);
                            tnt.setAttacker(this);
                            tnt.setTargetPosX((float) entity.m_20185_());
                            tnt.setTargetPosZ((float) entity.m_20189_());

                            if (this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof TippedArrowItem) {
                                tnt.setPotionEffects(this.m_6844_(EquipmentSlot.OFFHAND));
                            }
                            if (this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof FlintAndSteelItem) {
                                tnt.m_20254_(60);
                            }

                            f_19853_.m_7967_(tnt);
                        }

                        this.m_5496_(TowerDefenseSoundEvents.ENTITY_CATADYNAMITE_SHOOT.get(), 1, 1);
                    }
                }
                // Clears the flag even when no enemy was found, so one activation always gives at
                // most one barrage.
                this.setUsingUltra(false);
            }
        }
        else {
            this.usingUltimateTicks = 0;
        }

        super.m_8119_();
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12442_;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12442_;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Plays the same level event at the feet for two block states and one block higher for
        // three more.
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50404_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50330_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_().m_7494_(), Block.m_49956_(Blocks.f_50039_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_().m_7494_(), Block.m_49956_(Blocks.f_50087_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_().m_7494_(), Block.m_49956_(Blocks.f_50077_.m_49966_()));
        // Removal happens on the server only, before the normal death handling runs.
        if (!this.f_19853_.f_46443_)
            this.m_142687_(RemovalReason.KILLED);
        super.m_6667_(source);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A pickaxe in the attacking player's main hand turns the hit into picking the unit up.
        if (source.m_7639_() instanceof Player
                && ((Player) source.m_7639_()).m_21205_().m_41720_() instanceof PickaxeItem) {
            if (this.m_6084_()) {
                // The dropped stack is the default CATADYNAMITE item at the unit's position.
                ItemEntity item = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), RegistryHandler.CATADYNAMITE.get().m_7968_());
                item.m_32061_();
                // Keeps a custom name by copying it onto the item stack.
                if (this.m_8077_())
                    item.m_32055_().m_41714_(this.m_7770_());
                // The unit's save data goes into the stack's "unit_data" tag, so placing the item
                // again can restore it.
                CompoundTag compoundNBT = item.m_32055_().m_41698_("unit_data");
                this.m_7380_(compoundNBT);
                f_19853_.m_7967_(item);
                // The item is spawned before the unit is killed; damage is still passed on
                // afterwards either way.
                this.m_6074_();
            }
            return super.m_6469_(source, amount);
        }
        else {
            return super.m_6469_(source, amount);
        }
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        this.m_5496_(SoundEvents.f_12512_, 1.0F, 1.3F);
        // Sets the 20-tick reload countdown that m_8119_ lowers by one each tick and
        // getTNTMissingTicks exposes.
        this.f_19804_.m_135381_(TNT_MISSING_TICKS, 20);
        shootDynamite(target);
    }

    /**
     * Attack the specified entity using a ranged attack.
     */
    public void shootDynamite(LivingEntity target) {

        if (!this.f_19853_.f_46443_) {
            DynamiteEntity dynamite = ModEntityTypes.Dynamite.get().m_20615_(this.f_19853_);
            assert dynamite != null;
            // Spawns 2 blocks above the unit with an upward speed of 1.
            dynamite.m_6034_(this.m_20185_(), this.m_20186_() + 2, this.m_20189_());
            dynamite.setAttacker(this);
            dynamite.setTargetPosX((float) target.m_20185_());
            dynamite.setTargetPosZ((float) target.m_20189_());

            // The offhand item is read at every shot, so swapping it changes later shots only.
            if (this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof TippedArrowItem) {
                dynamite.setPotionEffects(this.m_6844_(EquipmentSlot.OFFHAND));
            }
            if (this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof FlintAndSteelItem) {
                // Flint and steel sets the projectile alight with a duration of 60.
                dynamite.m_20254_(60);
            }

            dynamite.m_20334_(0, 1, 0);
            this.f_19853_.m_7967_(dynamite);
        }
    }

    public int getTNTMissingTicks() {
        return this.f_19804_.m_135370_(TNT_MISSING_TICKS);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);

        // The player must be sneaking. The stack moves to the unit's offhand, and the player's
        // hand that held it takes what the unit's offhand held before (empty if nothing).
        if ((itemStack.m_41720_() instanceof TippedArrowItem || itemStack.m_41720_() instanceof FlintAndSteelItem) && player.m_6047_()) {
            if (!this.f_19853_.f_46443_) {
                ItemStack previous = this.m_6844_(EquipmentSlot.OFFHAND);
                this.m_8061_(EquipmentSlot.OFFHAND, itemStack);
                player.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, previous);
            }
            this.m_5496_(SoundEvents.f_12216_, 1.0F, 1.0F);
            if (this.f_19853_.f_46443_) {
                // Client only: 24 particles around the body as feedback for the swap.
                for (int i = 0; i < 24; ++i) {
                    this.f_19853_.m_7106_(ParticleTypes.f_123748_, this.m_20208_(0.5D), this.m_20187_(), this.m_20262_(0.5D), 0.0D, 0.0D, 0.0D);
                }
            }
            // Reports success on the client and consume on the server, so the hand animation plays
            // only locally.
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        else {
            // Ignored while an ultra is already armed, so a second item cannot restart the
            // countdown.
            if (itemStack.m_41720_() == Items.f_41959_ && player.m_6047_() && !this.isUsingUltra()) {

                if (!f_19853_.f_46443_) {
                    this.setUsingUltra(true);

                    LightningBolt lightningEffect = EntityType.f_20465_.m_20615_(f_19853_);
                    assert lightningEffect != null;
                    lightningEffect.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                    // The lightning is visual only, used as the effect for arming.
                    lightningEffect.m_20874_(true);
                    f_19853_.m_7967_(lightningEffect);

                    this.m_5496_(SoundEvents.f_11860_, 2.0F, 1.5F);
                    // Starts at 1 so the tick loop reaches its threshold of 37 after 36 more
                    // ticks.
                    this.usingUltimateTicks = 1;

                    this.m_5496_(TowerDefenseSoundEvents.ENTITY_CATADYNAMITE_PREPARE_ULTRA.get(), 1, 1);
                }

                // Creative players keep the item; everyone else spends one per activation.
                if (!player.m_7500_())
                    itemStack.m_41774_(1);

                return InteractionResult.m_19078_(this.f_19853_.f_46443_);

            }
            return super.m_6071_(player, hand);
        }
    }
}
