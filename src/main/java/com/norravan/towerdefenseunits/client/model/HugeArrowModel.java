/*
 * Draws two crossed flat panels that turn with the entity's head yaw and pitch and spin steadily
 * with its age. createBodyLayer nests the panels under a spin part, which sits under an aim part.
 * m_6973_ rotates aim from the view angles and spin from ageInTicks, and m_7695_ draws aim
 * together with its children.
 */
package com.norravan.towerdefenseunits.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class HugeArrowModel<T extends LivingEntity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "huge_arrow"), "main");
	private final ModelPart aim;

	public HugeArrowModel(ModelPart root) {
		this.aim = root.m_171324_("aim");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// aim and spin hold no boxes of their own; aim raises the pivot to height 8, and spin is
		// nested under it so that its rotation adds on top of aim's.
		PartDefinition aim = partdefinition.m_171599_("aim", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
		PartDefinition spin = aim.m_171599_("spin", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Both panels are 0 wide, 32 tall and 64 long; side2 is turned by about 1.5708, a quarter
		// turn, so the two panels cross at right angles.
		spin.m_171599_("side1", CubeListBuilder.m_171558_().m_171514_(0, -64).m_171488_(0.0F, -16.0F, -32.0F, 0.0F, 32.0F, 64.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		spin.m_171599_("side2", CubeListBuilder.m_171558_().m_171514_(0, -64).m_171488_(0.0F, -16.0F, -32.0F, 0.0F, 32.0F, 64.0F, new CubeDeformation(0.0F)), PartPose.m_171423_(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.5708F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// 0.017453292 is pi / 180, which converts the angles in degrees to radians.
		this.aim.f_104204_ = netHeadYaw * 0.017453292F;
		this.aim.f_104203_ = headPitch * 0.017453292F;
		// spin is looked up by name on each call rather than held in a field, so the string must
		// match createBodyLayer; at 5 degrees per tick it makes a full turn every 72 ticks.
		this.aim.m_171324_("spin").f_104205_ = ageInTicks * 5.0F * 0.017453292F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.aim.m_104301_(poseStack, buffer, packedLight, packedOverlay);
	}
}
