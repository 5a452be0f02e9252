// Stand-in for the game's class net.minecraft.client.model.HumanoidModel: the biped (head, hat, body, arms, legs) that armour fits over.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;

    public HumanoidModel(ModelPart root) {
        head = root.m_171324_("head");
        hat = root.m_171324_("hat");
        body = root.m_171324_("body");
        rightArm = root.m_171324_("right_arm");
        leftArm = root.m_171324_("left_arm");
        rightLeg = root.m_171324_("right_leg");
        leftLeg = root.m_171324_("left_leg");
    }

    /** createMesh: a biped 32 high standing on y 24 (plus yOffset), every box inflated by the deformation. */
    public static MeshDefinition m_170681_(CubeDeformation deformation, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        float g = deformation.grow;
        root.m_171599_("head", box(-4, -8, -4, 8, 8, 8, g), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("hat", box(-4, -8, -4, 8, 8, 8, g + 0.5F), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("body", box(-4, 0, -2, 8, 12, 4, g), PartPose.m_171419_(0, yOffset, 0));
        root.m_171599_("right_arm", box(-3, -2, -2, 4, 12, 4, g), PartPose.m_171419_(-5, 2 + yOffset, 0));
        root.m_171599_("left_arm", box(-1, -2, -2, 4, 12, 4, g), PartPose.m_171419_(5, 2 + yOffset, 0));
        root.m_171599_("right_leg", box(-2, 0, -2, 4, 12, 4, g), PartPose.m_171419_(-1.9F, 12 + yOffset, 0));
        root.m_171599_("left_leg", box(-2, 0, -2, 4, 12, 4, g), PartPose.m_171419_(1.9F, 12 + yOffset, 0));
        return mesh;
    }

    /**
     * Adds the box with no texture offset and no mirroring, unlike the game's createMesh, which
     * sets a texture offset for each part and mirrors the left arm and leg.
     */
    private static CubeListBuilder box(float x, float y, float z, float w, float h, float d, float grow) {
        return CubeListBuilder.m_171558_().m_171488_(x, y, z, w, h, d, new CubeDeformation(grow));
    }

    private List<ModelPart> parts() {
        return List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg);
    }

    /** setAllVisible */
    public void m_8009_(boolean visible) {
        parts().forEach(part -> part.f_104207_ = visible);
    }

    /** Gives another biped this one's part poses (the armour layer copies the body's pose). */
    public void copyPropertiesTo(HumanoidModel<T> other) {
        List<ModelPart> mine = parts(), theirs = other.parts();
        for (int i = 0; i < mine.size(); i++) {
            theirs.get(i).copyFrom(mine.get(i));
        }
    }

    /** The head follows the look; limbs keep their pose (walking is not animated). */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        hat.copyFrom(head);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The colour and alpha arguments are ignored here, while the game passes them on to tint
        // each part; the stub also draws every part alike, with no smaller head for young mobs.
        parts().forEach(part -> part.m_104301_(poseStack, buffer, packedLight, packedOverlay));
    }

    @Override
    public void translateToHand(InteractionHand hand, PoseStack pose) {
        (hand == InteractionHand.MAIN_HAND ? rightArm : leftArm).translateAndRotate(pose);
    }
}
