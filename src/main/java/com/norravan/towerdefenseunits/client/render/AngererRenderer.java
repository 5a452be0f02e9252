/*
 * Draws the Angerer unit with an AngererModel baked from that model's layer key, one fixed texture
 * and a half-block shadow.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.AngererModel;
import com.norravan.towerdefenseunits.entities.AngererEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge leaves this class out of the server side, so it can use client-only rendering types.
 */
@OnlyIn(Dist.CLIENT)
public class AngererRenderer extends MobRenderer<AngererEntity, AngererModel<AngererEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/units/defense/angerer.png");

    public AngererRenderer(EntityRendererProvider.Context context) {
        // The context bakes the mesh registered under the layer key; 0.5F is the shadow radius.
        super(context, new AngererModel<>(context.m_174023_(AngererModel.LAYER_LOCATION)), 0.5F);
    }

    /**
     * Every Angerer gets the same texture, whatever its state.
     */
    @Override
    public ResourceLocation m_5478_(AngererEntity entity) { return TEXTURE; }
}
