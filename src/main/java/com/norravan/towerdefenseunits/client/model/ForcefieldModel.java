package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * A box 8 blocks wide centred on the entity's feet, the same box it pushes enemies out of.
 * The damage stage shows through ForcefieldRenderer's texture.
 */
public class ForcefieldModel<T extends LivingEntity> extends SimpleBoxModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "forcefield"), "main");

	public ForcefieldModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(128.0F, 128.0F, 0.0F, 512, 256);
	}
}
