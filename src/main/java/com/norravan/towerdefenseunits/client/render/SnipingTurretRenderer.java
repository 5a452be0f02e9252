/*
 * Draws SnipingTurretEntity with a single model and texture and no extra layers. Two hooks are
 * overridden: one returns a constant 0.0F for every turret, and the other passes a 0.6 factor to
 * the pose stack before the model is drawn.
 */
package com.norravan.towerdefenseunits.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norravan.towerdefenseunits.client.model.SnipingTurretModel;
import com.norravan.towerdefenseunits.entities.SnipingTurretEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SnipingTurretRenderer extends MobRenderer<SnipingTurretEntity, SnipingTurretModel<SnipingTurretEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/units/offense/sniping_turret.png");

    public SnipingTurretRenderer(EntityRendererProvider.Context context) {
        super(context, new SnipingTurretModel<>(context.m_174023_(SnipingTurretModel.LAYER_LOCATION)), 0.5F);
    }

    /**
     * Returns 0.0F for every turret, so this value never depends on the turret's state.
     */
    @Override
    protected float m_6441_(SnipingTurretEntity turret) { return 0.0F; }

    @Override
    protected void m_7546_(SnipingTurretEntity turret, PoseStack poseStack, float partialTick) {
        poseStack.m_85841_(0.6F, 0.6F, 0.6F);
    }

    @Override
    public ResourceLocation m_5478_(SnipingTurretEntity entity) {
        return TEXTURE;
    }

}
