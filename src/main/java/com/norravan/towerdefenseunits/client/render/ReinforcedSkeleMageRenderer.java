/*
 * Draws the reinforced skelemage on the client as a humanoid with worn armor and a held item: the
 * constructor builds the body model, then adds an armor layer with inner and outer models and a
 * held-item layer, each model looked up from the context by its layer location.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.ReinforcedSkeleMageArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeleMageArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedSkeleMageModel;
import com.norravan.towerdefenseunits.entities.ReinforcedSkeleMageEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ReinforcedSkeleMageRenderer extends MobRenderer<ReinforcedSkeleMageEntity, ReinforcedSkeleMageModel<ReinforcedSkeleMageEntity>> {
    /**
     * Only the lightning variant's texture is used, whatever the entity's state.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/minions/skelemage/skelemage_lightning.png");

    public ReinforcedSkeleMageRenderer(EntityRendererProvider.Context context) {
        // Shadow radius 0.5, at normal size with no scaling, unlike the giant.
        super(context, new ReinforcedSkeleMageModel<>(context.m_174023_(ReinforcedSkeleMageModel.LAYER_LOCATION), true), 0.5F);
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new ReinforcedSkeleMageArmorModel<>(context.m_174023_(ReinforcedSkeleMageArmorModel.LAYER_LOCATION), false),
                new ReinforcedSkeleMageArmorOuterModel<>(context.m_174023_(ReinforcedSkeleMageArmorOuterModel.LAYER_LOCATION), false)));
        // The held-item layer takes the context's m_234598_() result, as the giant and skeleton
        // renderers do.
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    public ResourceLocation m_5478_(ReinforcedSkeleMageEntity entity) { return TEXTURE; }
}
