/*
 * Gives the skeleton's leggings their own mesh; construction and part visibility are inherited
 * from ReinforcedHumanoidModel.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The skeleton's inner armor (leggings), inflated by 0.5 over the body.
 */
public class ReinforcedSkeletonArmorModel<T extends LivingEntity> extends ReinforcedHumanoidModel<T> {
	/**
	 * The key a renderer passes to its context to get the baked root part of this mesh.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "reinforced_skeletoninner_armor"), "main");

	public ReinforcedSkeletonArmorModel(ModelPart root, boolean showBipedOrCustom) {
		super(root, showBipedOrCustom);
	}

	public static LayerDefinition createBodyLayer() {
		// Each cube grows 0.5 on every side, so a 4-wide leg cube is drawn 5 wide, outside the
		// body but inside the outer armor.
		return createLayer(0.5F, 32);
	}
}
