/*
 * Reuses the turret mesh and its head-turning animation; only the barrel length handed to
 * createTurretLayer differs.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The turret shape with a long, 16 long barrel.
 */
public class SnipingTurretModel<T extends LivingEntity> extends TurretModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "sniping_turret"), "main");

	public SnipingTurretModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// The barrel starts at the head's front face, z -4, so a length of 16 ends it at z -20,
		// twice the default turret's 8.
		return createTurretLayer(16.0F);
	}
}
