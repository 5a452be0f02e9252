/*
 * Draws the units' arrow on the client through the standard ArrowRenderer, swapping in its own
 * TEXTURE for every arrow.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.entities.projectile.UnitArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class UnitArrowRenderer extends ArrowRenderer<UnitArrowEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/projectiles/unit_arrow.png");

    public UnitArrowRenderer(EntityRendererProvider.Context context) {
        // ArrowRenderer brings its own arrow model, so only the context is passed on and no layer
        // location is looked up.
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(UnitArrowEntity entity) { return TEXTURE; }
}
