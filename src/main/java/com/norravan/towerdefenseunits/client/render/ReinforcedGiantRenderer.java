/*
 * Draws the reinforced giant on the client as an armored, item-holding humanoid six times normal
 * size. The constructor builds the body model and stacks an armor layer and a held-item layer on
 * it; m_7546_ then hands SCALE to the pose stack, and since the layers draw on that same stack the
 * armor and held item grow with the body.
 */
package com.norravan.towerdefenseunits.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norravan.towerdefenseunits.client.model.ReinforcedGiantArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedGiantArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedGiantModel;
import com.norravan.towerdefenseunits.entities.ReinforcedGiantEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ReinforcedGiantRenderer extends MobRenderer<ReinforcedGiantEntity, ReinforcedGiantModel<ReinforcedGiantEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/minions/reinforced_giant.png");

    /**
     * The giant is the zombie's shape six times over: 3.6 by 12 blocks against 0.6 by 1.8.
     */
    private static final float SCALE = 6.0F;

    public ReinforcedGiantRenderer(EntityRendererProvider.Context context) {
        // The shadow radius scales with the body: 0.5 * 6 = 3.0 blocks.
        super(context, new ReinforcedGiantModel<>(context.m_174023_(ReinforcedGiantModel.LAYER_LOCATION), true), 0.5F * SCALE);
        // The armor layer takes an inner and an outer model, each looked up by its own layer
        // location.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new ReinforcedGiantArmorModel<>(context.m_174023_(ReinforcedGiantArmorModel.LAYER_LOCATION), false),
                new ReinforcedGiantArmorOuterModel<>(context.m_174023_(ReinforcedGiantArmorOuterModel.LAYER_LOCATION), false)));
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    @Override
    protected void m_7546_(ReinforcedGiantEntity giant, PoseStack poseStack, float partialTick) {
        // The same factor on all three axes keeps the model's proportions as built.
        poseStack.m_85841_(SCALE, SCALE, SCALE);
    }

    @Override
    public ResourceLocation m_5478_(ReinforcedGiantEntity entity) { return TEXTURE; }
}
