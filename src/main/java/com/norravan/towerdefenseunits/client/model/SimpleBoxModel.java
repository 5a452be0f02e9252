package com.norravan.towerdefenseunits.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * One still box, shared by the entities that are a plain block: dynamite, CDTNT, fire cloud and
 * forcefield.
 */
public class SimpleBoxModel<T extends LivingEntity> extends EntityModel<T> {
	private final ModelPart box;

	public SimpleBoxModel(ModelPart root) {
		this.box = root.m_171324_("box");
	}

	/**
	 * A box width by height by width, its centre lift above the entity's feet (pivot y 24 is the
	 * ground).
	 */
	protected static LayerDefinition createLayer(float width, float height, float lift, int textureWidth, int textureHeight) {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		partdefinition.m_171599_("box", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-width / 2.0F, -height / 2.0F,
				-width / 2.0F, width, height, width, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 24.0F - lift, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, textureWidth, textureHeight);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.box.m_104301_(poseStack, buffer, packedLight, packedOverlay);
	}
}
