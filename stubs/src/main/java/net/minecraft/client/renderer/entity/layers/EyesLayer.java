// Stand-in for the game's class net.minecraft.client.renderer.entity.layers.EyesLayer: draws the parent's model again, full-bright, in its own render type.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.Entity;

public abstract class EyesLayer<T extends Entity, M extends EntityModel<T>> extends RenderLayer<T, M> {
    public EyesLayer(RenderLayerParent<T, M> parent) {
        super(parent);
    }

    /** renderType */
    public abstract RenderType m_5708_();

    @Override
    public void render(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
            float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // The overlay is passed as 0 here; the game passes its no-overlay value, which is not 0.
        getParentModel().m_7695_(pose, buffers.getBuffer(m_5708_()), 15728640, 0, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
