// Stand-in for the game's class net.minecraft.client.renderer.entity.ArrowRenderer: draws an arrow along its flight direction (one box here).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    private static final float DEG = (float) Math.PI / 180F;

    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        pose.pushPose();
        // Uses the current yaw and pitch only; the game interpolates both by partialTick from the
        // previous tick.
        pose.rotate(1, (entity.m_146908_() - 90.0F) * DEG);
        pose.rotate(2, entity.m_146909_() * DEG);
        buffers.getBuffer(RenderType.entityCutoutNoCull(m_5478_(entity)))
                .box("arrow", pose, -0.5F, -0.16F, -0.16F, 0.5F, 0.16F, 0.16F);
        pose.popPose();
    }
}
