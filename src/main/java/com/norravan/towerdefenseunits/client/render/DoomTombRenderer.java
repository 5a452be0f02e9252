/*
 * Draws the DoomTomb unit through DoomTombModel with its base texture and a half-block shadow,
 * then runs DoomTombGlowLayer on top of it each frame.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.DoomTombModel;
import com.norravan.towerdefenseunits.client.render.layers.DoomTombGlowLayer;
import com.norravan.towerdefenseunits.entities.DoomTombEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge leaves this class out of the server side, so it can use client-only rendering types.
 */
@OnlyIn(Dist.CLIENT)
public class DoomTombRenderer extends MobRenderer<DoomTombEntity, DoomTombModel<DoomTombEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/units/offense/doomtomb/doomtomb.png");

    public DoomTombRenderer(EntityRendererProvider.Context context) {
        // The model must be set by this call before the glow layer is added, since the layer is
        // handed this renderer.
        super(context, new DoomTombModel<>(context.m_174023_(DoomTombModel.LAYER_LOCATION)), 0.5F);
        // The glow layer draws the same model again with the overlay texture, full-bright.
        this.m_115326_(new DoomTombGlowLayer<>(this));
    }

    /**
     * Every DoomTomb gets the same base texture; the glow layer supplies the second one.
     */
    @Override
    public ResourceLocation m_5478_(DoomTombEntity entity) { return TEXTURE; }
}
