/*
 * An arrow that can hit only Enemy entities. When picked up it yields a new stack of one vanilla
 * item, and it reaches clients through Forge's spawning packet hook.
 */
package com.norravan.towerdefenseunits.entities.projectile;

import com.norravan.towerdefenseunits.init.ModEntityTypes;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class UnitArrowEntity extends AbstractArrow {
   public UnitArrowEntity(EntityType<? extends AbstractArrow> type, Level world) {
      super(type, world);
   }

   public UnitArrowEntity(Level world, double x, double y, double z) {
      super((EntityType)ModEntityTypes.UnitArrow.get(), x, y, z, world);
      // The position is set again after the base constructor so the arrow starts exactly at x, y,
      // z.
      this.m_6034_(x, y, z);
   }

   public UnitArrowEntity(Level world, LivingEntity entity) {
      super((EntityType)ModEntityTypes.UnitArrow.get(), entity, world);
      // Stores the shooter as the arrow's owner.
      this.m_5602_(entity);
   }

   protected boolean m_5603_(Entity entityIn) {
      // Entities that are not Enemy fail this check, so the arrow cannot hit them.
      return entityIn instanceof Enemy && super.m_5603_(entityIn);
   }

   protected ItemStack m_7941_() {
      return new ItemStack(Items.f_42412_);
   }

   public Packet<?> m_5654_() {
      return NetworkHooks.getEntitySpawningPacket(this);
   }
}
