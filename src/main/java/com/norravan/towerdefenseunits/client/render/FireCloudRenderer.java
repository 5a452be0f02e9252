/*
 * Draws the fire cloud projectile on the client, building its model once from the context's layer
 * lookup and handing every fire cloud entity the same TEXTURE.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.FireCloudModel;
import com.norravan.towerdefenseunits.entities.projectile.FireCloudEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class FireCloudRenderer extends MobRenderer<FireCloudEntity, FireCloudModel<FireCloudEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/projectiles/fire_cloud.png");

    public FireCloudRenderer(EntityRendererProvider.Context context) {
        // A shadow radius of 0.0, as for the forcefield and the huge arrow, leaves the cloud
        // without a shadow.
        super(context, new FireCloudModel<>(context.m_174023_(FireCloudModel.LAYER_LOCATION)), 0.0F);
    }

    @Override
    public ResourceLocation m_5478_(FireCloudEntity entity) { return TEXTURE; }
}
