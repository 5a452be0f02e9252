/*
 * Draws the reinforced skeleton on the client at normal size with the same structure as the
 * skelemage renderer: a body model, an armor layer built from an inner and an outer armor model,
 * and a layer for held items, all under one fixed TEXTURE.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.ReinforcedSkeletonArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeletonArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeletonModel;
import com.norravan.towerdefenseunits.entities.ReinforcedSkeletonEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ReinforcedSkeletonRenderer extends MobRenderer<ReinforcedSkeletonEntity, ReinforcedSkeletonModel<ReinforcedSkeletonEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/minions/reinforced_skeleton.png");

    public ReinforcedSkeletonRenderer(EntityRendererProvider.Context context) {
        // Shadow radius 0.5, with no scaling override, so the skeleton keeps the model's own size.
        super(context, new ReinforcedSkeletonModel<>(context.m_174023_(ReinforcedSkeletonModel.LAYER_LOCATION), true), 0.5F);
        // Layers are added in order, armor first and then the held item, so the item is drawn
        // after the armor.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new ReinforcedSkeletonArmorModel<>(context.m_174023_(ReinforcedSkeletonArmorModel.LAYER_LOCATION), false),
                new ReinforcedSkeletonArmorOuterModel<>(context.m_174023_(ReinforcedSkeletonArmorOuterModel.LAYER_LOCATION), false)));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /**
     * Every reinforced skeleton shares the one texture.
     */
    @Override
    public ResourceLocation m_5478_(ReinforcedSkeletonEntity entity) { return TEXTURE; }
}
