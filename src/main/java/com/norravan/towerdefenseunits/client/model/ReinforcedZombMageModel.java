/*
 * Builds the zombie mage's uninflated biped mesh, the size both of its armor meshes are inflated
 * from.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The zombie mage's body, a plain biped.
 */
public class ReinforcedZombMageModel<T extends LivingEntity> extends ReinforcedHumanoidModel<T> {
	/**
	 * The key a renderer passes to its context to get the baked root part of this body mesh.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "reinforced_zombmage"), "main");

	public ReinforcedZombMageModel(ModelPart root, boolean showBipedOrCustom) {
		super(root, showBipedOrCustom);
	}

	public static LayerDefinition createBodyLayer() {
		// With no inflation here, the armor layers at 0.5 and 1.0 sit half a unit and one unit
		// outside each body face.
		return createLayer(0.0F, 64);
	}
}
