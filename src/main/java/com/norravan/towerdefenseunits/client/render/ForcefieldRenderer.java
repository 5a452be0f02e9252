/*
 * Draws the forcefield on the client with a look that follows its wear: the model is built once,
 * and the texture comes from a four-entry table indexed by the entity's damage stage, so the
 * field's appearance changes as getDamage() climbs from 0 to 3.
 */
package com.norravan.towerdefenseunits.client.render;

import com.norravan.towerdefenseunits.client.model.ForcefieldModel;
import com.norravan.towerdefenseunits.entities.misc.ForcefieldEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ForcefieldRenderer extends MobRenderer<ForcefieldEntity, ForcefieldModel<ForcefieldEntity>> {
    /**
     * One texture per damage stage, from a whole field (0) to a nearly broken one (3).
     */
    private static final ResourceLocation[] TEXTURES = {
            new ResourceLocation("towerdefenseunits", "textures/entity/misc/forcefield/forcefield_stage0.png"),
            new ResourceLocation("towerdefenseunits", "textures/entity/misc/forcefield/forcefield_stage1.png"),
            new ResourceLocation("towerdefenseunits", "textures/entity/misc/forcefield/forcefield_stage2.png"),
            new ResourceLocation("towerdefenseunits", "textures/entity/misc/forcefield/forcefield_stage3.png")};

    public ForcefieldRenderer(EntityRendererProvider.Context context) {
        // A shadow radius of 0.0 means no shadow.
        super(context, new ForcefieldModel<>(context.m_174023_(ForcefieldModel.LAYER_LOCATION)), 0.0F);
    }

    /**
     * The synced damage stage (0 to 3) picks the texture.
     */
    @Override
    public ResourceLocation m_5478_(ForcefieldEntity entity) {
        // For example a stage of 2 picks forcefield_stage2.png; a value outside 0 to 3 would fall
        // off the array and throw ArrayIndexOutOfBoundsException.
        return TEXTURES[entity.getDamage()];
    }
}
