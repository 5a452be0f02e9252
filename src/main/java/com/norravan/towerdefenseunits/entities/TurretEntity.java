/*
 * A stationary ranged unit that shoots single aimed arrows at hostile mobs and, when a sneaking
 * player uses a particular item on it, rains arrows upward for a fixed number of ticks. m_6071_
 * starts the ultimate only if no TurretEntity in a box grown by 40 around it already has
 * isUsingUltra() true, and it sets usingUltimateTicks to 1. From then on, m_8119_ calls
 * fireArrowIntoTheSky twenty times per tick until the counter reaches 100. m_6504_ fires one arrow
 * per attack through fireArrow, and m_6469_ turns a player's pickaxe hit into a dropped TURRET
 * item holding the unit's data.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.util.RegistryHandler;

import java.util.List;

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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TippedArrowItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

public class TurretEntity extends AbstractUnitEntity implements RangedAttackMob {

    /**
     * The counter is shared by m_6071_, which sets it to 1, and m_8119_, which increments it and
     * resets it at 100 or when the flag is off. It is not saved by the m_7380_ override, so a
     * reload restarts it at 0.
     */
    private int usingUltimateTicks;

    public TurretEntity(EntityType<? extends AbstractGolem> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // An attack interval of 25 ticks and a radius of 30, against 160 and 90 in
        // SnipingTurretEntity, with the same target rule: Mob instances that implement Enemy and
        // pass CONFIG_PREDICATE.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 25, 30.0F));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (target) -> target instanceof Enemy && CONFIG_PREDICATE.test(target)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // These are the same five values as SnipingTurretEntity except the fourth, which is 20
        // instead of 60.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22276_, 35.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22277_, 20.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }

    protected void m_8097_() {
        super.m_8097_();
    }

    /**
     * Also called by m_6469_ to fill the dropped item's unit_data tag.
     */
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
        this.m_20334_(0, this.m_20184_().f_82480_, 0);
        // Starting from 1, the counter is 2 on the first tick and 100 on the 99th, so each of 99
        // ticks fires 20 sky arrows, each with its own sound at pitch m_6100_. That makes 1980
        // arrows per ultimate, and because firing precedes the limit check, the tick that reaches
        // 100 still fires.
        if(this.isUsingUltra()){
            usingUltimateTicks++;

            for (int i = 0; i < 20; i++) {
                this.m_5496_(SoundEvents.f_11798_, 1.0F, this.m_6100_());
                fireArrowIntoTheSky();
            }

            if(usingUltimateTicks >= 100){
                setUsingUltra(false);
                usingUltimateTicks = 0;
            }
        }else{
            usingUltimateTicks = 0;
        }

        super.m_8119_();
    }


    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource damageSourceIn) {
        return SoundEvents.f_12442_;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12442_;
    }


    /**
     * These death effects match SnipingTurretEntity: three 2001 level events with block state ids,
     * then m_142687_ with KILLED where f_46443_ is false, then the superclass.
     */
    @Override
    public void m_6667_(DamageSource cause) {
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50404_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50132_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_().m_7494_(), Block.m_49956_(Blocks.f_50061_.m_49966_()));
        if(!this.f_19853_.f_46443_) this.m_142687_(RemovalReason.KILLED);
        super.m_6667_(cause);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // A player's pickaxe hit on a unit passing m_6084_ drops a RegistryHandler.TURRET stack,
        // named after the unit when m_8077_ holds, with the unit's data in unit_data, then calls
        // m_6074_. Every path still returns super.m_6469_.
        if(source.m_7639_() instanceof Player player) {
            if (player.m_21205_().m_41720_() instanceof PickaxeItem){

                if(this.m_6084_()){
                    ItemEntity dropItem = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), RegistryHandler.TURRET.get().m_7968_());
                    dropItem.m_32061_();
                    if(this.m_8077_()){
                        dropItem.m_32055_().m_41714_(this.m_7770_());
                    }

                    CompoundTag compoundNBT = dropItem.m_32055_().m_41698_("unit_data");
                    this.m_7380_(compoundNBT);
                    this.f_19853_.m_7967_(dropItem);
                    this.m_6074_();
                }
                return super.m_6469_(source, amount);
            }
            return super.m_6469_(source, amount);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        // There is one arrow per attack with inaccuracy 8, unlike the ten-arrow volleys of
        // SnipingTurretEntity.
        this.m_5496_(SoundEvents.f_11798_, 1.0F, 1.0F);
        fireArrow(target, distanceFactor, 8F);
    }

    public void fireArrow(LivingEntity target, float distanceFactor, float inaccuracy){
        // Setup follows SnipingTurretEntity.fireArrow except that m_36762_, m_36793_ and m_36781_
        // are not called and the life tag is built without first saving the arrow into it.
        AbstractArrow arrow = this.getArrow(Items.f_42411_.m_7968_(), distanceFactor);
        if(this.m_21205_().m_41720_() instanceof BowItem bow) {
            arrow = bow.customArrow(arrow);
        }

        double dx = target.m_20185_() - this.m_20185_();
        // dy runs from m_20227_(1/3) on the target to the arrow's m_20186_, while dx and dz are
        // taken from the turret's coordinates.
        double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        // The aim is lifted by 0.2 per horizontal block, as in SnipingTurretEntity. A target 10
        // blocks away adds 2 to dy, at speed 1.6 rather than 2.5.
        arrow.m_6686_(dx, dy + horizontalDistance * 0.2F, dz, 1.6F, inaccuracy);

        // Offhand tipped arrows apply only to Arrow instances, and flint and steel passes 8 to
        // m_20254_; the two checks are independent.
        if(this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof TippedArrowItem && arrow instanceof Arrow a) {
            a.m_36878_(this.m_6844_(EquipmentSlot.OFFHAND));
        }
        if(this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof FlintAndSteelItem) {
            arrow.m_20254_(8);
        }

        // Start the arrow's age high so it despawns soon after landing
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128376_("life", (short) 1100);
        arrow.m_7378_(compoundTag);

        this.f_19853_.m_7967_(arrow);
    }


    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // This requires Items.f_41959_ in the used hand, m_6047_ on the player, and this turret
        // not already in its ultimate.
        if(itemStack.m_41720_() == Items.f_41959_ && player.m_6047_() && !this.isUsingUltra()){

            // Only one turret nearby may use its ultimate at a time
            List<Entity> list = f_19853_.m_45933_(this, this.m_20191_().m_82400_(40D));
            boolean isAllowedToUse = true;

            // Only TurretEntity instances are checked, so a nearby SnipingTurretEntity running its
            // own ultimate does not block this one; the list comes from m_45933_ over the bounding
            // box grown by 40.
            for (Entity entity : list){
                if(entity instanceof TurretEntity){
                    if(((TurretEntity) entity).isUsingUltra()){
                        isAllowedToUse = false;
                    }
                }
            }

            // When blocked, nothing is consumed and the call falls through to super.m_6071_;
            // unlike SnipingTurretEntity, activation here does not pass null to m_6710_.
            if(isAllowedToUse) {
                if(!this.f_19853_.f_46443_) {
                    this.setUsingUltra(true);
                    LightningBolt lightningEffect = EntityType.f_20465_.m_20615_(this.f_19853_);
                    assert lightningEffect != null;
                    lightningEffect.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                    lightningEffect.m_20874_(true);
                    this.f_19853_.m_7967_(lightningEffect);
                    this.m_5496_(SoundEvents.f_11860_, 2.0F, 1.5F);
                    usingUltimateTicks = 1;
                }

                // The item is removed on either value of f_46443_ unless m_7500_ is true.
                if (!player.m_7500_()) {
                    itemStack.m_41774_(1);
                }

                return InteractionResult.m_19078_(this.f_19853_.f_46443_);
            }
        }

        return super.m_6071_(player, hand);
    }

    /**
     * Launches one untargeted arrow per call and is called only from m_8119_ during the ultimate;
     * no target or distance factor is involved, so getArrow receives 1F.
     */
    public void fireArrowIntoTheSky(){
        AbstractArrow arrow = this.getArrow(Items.f_42411_.m_7968_(), 1F);
        if(this.m_21205_().m_41720_() instanceof BowItem bow) {
            arrow = bow.customArrow(arrow);
        }

        // The second component is fixed at 3, and each of the other two is -1 plus two m_188500_
        // draws from f_19796_; draws of 0.25 and 0.5 give -0.25.
        arrow.m_20334_(-1 + this.f_19796_.m_188500_() + this.f_19796_.m_188500_(), 3D, -1 + this.f_19796_.m_188500_() + this.f_19796_.m_188500_());

        if(this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof TippedArrowItem && arrow instanceof Arrow a) {
            a.m_36878_(this.m_6844_(EquipmentSlot.OFFHAND));
        }
        if(this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof FlintAndSteelItem) {
            arrow.m_20254_(8);
        }

        // The life value of 1200 is higher than the 1100 used by fireArrow, and m_36781_ gets 10.0
        // against the 6.0 in SnipingTurretEntity.
        CompoundTag compoundTag = new CompoundTag();
        compoundTag.m_128376_("life", (short) 1200);
        arrow.m_36781_(10.0f);
        arrow.m_7378_(compoundTag);

        this.f_19853_.m_7967_(arrow);
    }
}
