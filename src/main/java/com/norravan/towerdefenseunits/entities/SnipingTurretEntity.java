/*
 * A stationary ranged unit that fires ten-arrow volleys at hostile mobs and, once charged by a
 * sneaking player's item, launches one HugeArrowEntity at its target. Each tick m_8119_ zeroes the
 * first and third components passed to m_20334_. While isUsingUltra() holds, it also counts
 * usingUltimateTicks up, and the huge arrow fires when the count reaches 60. m_6071_ starts that
 * charge. The RangedAttackMob method m_6504_ repeats fireArrow ten times, and m_6469_ turns a
 * player's pickaxe hit into a dropped item carrying the unit's saved data.
 */
package com.norravan.towerdefenseunits.entities;

import com.norravan.towerdefenseunits.entities.projectile.HugeArrowEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;
import com.norravan.towerdefenseunits.util.TowerDefenseSoundEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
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

public class SnipingTurretEntity extends AbstractUnitEntity implements RangedAttackMob {

    /**
     * Ticks since the ultimate started: m_6071_ sets it to 1, m_8119_ increments it, and it
     * returns to 0 when the ultimate ends or the flag is off. Being private and not written by the
     * m_7380_ override, it restarts from 0 after a reload.
     */
    private int usingUltimateTicks;

    public SnipingTurretEntity(EntityType<? extends AbstractGolem> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // An attack interval of 160 ticks and a radius of 90 make volleys rare but far-reaching;
        // the target goal below supplies the mob that is shot at.
        this.f_21345_.m_25352_(1, new RangedAttackGoal(this, 1.0D, 160, 90.0F));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
        // Candidates are Mob instances that also implement Enemy and pass the inherited
        // CONFIG_PREDICATE; the true/false flags require sight of the target but no path to it,
        // and targets are sought on a random interval of 10.
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, false, (target) -> target instanceof Enemy && CONFIG_PREDICATE.test(target)));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Five values are set, namely 0, 35, 0, 60 and 1; TurretEntity builds the same list but
        // with 20 in place of 60.
        return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22276_, 35.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22277_, 60.0D).m_22268_(Attributes.f_22278_, 1.0D);
    }

    protected void m_8097_() {
        super.m_8097_();
    }

    /**
     * Besides normal saving, m_6469_ calls this to write the unit into the dropped item's
     * unit_data tag, so whatever the superclass saves travels with the item.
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
        // The second component keeps f_82480_ from m_20184_ while the other two are set to 0 on
        // every tick, whether or not the ultimate is running.
        this.m_20334_(0, this.m_20184_().f_82480_, 0);
        if(this.isUsingUltra()){
            usingUltimateTicks++;

            // m_6071_ leaves the counter at 1, so it reaches 60 on the 59th tick after activation;
            // a unit whose flag is set with the counter at 0 waits 60 ticks.
            if(usingUltimateTicks >= 60){
                setUsingUltra(false);
                usingUltimateTicks = 0;

                // If m_5448_ returns null at this point, no arrow or sound is produced, yet the
                // flag and counter were already reset above, so the charge is spent anyway.
                if(this.m_5448_() != null){
                    // The huge arrow is built and added only where f_46443_ is false, while the
                    // sound below plays on either value.
                    if(!f_19853_.f_46443_){
                        HugeArrowEntity hugeArrow = ModEntityTypes.HugeArrow.get().m_20615_(f_19853_);
                        assert hugeArrow != null;
                        // The huge arrow starts at the turret's x and z and at m_20186_ plus
                        // m_20192_. It is launched with shootFromRotation from the turret's
                        // m_146909_ and m_6080_ at 0.5 with no spread, and setLook receives the
                        // target's coordinates.
                        hugeArrow.m_6034_(this.m_20185_(), this.m_20186_() + this.m_20192_(), this.m_20189_());
                        hugeArrow.m_20242_(true);
                        hugeArrow.shootFromRotation(this, this.m_146909_(), this.m_6080_(), 0F, 0.5F, 0);
                        hugeArrow.setOwner(this);
                        hugeArrow.m_21563_().m_24960_(this.m_5448_(), 100, 100);
                        hugeArrow.setLook(this.m_5448_().m_20185_(), this.m_5448_().m_20186_(), this.m_5448_().m_20189_());
                        f_19853_.m_7967_(hugeArrow);
                    }
                    this.m_5496_(TowerDefenseSoundEvents.HUGE_EXPLOSION.get(), 2.0F, 0.8F);
                }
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


    @Override
    public void m_6667_(DamageSource cause) {
        // Three level events of type 2001 are sent, two at the unit's position and one at the
        // position from m_7494_, each with the state id of a different block's default state.
        // Where f_46443_ is false, m_142687_ with KILLED runs before the superclass handling.
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50404_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_(), Block.m_49956_(Blocks.f_50132_.m_49966_()));
        this.f_19853_.m_46796_(2001, this.m_20183_().m_7494_(), Block.m_49956_(Blocks.f_50061_.m_49966_()));
        if(!this.f_19853_.f_46443_) this.m_142687_(RemovalReason.KILLED);
        super.m_6667_(cause);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // When m_7639_ is a Player whose m_21205_ item is a PickaxeItem and m_6084_ holds, a
        // RegistryHandler.SNIPING_TURRET stack is dropped at the unit's position. It takes the
        // unit's name when m_8077_ is true, and m_6074_ is then called on the unit.
        if(source.m_7639_() instanceof Player player) {
            if (player.m_21205_().m_41720_() instanceof PickaxeItem){

                if(this.m_6084_()){
                    ItemEntity dropItem = new ItemEntity(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_(), RegistryHandler.SNIPING_TURRET.get().m_7968_());
                    dropItem.m_32061_();
                    if(this.m_8077_()){
                        dropItem.m_32055_().m_41714_(this.m_7770_());
                    }

                    // m_41698_ yields the stack's unit_data compound, which m_7380_ fills with
                    // this unit's data before the item is added to the level.
                    CompoundTag compoundNBT = dropItem.m_32055_().m_41698_("unit_data");
                    this.m_7380_(compoundNBT);
                    this.f_19853_.m_7967_(dropItem);
                    this.m_6074_();
                }
                // Every branch ends in super.m_6469_, so the damage is still passed on after the
                // item drop.
                return super.m_6469_(source, amount);
            }
            return super.m_6469_(source, amount);
        }
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6504_(LivingEntity target, float distanceFactor) {
        this.m_5496_(SoundEvents.f_11847_, 1.0F, 1.0F);

        // Ten separate fireArrow calls with inaccuracy 5 mean each arrow in a volley is created
        // and set up on its own.
        for (int i = 0; i < 10; i++) {
            fireArrow(target, distanceFactor, 5F);
        }
    }

    public void fireArrow(LivingEntity target, float distanceFactor, float inaccuracy){
        // getArrow comes from the superclass; a BowItem in the main hand may replace the arrow
        // through customArrow before any of the setup below.
        AbstractArrow arrow = this.getArrow(Items.f_42411_.m_7968_(), distanceFactor);
        if(this.m_21205_().m_41720_() instanceof BowItem bow) {
            arrow = bow.customArrow(arrow);
        }

        double dx = target.m_20185_() - this.m_20185_();
        // dy runs from m_20227_(1/3) on the target to the arrow's own m_20186_, whereas dx and dz
        // use the turret's coordinates.
        double dy = target.m_20227_(0.3333333333333333D) - arrow.m_20186_();
        double dz = target.m_20189_() - this.m_20189_();
        // The aim is raised by 0.2 per block of horizontal distance. For example, dx = 6 and dz =
        // 8 give horizontalDistance = 10, which adds 2 to dy.
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        arrow.m_36762_(true);
        arrow.m_36793_(true);
        arrow.m_36781_(6.0f);
        // Speed 2.5 and the caller's inaccuracy go to m_6686_; the two boolean setters and
        // m_36781_(6.0) above are not used by TurretEntity.fireArrow.
        arrow.m_6686_(dx, dy + horizontalDistance * 0.2F, dz, 2.5F, inaccuracy);
        // The two offhand checks run independently: a TippedArrowItem is applied through m_36878_
        // only when the arrow is an Arrow, and a FlintAndSteelItem passes 8 to m_20254_.
        if(this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof TippedArrowItem && arrow instanceof Arrow a) {
            a.m_36878_(this.m_6844_(EquipmentSlot.OFFHAND));
        }
        if(this.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof FlintAndSteelItem) {
            arrow.m_20254_(8);
        }
        // Start the arrow's age high so it despawns soon after landing. The arrow's own data is
        // saved into the tag first, so loading it back changes only the age.
        CompoundTag compoundTag = new CompoundTag();
        arrow.m_7380_(compoundTag);
        compoundTag.m_128376_("life", (short) 1100);
        arrow.m_7378_(compoundTag);

        this.f_19853_.m_7967_(arrow);
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        // Activation needs Items.f_41959_ in the used hand, m_6047_ true on the player and no
        // ultimate already running; otherwise the superclass handles the interaction.
        if(itemStack.m_41720_() == Items.f_41959_ && player.m_6047_() && !this.isUsingUltra()){

            // The flag, the lightning bolt with m_20874_(true), the sound and the counter start at
            // 1 happen only where f_46443_ is false, and m_6710_ receives null.
            if(!this.f_19853_.f_46443_) {
                this.setUsingUltra(true);
                LightningBolt lightningEffect = EntityType.f_20465_.m_20615_(this.f_19853_);
                assert lightningEffect != null;
                lightningEffect.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
                lightningEffect.m_20874_(true);
                this.f_19853_.m_7967_(lightningEffect);
                this.m_5496_(SoundEvents.f_11860_, 2.0F, 1.5F);
                usingUltimateTicks = 1;
                this.m_6710_(null);
            }

            // One item is removed unless m_7500_ is true, whatever the value of f_46443_, and
            // m_19078_ builds the result from f_46443_.
            if (!player.m_7500_()) {
                itemStack.m_41774_(1);
            }

            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }

        return super.m_6071_(player, hand);
    }
}
