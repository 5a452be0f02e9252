package com.norravan.towerdefenseunits.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.norravan.towerdefenseunits.entities.CataDynamiteEntity;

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

/**
 * A launcher post on a wide base with its dynamite charge loaded on top. The charge shows only
 * while the entity has it, that is while its synced reload count is 0.
 */
public class CataDynamiteModel<T extends LivingEntity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "catadynamite"), "main");
	private final ModelPart frame;
	private final ModelPart charge;

	public CataDynamiteModel(ModelPart root) {
		this.frame = root.m_171324_("frame");
		this.charge = root.m_171324_("charge");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Pivot y 24 puts the base on the ground; the post rises to y 4, where the charge rests.
		partdefinition.m_171599_("frame", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-7.0F, -4.0F, -7.0F, 14.0F, 4.0F, 14.0F,
				new CubeDeformation(0.0F)).m_171514_(0, 18).m_171488_(-1.0F, -20.0F, -1.0F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		partdefinition.m_171599_("charge", CubeListBuilder.m_171558_().m_171514_(8, 18).m_171488_(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F,
				new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 4.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 32);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The ranged attack sets the count to 20 and it counts down each tick, so the charge is gone
		// for the 20 ticks after each shot. Any other entity leaves the charge as it was.
		if (entity instanceof CataDynamiteEntity) {
			this.charge.f_104207_ = ((CataDynamiteEntity) entity).getTNTMissingTicks() == 0;
		}
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		this.frame.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		this.charge.m_104301_(poseStack, buffer, packedLight, packedOverlay);
	}
}
