/*
 * Adds a glow overlay to entities drawn with DoomTombModel. It extends EyesLayer, whose drawing
 * uses the RenderType returned by m_5708_, here one built once from the doomtomb overlay texture.
 */
package com.norravan.towerdefenseunits.client.render.layers;

import com.norravan.towerdefenseunits.client.model.DoomTombModel;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class DoomTombGlowLayer<T extends LivingEntity> extends EyesLayer<T, DoomTombModel<T>> {
    /**
     * Built once as a static, so every layer instance shares the same RenderType.
     */
    private static final RenderType EYES = RenderType.m_110488_(new ResourceLocation("towerdefenseunits","textures/entity/units/offense/doomtomb/doomtomb_overlay.png"));

    public DoomTombGlowLayer(RenderLayerParent<T, DoomTombModel<T>> parent) {
        super(parent);
    }

    /**
     * Returns the shared RenderType on every call rather than creating a new one per frame.
     */
    public RenderType m_5708_() { return EYES; }
}
