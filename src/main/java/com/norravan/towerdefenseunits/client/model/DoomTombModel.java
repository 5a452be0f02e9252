/*
 * Builds and animates the DoomTombEntity model: a stepped base and post topped by bones and a
 * skull, plus four hands that share one spot under it. createBodyLayer defines the part tree, the
 * constructor keeps the tombstone and the four hands from the baked root by name, m_6973_ poses
 * the hands from the entity's emerging-arm frame and type, and m_7695_ draws all five. Hand poses
 * set in m_6973_ stay on the part objects until the next call, and only DoomTombEntity instances
 * change them.
 */
package com.norravan.towerdefenseunits.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.norravan.towerdefenseunits.entities.DoomTombEntity;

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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class DoomTombModel<T extends LivingEntity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("towerdefenseunits", "doom_tomb"), "main");
	private final ModelPart tombstone;
	private final ModelPart skelehand1;
	private final ModelPart skelehand2;
	private final ModelPart zombhand1;
	private final ModelPart zombhand2;

	/**
	 * The five strings must match the top-level part names given in createBodyLayer; bone1, bone2,
	 * skull and skull_overlay are children of tombstone and are drawn with it.
	 */
	public DoomTombModel(ModelPart root) {
		this.tombstone = root.m_171324_("tombstone");
		this.skelehand1 = root.m_171324_("skelehand1");
		this.skelehand2 = root.m_171324_("skelehand2");
		this.zombhand1 = root.m_171324_("zombhand1");
		this.zombhand2 = root.m_171324_("zombhand2");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The three boxes stack without gaps: the 2-high slab spans -2 to 0, the 1-high slab spans
		// -3 to -2, and the 12-high post spans -15 to -3.
		PartDefinition tombstone = partdefinition.m_171599_("tombstone",
				CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -2.0F, -8.0F, 16.0F, 2.0F, 16.0F,
						new CubeDeformation(0.0F)).m_171514_(72, 0).m_171488_(-7.0F, -3.0F, -7.0F, 14.0F, 1.0F, 14.0F,
								new CubeDeformation(0.0F)).m_171514_(0, 0)
						.m_171488_(-1.0F, -15.0F, 4.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		// Each child below is posed at (0, -15, 5), the top centre of the post, whose box spans 4
		// to 6 on the third axis and ends at -15 on the second.
		tombstone.m_171599_("bone1", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-1.0F, -12.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -15.0F, 5.0F, -2.0944F, 1.5708F, 0.0F));
		tombstone.m_171599_("bone2", CubeListBuilder.m_171558_().m_171514_(0, 0)
				.m_171488_(-1.0F, -12.0F, -1.0F, 2.0F, 12.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -15.0F, 5.0F, -1.5708F, -1.5708F, 0.0F));
		// skull and skull_overlay share one box and pose; an 8x8x8 box takes 16 texture rows, so
		// offsets at rows 15 and 31 put them in adjacent bands.
		tombstone.m_171599_("skull", CubeListBuilder.m_171558_().m_171514_(96, 15)
				.m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -15.0F, 5.0F, 0.2618F, 0.0F, 0.2618F));
		tombstone.m_171599_("skull_overlay", CubeListBuilder.m_171558_().m_171514_(96, 31)
				.m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, -15.0F, 5.0F, 0.2618F, 0.0F, 0.2618F));
		// All four hands share one pose, pivot height 22 and a rotation of about pi (half a turn),
		// so they overlap and m_6973_ picks which one shows. Their texture columns 0, 8, 16 and 32
		// sit edge to edge along row 18, because a 2-wide hand uses 8 columns and a 4-wide hand
		// uses 16.
		partdefinition.m_171599_("skelehand1",
				CubeListBuilder.m_171558_().m_171514_(0, 18).m_171488_(-1.0F, -12.0F, -1.0F, 2.0F, 12.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 22.0F, -2.0F, 3.1416F, 0.0F, 0.0F));
		partdefinition.m_171599_("skelehand2",
				CubeListBuilder.m_171558_().m_171514_(8, 18).m_171488_(-1.0F, -12.0F, -1.0F, 2.0F, 12.0F, 2.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 22.0F, -2.0F, 3.1416F, 0.0F, 0.0F));
		partdefinition.m_171599_("zombhand1",
				CubeListBuilder.m_171558_().m_171514_(16, 18).m_171488_(-2.0F, -12.0F, -2.0F, 4.0F, 12.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 22.0F, -2.0F, 3.1416F, 0.0F, 0.0F));
		partdefinition.m_171599_("zombhand2",
				CubeListBuilder.m_171558_().m_171514_(32, 18).m_171488_(-2.0F, -12.0F, -2.0F, 4.0F, 12.0F, 4.0F,
						new CubeDeformation(0.0F)),
				PartPose.m_171423_(0.0F, 22.0F, -2.0F, 3.1416F, 0.0F, 0.0F));
		// The 128 by 128 size must match the texture that the offsets above refer to.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// animationTime * 600 equals ageInTicks * 10 and animationTime * 300 equals ageInTicks *
		// 5, so at ageInTicks 6 the two arguments below are 60 and 30; a twitchamount of 1.0
		// leaves the results unchanged.
		float animationTime = ageInTicks / 60.0F;
		float twitchamount = 1.0F;
		// For an entity that is not a DoomTombEntity, every hand field keeps whatever the previous
		// call set.
		if (entity instanceof DoomTombEntity) {
			DoomTombEntity doomTomb = (DoomTombEntity) entity;
			boolean shouldShowArmAnyway = doomTomb.getEmergingArmFrame() > 0;
			// Types 1 to 4 map to exactly one hand each, so at most one flag is true; a frame of 0
			// or below, or any other type, sets all four to false.
			this.skelehand1.f_104207_ = shouldShowArmAnyway && doomTomb.getEmergingArmType() == 1;
			this.zombhand1.f_104207_ = shouldShowArmAnyway && doomTomb.getEmergingArmType() == 2;
			this.skelehand2.f_104207_ = shouldShowArmAnyway && doomTomb.getEmergingArmType() == 3;
			this.zombhand2.f_104207_ = shouldShowArmAnyway && doomTomb.getEmergingArmType() == 4;
			
			// Every hand gets the same two offsets from the shared age, so whichever hand is shown
			// twitches identically.
			this.skelehand1.f_104202_ = Mth.m_14031_(animationTime * 600.0F) / twitchamount + -2.0F;
			this.skelehand2.f_104202_ = Mth.m_14031_(animationTime * 600.0F) / twitchamount + -2.0F;
			this.zombhand1.f_104202_ = Mth.m_14031_(animationTime * 600.0F) / twitchamount + -2.0F;
			this.zombhand2.f_104202_ = Mth.m_14031_(animationTime * 600.0F) / twitchamount + -2.0F;
			this.skelehand1.f_104200_ = Mth.m_14031_(animationTime * 300.0F) / twitchamount;
			this.skelehand2.f_104200_ = Mth.m_14031_(animationTime * 300.0F) / twitchamount;
			this.zombhand1.f_104200_ = Mth.m_14031_(animationTime * 300.0F) / twitchamount;
			this.zombhand2.f_104200_ = Mth.m_14031_(animationTime * 300.0F) / twitchamount;
			
			// Arms rise out of the ground over the first 25 frames, then hold at the top
			int emergingArmFrame = doomTomb.getEmergingArmFrame();
			// Frames 1 to 25 raise the pivot by 0.26 per frame, so frame 1 gives 21.74 and frame
			// 25 gives 15.5, the top that frame 26 holds.
			if (emergingArmFrame > 0 && emergingArmFrame <= 26) {
				if (emergingArmFrame <= 25) {
					this.skelehand1.f_104201_ = 22.0F - 0.26F * emergingArmFrame;
					this.skelehand2.f_104201_ = 22.0F - 0.26F * emergingArmFrame;
					this.zombhand1.f_104201_ = 22.0F - 0.26F * emergingArmFrame;
					this.zombhand2.f_104201_ = 22.0F - 0.26F * emergingArmFrame;
				} else {
					this.skelehand1.f_104201_ =	15.5F;
					this.skelehand2.f_104201_ =	15.5F;
					this.zombhand1.f_104201_ =	15.5F;
					this.zombhand2.f_104201_ =	15.5F;
				}
			} else {
				// Frames above 26 land here along with frames of 0 or below and reset to 22.0, the
				// height posed in createBodyLayer; by contrast, frame 10 above gives 22 - 2.6 =
				// 19.4.
				this.skelehand1.f_104201_ = 22.0F;
				this.skelehand2.f_104201_ = 22.0F;
				this.zombhand1.f_104201_ = 22.0F;
				this.zombhand2.f_104201_ = 22.0F;
			}
		}
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// The tombstone is drawn first and the four hands follow, all with the same light and
		// overlay; the red, green, blue and alpha arguments are not passed on.
		this.tombstone.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		this.skelehand1.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		this.skelehand2.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		this.zombhand1.m_104301_(poseStack, buffer, packedLight, packedOverlay);
		this.zombhand2.m_104301_(poseStack, buffer, packedLight, packedOverlay);
	}
}
