/*
 * Gives the CDTNT entity its single-box mesh; drawing and the empty animation are inherited from
 * SimpleBoxModel.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * A TNT block one block wide, standing on the ground.
 */
public class CDTNTModel<T extends LivingEntity> extends SimpleBoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "cd_tnt"), "main");

	public CDTNTModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// Lift 8 is half of height 16, so the pivot sits at y 16 and the cube spans y 8 to 24, its
		// bottom face on the ground.
		return createLayer(16.0F, 16.0F, 8.0F, 64, 32);
	}
}
