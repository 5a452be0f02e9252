// Stand-in for the game's class net.minecraft.client.renderer.ItemInHandRenderer: draws an item (recorded as one box showing it).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    /** Items are drawn from the game's block and item atlas. */
    public static final ResourceLocation ATLAS = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    public void renderItem(ItemStack stack, PoseStack pose, MultiBufferSource buffers) {
        buffers.getBuffer(RenderType.entityCutoutNoCull(ATLAS)).forItem(stack)
                .box("item", pose, -0.25F, -0.25F, -0.03F, 0.25F, 0.25F, 0.03F);
    }
}
