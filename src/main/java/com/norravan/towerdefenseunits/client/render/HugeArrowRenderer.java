/*
 * Draws the huge arrow projectile on the client with a model built once from the context's layer
 * lookup and the single TEXTURE returned for every huge arrow.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.HugeArrowModel;
import com.norravan.towerdefenseunits.entities.projectile.HugeArrowEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HugeArrowRenderer extends MobRenderer<HugeArrowEntity, HugeArrowModel<HugeArrowEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/projectiles/huge_arrow.png");

    public HugeArrowRenderer(EntityRendererProvider.Context context) {
        // Unlike UnitArrowRenderer, which reuses ArrowRenderer, this arrow has its own
        // HugeArrowModel and casts no shadow (radius 0.0).
        super(context, new HugeArrowModel<>(context.m_174023_(HugeArrowModel.LAYER_LOCATION)), 0.0F);
    }

    @Override
    public ResourceLocation m_5478_(HugeArrowEntity entity) { return TEXTURE; }
}
