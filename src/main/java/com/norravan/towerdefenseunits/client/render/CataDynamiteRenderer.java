/*
 * Draws the CataDynamite unit through CataDynamiteModel with one texture and a half-block shadow;
 * hiding the loaded charge after a shot is done by the model, not here.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.CataDynamiteModel;
import com.norravan.towerdefenseunits.entities.CataDynamiteEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge leaves this class out of the server side, so it can use client-only rendering types.
 */
@OnlyIn(Dist.CLIENT)
public class CataDynamiteRenderer extends MobRenderer<CataDynamiteEntity, CataDynamiteModel<CataDynamiteEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/units/offense/catadynamite.png");

    public CataDynamiteRenderer(EntityRendererProvider.Context context) {
        // The context bakes the mesh registered under the layer key; 0.5F is the shadow radius.
        super(context, new CataDynamiteModel<>(context.m_174023_(CataDynamiteModel.LAYER_LOCATION)), 0.5F);
    }

    /**
     * The texture never changes, so reload state shows only through the charge part's visibility.
     */
    @Override
    public ResourceLocation m_5478_(CataDynamiteEntity entity) { return TEXTURE; }
}
