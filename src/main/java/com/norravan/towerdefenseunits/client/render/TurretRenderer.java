/*
 * Draws the turret on the client with its own model, one fixed TEXTURE for every turret, and an
 * m_6441_ override returning the constant 0, the same three choices PlaguingTurretRenderer makes.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.TurretModel;
import com.norravan.towerdefenseunits.entities.TurretEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TurretRenderer extends MobRenderer<TurretEntity, TurretModel<TurretEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/units/offense/turret.png");

    public TurretRenderer(EntityRendererProvider.Context context) {
        // A 0.5 shadow radius, with no layers added, so a turret shows only its model.
        super(context, new TurretModel<>(context.m_174023_(TurretModel.LAYER_LOCATION)), 0.5F);
    }

    /**
     * A turret does not tip over when it dies.
     */
    @Override
    protected float m_6441_(TurretEntity entitylivingbaseIn) { return 0.0F; }

    /**
     * The texture never varies with the turret's state.
     */
    @Override
    public ResourceLocation m_5478_(TurretEntity entity) { return TEXTURE; }
}
