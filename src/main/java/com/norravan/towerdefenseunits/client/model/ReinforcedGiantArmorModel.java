/*
 * Gives the reinforced giant's inner armour its own layer location and otherwise reuses
 * ReinforcedZombieArmorModel, passing the root part and showBipedOrCustom straight to that
 * constructor without change.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class ReinforcedGiantArmorModel<T extends LivingEntity> extends ReinforcedZombieArmorModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "reinforced_giantinner_armor"), "main");

	public ReinforcedGiantArmorModel(ModelPart root, boolean showBipedOrCustom) {
		super(root, showBipedOrCustom);
	}
}
