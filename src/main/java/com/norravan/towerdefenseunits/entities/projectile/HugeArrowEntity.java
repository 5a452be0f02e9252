/*
 * A mob-based projectile that flies at a fixed velocity with collision and gravity switched off,
 * dealing 10000 damage to each Enemy it overlaps and crediting that damage to its owner.
 * shootFromRotation works out the launch velocity and copies it into the acceleration fields,
 * which the tick step writes back as motion on every tick. setLook fills the stare fields that the
 * inner look goal reads. Only the server removes the arrow, once its age passes 300 ticks.
 */
package com.norravan.towerdefenseunits.entities.projectile;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class HugeArrowEntity extends PathfinderMob {
   /**
    * Credited as the attacker for each hit, and null until setOwner is called.
    */
   private LivingEntity owner;
   /**
    * The velocity that is reapplied on every tick. All three are zero until shootFromRotation sets
    * them, so an arrow that is never launched stays in place.
    */
   public double accelerationX;
   public double accelerationY;
   public double accelerationZ;
   /**
    * The point handed over through setLook. The look goal runs only when all three coordinates are
    * non-zero.
    */
   public double stareX;
   public double stareY;
   public double stareZ;

   public HugeArrowEntity(EntityType<? extends PathfinderMob> type, Level world) {
      super(type, world);
   }

   /**
    * Registers the single look goal at priority 1.
    */
   protected void m_8099_() {
      this.f_21345_.m_25352_(1, new HugeArrowEntity.LookDirectlyAtGoal());
   }

   public static AttributeSupplier.Builder createAttributes() {
      return PathfinderMob.m_21552_().m_22268_(Attributes.f_22279_, 0.0D).m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22281_, 0.0D).m_22268_(Attributes.f_22277_, 0.0D).m_22268_(Attributes.f_22278_, 1.0D);
   }

   public void m_8119_() {
      this.m_20331_(true);
      this.m_20242_(true);
      this.f_19794_ = true;
      // Collects the level's entities for this entity's box on every tick. Each Enemy among them
      // that passes both checks takes 10000 damage and plays a sound.
      List<Entity> list = this.f_19853_.m_45933_(this, this.m_20191_());
      Iterator<Entity> iterator = list.iterator();

      Entity entity;
      while(iterator.hasNext()) {
         entity = iterator.next();
         if (entity instanceof Enemy && entity.m_6084_() && entity.m_6072_()) {
            entity.m_6469_(DamageSource.m_19370_(this.owner), 10000.0F);
            entity.m_5496_(SoundEvents.f_11685_, 1.0F, this.m_6100_());
         }
      }

      // Particles are drawn only on the client side, four per tick, at random points around the
      // body.
      if (this.f_19853_.f_46443_) {
         for(int i = 0; i < 4; ++i) {
            this.f_19853_.m_7106_(ParticleTypes.f_123759_, this.m_20208_(0.5), this.m_20187_(), this.m_20262_(0.5), 0.0D, 0.0D, 0.0D);
         }
      }

      // Writing the stored acceleration back as velocity keeps the speed and heading at their
      // launch values.
      this.m_20334_(this.accelerationX, this.accelerationY, this.accelerationZ);
      // The age check runs only on the server, so removal happens there.
      if (this.f_19797_ > 300 && !this.f_19853_.f_46443_) {
         this.m_142687_(Entity.RemovalReason.DISCARDED);
      }

      super.m_8119_();
   }

   public float getBrightness() {
      return 1.0F;
   }

   /**
    * Every damage source except one is rejected with false, so ordinary attacks do nothing.
    */
   public boolean m_6469_(DamageSource damage, float amount) {
      if (damage != DamageSource.f_19317_) {
         return false;
      } else {
         return super.m_6469_(damage, amount);
      }
   }

   public boolean m_5801_() {
      return false;
   }

   public void shoot(double x, double y, double z, float speed, float randomness) {
      // Normalises the direction, adds Gaussian jitter of 0.0075 times randomness to each axis,
      // then scales the result by speed. For example, (0, 0, 5) with speed 2 and randomness 0
      // gives a motion of (0, 0, 2).
      Vec3 motion = (new Vec3(x, y, z)).m_82541_().m_82520_(this.f_19796_.m_188583_() * 0.007499999832361937 * randomness, this.f_19796_.m_188583_() * 0.007499999832361937 * randomness, this.f_19796_.m_188583_() * 0.007499999832361937 * randomness).m_82490_(speed);
      this.m_20256_(motion);
      float f = Mth.m_14116_((float)motion.m_165924_());
      // Yaw comes from atan2(x, z) and pitch from atan2(y, horizontal length), both converted to
      // degrees. For a motion of (0, 0, 2) both are 0.
      this.m_146922_((float)(Mth.m_14136_(motion.f_82479_, motion.f_82481_) * (180F / (float)Math.PI)));
      this.m_146926_((float)(Mth.m_14136_(motion.f_82480_, f) * (180F / (float)Math.PI)));
      this.f_19859_ = this.m_146908_();
      this.f_19860_ = this.m_146909_();
   }

   public void shootFromRotation(Entity shooter, float rotationPitchIn, float rotationYawIn, float pitchOffset, float velocity, float inaccuracy) {
      // Turns pitch and yaw in degrees into a unit direction, using 0.017453292 to convert to
      // radians. pitchOffset shifts only the vertical part. Yaw 0 and pitch 0 give (0, 0, 1).
      float x = -Mth.m_14031_(rotationYawIn * 0.017453292F) * Mth.m_14089_(rotationPitchIn * 0.017453292F);
      float y = -Mth.m_14031_((rotationPitchIn + pitchOffset) * 0.017453292F);
      float z = Mth.m_14089_(rotationYawIn * 0.017453292F) * Mth.m_14089_(rotationPitchIn * 0.017453292F);
      this.shoot(x, y, z, velocity, inaccuracy);
      Vec3 motion = shooter.m_20184_();
      // Adds the shooter's own velocity, but drops its vertical part when m_20096_ is true.
      this.m_20256_(this.m_20184_().m_82520_(motion.f_82479_, shooter.m_20096_() ? 0.0D : motion.f_82480_, motion.f_82481_));
      // The final velocity is stored as acceleration because the tick step overwrites motion with
      // these fields.
      this.accelerationX = this.m_20184_().f_82479_;
      this.accelerationY = this.m_20184_().f_82480_;
      this.accelerationZ = this.m_20184_().f_82481_;
   }

   public void setOwner(LivingEntity ownerIn) {
      this.owner = ownerIn;
   }

   public void setLook(double x, double y, double z) {
      this.stareX = x;
      this.stareY = y;
      this.stareZ = z;
   }

   class LookDirectlyAtGoal extends Goal {
      public LookDirectlyAtGoal() {
         this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
      }

      /**
       * A stare point with any coordinate exactly 0 leaves this goal inactive.
       */
      public boolean m_8036_() {
         return HugeArrowEntity.this.stareX != 0.0D && HugeArrowEntity.this.stareY != 0.0D && HugeArrowEntity.this.stareZ != 0.0D;
      }

      public void m_8037_() {
         // On each goal tick the look control is aimed at the stored stare point.
         HugeArrowEntity.this.m_21563_().m_24946_(HugeArrowEntity.this.stareX, HugeArrowEntity.this.stareY, HugeArrowEntity.this.stareZ);
      }
   }
}
