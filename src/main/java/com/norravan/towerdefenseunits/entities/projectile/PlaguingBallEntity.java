/*
 * A thrown projectile that collides only with Enemy entities and deals 1 damage to anything it
 * strikes. On the server, any impact broadcasts event 3 and then removes the ball. A client that
 * receives that event draws eight particles taken from the ball's item.
 */
package com.norravan.towerdefenseunits.entities.projectile;

import com.norravan.towerdefenseunits.init.ModEntityTypes;

import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.network.NetworkHooks;

public class PlaguingBallEntity extends ThrowableItemProjectile {
   public PlaguingBallEntity(EntityType<? extends ThrowableItemProjectile> type, Level world) {
      super(type, world);
   }

   protected Item m_7881_() {
      return Items.f_42518_;
   }

   public PlaguingBallEntity(Level world, double x, double y, double z) {
      super((EntityType)ModEntityTypes.PlaguingBall.get(), x, y, z, world);
      // The position is set again after the base constructor so the ball starts exactly at x, y,
      // z. No owner is recorded on this path.
      this.m_6034_(x, y, z);
   }

   public PlaguingBallEntity(Level world, LivingEntity entity) {
      super((EntityType)ModEntityTypes.PlaguingBall.get(), entity, world);
      // Records the thrower as owner, so the thrower is credited with the damage.
      this.m_5602_(entity);
   }

   protected boolean m_5603_(Entity entityIn) {
      // An entity counts as hittable only if it is an Enemy and the base check also accepts it.
      return entityIn instanceof Enemy && super.m_5603_(entityIn);
   }

   private ParticleOptions getParticle() {
      ItemStack itemstack = this.m_37454_();
      // An empty item stack falls back to a generic particle; otherwise the particles show the
      // ball's item.
      return (ParticleOptions)(itemstack.m_41619_() ? ParticleTypes.f_123753_ : new ItemParticleOption(ParticleTypes.f_123752_, itemstack));
   }

   protected void m_8060_(BlockHitResult result) {
      BlockState blockstate = this.f_19853_.m_8055_(result.m_82425_());
      // Lets the struck block react to the projectile. Removal is left to the general impact
      // handler below.
      blockstate.m_60669_(this.f_19853_, blockstate, result, this);
   }

   public void m_7822_(byte eventId) {
      // Only event 3, sent on impact, draws the burst; any other id is ignored.
      if (eventId == 3) {
         ParticleOptions particle = this.getParticle();

         for(int i = 0; i < 8; ++i) {
            this.f_19853_.m_7106_(particle, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
         }
      }

   }

   public Packet<?> m_5654_() {
      // Uses Forge's spawning packet so that clients create this entity.
      return NetworkHooks.getEntitySpawningPacket(this);
   }

   protected void m_5790_(EntityHitResult result) {
      super.m_5790_(result);
      Entity entity = result.m_82443_();
      // The damage names both the ball and its owner, and the owner is null when the ball was
      // built from a position.
      entity.m_6469_(DamageSource.m_19361_(this, this.m_37282_()), 1.0F);
      entity.f_19802_ = 0;
   }

   protected void m_6532_(HitResult result) {
      super.m_6532_(result);
      // On the server the ball shows its particles (event 3) and is used up.
      if (!this.f_19853_.f_46443_) {
         this.f_19853_.m_7605_(this, (byte)3);
         this.m_146870_();
      }
   }
}
