/*
 * Gives the reinforced giant's outer armour its own layer location and otherwise reuses
 * ReinforcedZombieArmorOuterModel, passing the root part and showBipedOrCustom straight to that
 * constructor without any change.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class ReinforcedGiantArmorOuterModel<T extends LivingEntity> extends ReinforcedZombieArmorOuterModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "reinforced_giantouter_armor"), "main");

	public ReinforcedGiantArmorOuterModel(ModelPart root, boolean showBipedOrCustom) {
		super(root, showBipedOrCustom);
	}
}
