// Stand-in for the game's class net.minecraft.client.model.geom.ModelPart: a baked part with its boxes, pose and named children.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    /** Pivot (x, y, z, in sixteenths of a block), rotation (xRot, yRot, zRot, radians) and visible. */
    public float f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_;
    public boolean f_104207_ = true;
    public final String name;
    /** Each box as {x0, y0, z0, x1, y1, z1}, inflated by its deformation. */
    private final List<float[]> boxes;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, List<float[]> boxes, Map<String, ModelPart> children, PartPose pose) {
        this.name = name;
        this.boxes = boxes;
        this.children = children;
        f_104200_ = pose.x;
        f_104201_ = pose.y;
        f_104202_ = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
    }

    /** getChild: fails on a name the part does not have. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Takes the pose (not the visibility) of another part. */
    public void copyFrom(ModelPart other) {
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
    }

    /** Moves the pose to this part's pivot and turns it by the part's rotation (z, then y, then x). */
    public void translateAndRotate(PoseStack pose) {
        pose.translate(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        pose.rotate(2, f_104205_);
        pose.rotate(1, f_104204_);
        pose.rotate(0, f_104203_);
    }

    /** render: draws this part's boxes and its children, unless it is hidden. */
    public void m_104301_(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay) {
        if (!f_104207_) {
            return;
        }
        pose.pushPose();
        translateAndRotate(pose);
        for (float[] b : boxes) {
            buffer.box(name, pose, b[0] / 16.0F, b[1] / 16.0F, b[2] / 16.0F, b[3] / 16.0F, b[4] / 16.0F, b[5] / 16.0F);
        }
        for (ModelPart child : children.values()) {
            child.m_104301_(pose, buffer, packedLight, packedOverlay);
        }
        pose.popPose();
    }
}
