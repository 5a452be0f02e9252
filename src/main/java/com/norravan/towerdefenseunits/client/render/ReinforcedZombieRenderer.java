/*
 * Sets up the client-side drawing of ReinforcedZombieEntity with one fixed texture. It follows the
 * mage renderer's layout: a body model, then an armor layer with its own inner and outer armor
 * models, then a held-item layer, each model baked from the context by its LAYER_LOCATION.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.ReinforcedZombieArmorModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombieArmorOuterModel;
import com.norravan.towerdefenseunits.client.model.ReinforcedZombieModel;
import com.norravan.towerdefenseunits.entities.ReinforcedZombieEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ReinforcedZombieRenderer extends MobRenderer<ReinforcedZombieEntity, ReinforcedZombieModel<ReinforcedZombieEntity>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("towerdefenseunits", "textures/entity/minions/reinforced_zombie.png");

    public ReinforcedZombieRenderer(EntityRendererProvider.Context context) {
        // The body model gets true while both armor models get false, so the flag separates body
        // and armor setup; 0.5F is the shadow radius.
        super(context, new ReinforcedZombieModel<>(context.m_174023_(ReinforcedZombieModel.LAYER_LOCATION), true), 0.5F);
        // Inner armor model first, outer second, matching HumanoidArmorLayer's argument order.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new ReinforcedZombieArmorModel<>(context.m_174023_(ReinforcedZombieArmorModel.LAYER_LOCATION), false),
                new ReinforcedZombieArmorOuterModel<>(context.m_174023_(ReinforcedZombieArmorOuterModel.LAYER_LOCATION), false)));
        // Held items are drawn by the item-in-hand layer using the renderer from
        // context.m_234598_().
        this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
    }

    /**
     * One texture for all reinforced zombies; nothing varies by entity state.
     */
    @Override
    public ResourceLocation m_5478_(ReinforcedZombieEntity entity) { return TEXTURE; }
}
