/*
 * Gives the reinforced giant its own layer location and otherwise reuses ReinforcedZombieModel
 * unchanged, forwarding the root part and showBipedOrCustom directly to that constructor.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class ReinforcedGiantModel<T extends LivingEntity> extends ReinforcedZombieModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "reinforced_giant"), "main");

	public ReinforcedGiantModel(ModelPart root, boolean showBipedOrCustom) {
		super(root, showBipedOrCustom);
	}
}
