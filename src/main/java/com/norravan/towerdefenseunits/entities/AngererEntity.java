/*
 * Defines a stationary shield-bearing unit with a charged "ultimate". Each tick holds it in place
 * horizontally and counts down shield immunity. While preparingUltimateTicks is positive, the tick
 * pulls nearby enemies in until the count reaches 100, then spawns a forcefield below the unit and
 * turns on the synced ultra flag. A shield in the main hand absorbs every hit and wears down from
 * enemy attacks. Hitting the unit with a pickaxe turns it back into an item carrying its saved
 * data. Sneak-using items swaps the shield or starts the charge.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.entities.misc.ForcefieldEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class AngererEntity extends AbstractUnitEntity {
    /**
     * Ticks left during which further shield blocks are ignored; set to 10 per block and lowered
     * by one each tick.
     */
    public int shieldImmuneTicks;
    /**
     * Positive only while charging. The interaction sets it to 1 and each tick adds one, so the
     * burst fires on the 99th tick, when the count reaches 100. Any value of zero or below is
     * forced to -1.
     */
    public int preparingUltimateTicks;

    public AngererEntity(EntityType<? extends AbstractGolem> type, Level worldIn) {
        super(type, worldIn);
    }

    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
        // Targets only mobs that are both Enemy and allowed by CONFIG_PREDICATE.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, target -> target instanceof Enemy && AngererEntity.CONFIG_PREDICATE.test(target)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // A movement value of 0.0 keeps the unit from walking; 35 health, 0 attack and a 20-block
        // follow range.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22276_, 35.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22277_, 20.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    public void m_8119_() {
        // Horizontal motion is cleared on every tick and vertical motion kept, so knockback cannot
        // slide the unit while it can still fall.
        this.m_20334_(0.0D, this.m_20184_().f_82480_, 0.0D);
        if (this.shieldImmuneTicks > 0) {
            --shieldImmuneTicks;
        } else
            shieldImmuneTicks = 0;
        if (this.preparingUltimateTicks > 0) {
            preparingUltimateTicks++;
            // Pull nearby enemies towards this unit while the ultimate charges
            for (Entity entity : f_19853_.m_45933_(this, this.m_20191_().m_82400_(12D))) {
                if (entity instanceof Enemy) {
                    // Each Enemy in the box grown by 12 gets its offset scaled to length 0.5. For
                    // example, an enemy at (3, 0, 4) from this unit is 5 away, so (-0.3, 0, -0.4),
                    // toward this unit, is added to its motion each tick.
                    double dx = this.m_20185_() - entity.m_20185_();
                    double dy = this.m_20186_() - entity.m_20186_();
                    double dz = this.m_20189_() - entity.m_20189_();
                    double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx = (dx / distance) * 0.5D;
                    dy = (dy / distance) * 0.5D;
                    dz = (dz / distance) * 0.5D;
                    entity.m_20256_(entity.m_20184_().m_82520_(dx, dy, dz));
                }
            }
            this.f_21365_.m_24946_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            if (preparingUltimateTicks >= 100) {
                // The particle is spawned only on the client and the forcefield only on the
                // server. Sounds play on both sides.
                if (this.f_19853_.f_46443_)
                    this.f_19853_.m_7106_(ParticleTypes.f_123812_, this.m_20208_(0.5D), this.m_20186_(), this.m_20262_(0.5D), 0D, 1D, 0D);
                m_5496_(SoundEvents.f_11913_, 4.0F, 0.7F);
                m_5496_(SoundEvents.f_12170_, 1.0F, 0.5F);
                if (!f_19853_.f_46443_) {
                    ForcefieldEntity entity = ModEntityTypes.Forcefield.get().m_20615_(f_19853_);
                    assert entity != null;
                    // The forcefield is placed 12 blocks below the unit's y.
                    entity.m_6034_(this.m_20185_(), this.m_20186_() - 12, this.m_20189_());
                    entity.setOwner(this);
                    f_19853_.m_7967_(entity);
                    setUsingUltra(true);
                }
                // Reset to -1 after firing on both sides, so the burst cannot repeat without
                // another interaction.
                preparingUltimateTicks = -1;
            }
        } else preparingUltimateTicks = -1;
        super.m_8119_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A player hitting with a pickaxe in the main hand picks the unit up. If m_6084_ holds, an
        // ANGERER item drops carrying any custom name. The unit's state is written into that
        // item's "unit_data" tag before m_6074_ removes the unit. The hit still goes on to the
        // parent.
        if (source.m_7639_() instanceof Player && (((Player) source.m_7639_()).m_21205_().m_41720_() instanceof PickaxeItem)) {
            if (this.m_6084_()) {
                ItemEntity entity = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), RegistryHandler.ANGERER.get().m_7968_());
                entity.m_32061_();
                if (this.m_8077_()) {
                    entity.m_32055_().m_41714_(this.m_7770_());
                }
                CompoundTag compoundNBT = entity.m_32055_().m_41698_("unit_data");
                this.m_7380_(compoundNBT);
                this.f_19853_.m_7967_(entity);
                this.m_6074_();
            }
            return super.m_6469_(source, amount);
        }
        ItemStack shield = this.m_6844_(EquipmentSlot.MAINHAND);
        // Any main-hand shield absorbs the hit unless source.m_19376_() is true. The method
        // returns false even during immunity, so no health is lost while the shield is held.
        if (!shield.m_41619_() && !source.m_19376_() && shield.m_41720_() instanceof ShieldItem) {
            if (shieldImmuneTicks < 1) {
                // Only Enemy attackers wear the shield, by the hit amount truncated to int. For
                // example, at 330 damage with a maximum of 336, a 6.9 hit adds 6 and reaches 336,
                // so the shield breaks and the main hand is emptied.
                if (shield.m_41763_() && source.m_7639_() instanceof Enemy) {
                    shield.m_41721_(shield.m_41773_() + (int) amount);

                    if (shield.m_41773_() >= shield.m_41776_()) {
                        this.m_21166_(EquipmentSlot.MAINHAND);
                        this.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
                    }
                }
                m_5496_(SoundEvents.f_12346_, 1.0F, 1.0F);
                // Each counted block plays a sound, gives a small upward hop of 0.2 and starts 10
                // ticks of immunity.
                this.m_20256_(this.m_20184_().m_82520_(0, 0.2, 0));
                shieldImmuneTicks = 10;
            }
            return false;
        }
        return super.m_6469_(source, amount);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Sneaking with a shield swaps it in on the server side. Any current main-hand item drops
        // as an entity, then the player's slot for the hand used is emptied.
        if (itemstack.m_41720_() instanceof ShieldItem && player.m_6047_()) {
            if (!this.f_19853_.f_46443_) {
                if (!this.m_6844_(EquipmentSlot.MAINHAND).m_41619_()) {
                    ItemEntity entity = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_6844_(EquipmentSlot.MAINHAND));
                    entity.m_32061_();
                    this.f_19853_.m_7967_(entity);
                }
                m_8061_(EquipmentSlot.MAINHAND, itemstack);
                player.m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        } else if (itemstack.m_41720_() == Items.f_41959_ && player.m_6047_() && !isUsingUltra()) {
            // Using the item again while charging restarts the count at 1. The count is set on both
            // sides, so the client shows the burst, and the item is used up on both unless m_7500_
            // is true.
            if (!this.f_19853_.f_46443_) {
                // The lightning is created only on the server; m_20874_(true) is applied to it
                // before it is added.
                LightningBolt lightning = EntityType.f_20465_.m_20615_(f_19853_);
                assert lightning != null;
                lightning.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                lightning.m_20874_(true);
                this.f_19853_.m_7967_(lightning);
                m_5496_(SoundEvents.f_11860_, 2.0F, 1.5F);
            }
            preparingUltimateTicks = 1;
            if (!player.m_7500_())
                itemstack.m_41774_(1);
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        return super.m_6071_(player, hand);
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource source) {
        // The same sound event is used both when hurt and for ambient noise.
        return SoundEvents.f_12442_;
    }

    @Nullable
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12442_;
    }

    @Override
    public void m_6667_(DamageSource source) {
        // Three 2001 level events play at the unit's position, the last one a block higher, each
        // with a different block state.
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50404_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50132_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_().m_7494_(), Block.m_49956_(Blocks.f_50061_.m_49966_()));
        // The unit is removed with reason KILLED on the server before the parent death handling
        // runs.
        if (!this.f_19853_.f_46443_) {
            this.m_142687_(Entity.RemovalReason.KILLED);
        }
        super.m_6667_(source);
    }

    @Override
    public boolean m_7327_(Entity entity) {
        // Always returns false, overriding the parent's Enemy-only check, so this unit never
        // passes on to the parent for any entity.
        return false;
    }
}
