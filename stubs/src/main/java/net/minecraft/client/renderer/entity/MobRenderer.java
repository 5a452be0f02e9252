// Stand-in for the game's class net.minecraft.client.renderer.entity.MobRenderer: draws a mob's model and then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    private static final float DEG = (float) Math.PI / 180F;
    protected final M model;
    public final float shadowRadius;
    private final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    @Override
    public M getModel() {
        return model;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** getFlipDegrees: how far a dead mob tips over. */
    protected float m_6441_(T entity) {
        return 90.0F;
    }

    /** scale: a hook to size the model before it is drawn. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTick) {
    }

    /**
     * Turns to the body's yaw (tipped over when dead), flips into model space (y down, 24 sixteenths
     * above the feet), poses the model from the entity and draws it with its texture, then its layers.
     */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        pose.pushPose();
        pose.rotate(1, (180.0F - entity.f_20883_) * DEG);
        if (!entity.m_6084_()) {
            pose.rotate(2, m_6441_(entity) * DEG);
        }
        pose.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, pose, partialTick);
        pose.translate(0.0D, -1.501D, 0.0D);
        float ageInTicks = entity.f_19797_ + partialTick;
        float netHeadYaw = entity.f_20885_ - entity.f_20883_;
        float headPitch = entity.m_146909_();
        model.m_6973_(entity, 0.0F, 0.0F, ageInTicks, netHeadYaw, headPitch);
        model.m_7695_(pose, buffers.getBuffer(RenderType.entityCutoutNoCull(m_5478_(entity))), packedLight, 0, 1.0F, 1.0F, 1.0F, 1.0F);
        for (RenderLayer<T, M> layer : layers) {
            layer.render(pose, buffers, packedLight, entity, 0.0F, 0.0F, partialTick, ageInTicks, netHeadYaw, headPitch);
        }
        pose.popPose();
    }
}
