/*
 * Gives the zombie's outer armor a mesh of its own, inflated further than the leggings so the two
 * layers never overlap.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * The zombie's outer armor (helmet, chestplate, boots), inflated by 1.0 over the body.
 */
public class ReinforcedZombieArmorOuterModel<T extends LivingEntity> extends ReinforcedHumanoidModel<T> {
	/**
	 * The key a renderer passes to its context to get the baked root part of this mesh.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "reinforced_zombieouter_armor"), "main");

	public ReinforcedZombieArmorOuterModel(ModelPart root, boolean showBipedOrCustom) {
		super(root, showBipedOrCustom);
	}

	public static LayerDefinition createBodyLayer() {
		// Growing each cube by 1.0 on every side draws the 8-wide head cube 10 wide, half a unit
		// beyond the leggings layer's inflation.
		return createLayer(1.0F, 32);
	}
}
