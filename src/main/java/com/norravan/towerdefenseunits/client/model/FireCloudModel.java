/*
 * Gives the fire cloud entity its single still box, drawn whole by SimpleBoxModel.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * A half-block cloud, standing on the ground.
 */
public class FireCloudModel<T extends LivingEntity> extends SimpleBoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "fire_cloud"), "main");

	public FireCloudModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// Lift 4, half of height 8, puts the pivot at y 20, so the 8-wide cube spans y 16 to 24
		// and rests on the ground.
		return createLayer(8.0F, 8.0F, 4.0F, 32, 16);
	}
}
