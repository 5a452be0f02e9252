/*
 * Draws the CDTNT projectile as a mob through the one-block CDTNTModel, with a single texture and
 * a half-block shadow.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.CDTNTModel;
import com.norravan.towerdefenseunits.entities.projectile.CDTNTEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Forge leaves this class out of the server side, so it can use client-only rendering types.
 */
@OnlyIn(Dist.CLIENT)
public class CDTNTRenderer extends MobRenderer<CDTNTEntity, CDTNTModel<CDTNTEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/projectiles/cd_tnt.png");

    public CDTNTRenderer(EntityRendererProvider.Context context) {
        // The context bakes the mesh registered under the layer key; 0.5F is the shadow radius.
        super(context, new CDTNTModel<>(context.m_174023_(CDTNTModel.LAYER_LOCATION)), 0.5F);
    }

    /**
     * Every CDTNT gets the same texture, whatever its state.
     */
    @Override
    public ResourceLocation m_5478_(CDTNTEntity entity) { return TEXTURE; }
}
