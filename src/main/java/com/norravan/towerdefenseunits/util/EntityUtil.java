/*
 * Creates a UnitArrowEntity for a shooting LivingEntity and returns it as an AbstractArrow.
 */
package com.norravan.towerdefenseunits.util;

import com.norravan.towerdefenseunits.entities.projectile.UnitArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

public class EntityUtil {

	public static AbstractArrow getUnitArrow(LivingEntity shooter, ItemStack arrowStack, float damageMultiplier) {
		AbstractArrow arrow = new UnitArrowEntity(shooter.f_19853_, shooter);
		// The arrow is returned without being added to any world, so the caller has to add it
		// itself.
		arrow.m_36745_(shooter, damageMultiplier);
		return arrow;
	}

}
