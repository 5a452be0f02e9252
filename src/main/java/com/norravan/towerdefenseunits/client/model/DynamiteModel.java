/*
 * Gives the dynamite entity its single-box mesh; SimpleBoxModel draws it and leaves it unanimated.
 */
package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * A dynamite stick 3 by 6 by 3, standing on the ground.
 */
public class DynamiteModel<T extends LivingEntity> extends SimpleBoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "dynamite"), "main");

	public DynamiteModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// Lift 3 is half of height 6, so the pivot sits at y 21 and the stick spans y 18 to 24;
		// its texture sheet is only 16 by 16.
		return createLayer(3.0F, 6.0F, 3.0F, 16, 16);
	}
}
