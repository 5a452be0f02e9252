/*
 * Draws the plaguing turret on the client with its own model and one fixed TEXTURE, and overrides
 * m_6441_ with the same constant 0 that TurretRenderer returns.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.PlaguingTurretModel;
import com.norravan.towerdefenseunits.entities.PlaguingTurretEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlaguingTurretRenderer extends MobRenderer<PlaguingTurretEntity, PlaguingTurretModel<PlaguingTurretEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/units/offense/plaguing_turret.png");

    public PlaguingTurretRenderer(EntityRendererProvider.Context context) {
        // The 0.5 shadow radius matches the plain turret's.
        super(context, new PlaguingTurretModel<>(context.m_174023_(PlaguingTurretModel.LAYER_LOCATION)), 0.5F);
    }

    /**
     * A turret does not tip over when it dies.
     */
    @Override
    protected float m_6441_(PlaguingTurretEntity entitylivingbaseIn) { return 0.0F; }

    /**
     * Every plaguing turret gets the same texture, so nothing about its state shows in the skin.
     */
    @Override
    public ResourceLocation m_5478_(PlaguingTurretEntity entity) { return TEXTURE; }
}
