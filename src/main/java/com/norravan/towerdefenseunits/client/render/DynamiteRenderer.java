/*
 * Draws the dynamite projectile on the client: the constructor builds its model once from the
 * layer looked up through the context, and every dynamite entity gets the one fixed TEXTURE.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.DynamiteModel;
import com.norravan.towerdefenseunits.entities.projectile.DynamiteEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DynamiteRenderer extends MobRenderer<DynamiteEntity, DynamiteModel<DynamiteEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/projectiles/dynamite.png");

    public DynamiteRenderer(EntityRendererProvider.Context context) {
        // The last argument, 0.2, is the shadow radius, well under the 0.5 the turrets and
        // skeletons use.
        super(context, new DynamiteModel<>(context.m_174023_(DynamiteModel.LAYER_LOCATION)), 0.2F);
    }

    @Override
    public ResourceLocation m_5478_(DynamiteEntity entity) { return TEXTURE; }
}
