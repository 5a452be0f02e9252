package com.norravan.towerdefenseunits.client.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * The biped shared by every reinforced mob and its armor. The body and the two armor models differ
 * only in how far the mesh is inflated, so armor sits just over the body.
 */
public class ReinforcedHumanoidModel<T extends LivingEntity> extends HumanoidModel<T> {

	/**
	 * True for the mob's own body, with every part shown. False for an armor model: its parts stay
	 * hidden until the armor layer shows those of the slot it draws.
	 */
	public ReinforcedHumanoidModel(ModelPart root, boolean showBipedOrCustom) {
		super(root);
		this.m_8009_(showBipedOrCustom);
	}

	/**
	 * Inflate 0 with a 64 by 64 texture for the body; 0.5 (inner, legs) or 1.0 (outer) with a 64 by
	 * 32 texture for armor.
	 */
	protected static LayerDefinition createLayer(float inflate, int textureHeight) {
		return LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(inflate), 0.0F), 64, textureHeight);
	}
}
