/*
 * Sets up the client-side drawing of ReinforcedZombMageEntity with one fixed texture. The
 * constructor builds the body model, then attaches an armor layer using its own inner and outer
 * armor models and a held-item layer, so equipped armor and held items are drawn over the body.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.ReinforcedZombMageArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombMageArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombMageModel;
import com.norravan.towerdefenseunits.entities.ReinforcedZombMageEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Only loaded on the client, so the server never needs the model or layer classes it uses.
 */
@OnlyIn(Dist.CLIENT)
public class ReinforcedZombMageRenderer extends MobRenderer<ReinforcedZombMageEntity, ReinforcedZombMageModel<ReinforcedZombMageEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/minions/zombmage/zombmage_fire.png");

    public ReinforcedZombMageRenderer(EntityRendererProvider.Context context) {
        // The body model gets true while both armor models below get false, so the flag is what
        // separates body and armor model setup; 0.5F is the shadow radius passed to MobRenderer.
        super(context, new ReinforcedZombMageModel<>(context.m_174023_(ReinforcedZombMageModel.LAYER_LOCATION), true), 0.5F);
        // The first model given to HumanoidArmorLayer is the inner armor and the second the outer,
        // each baked from its own LAYER_LOCATION.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new ReinforcedZombMageArmorModel<>(context.m_174023_(ReinforcedZombMageArmorModel.LAYER_LOCATION), false),
                new ReinforcedZombMageArmorOuterModel<>(context.m_174023_(ReinforcedZombMageArmorOuterModel.LAYER_LOCATION), false)));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /**
     * Every mage is drawn with the same fire texture, whatever the entity's state.
     */
    @Override
    public ResourceLocation m_5478_(ReinforcedZombMageEntity entity) { return TEXTURE; }
}
