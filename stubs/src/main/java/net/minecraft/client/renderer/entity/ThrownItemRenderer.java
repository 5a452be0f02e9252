// Stand-in for the game's class net.minecraft.client.renderer.entity.ThrownItemRenderer: draws the item a thrown entity shows.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.ItemStack;

public class ThrownItemRenderer<T extends Entity> extends EntityRenderer<T> {
    private final ItemInHandRenderer itemRenderer;

    public ThrownItemRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemRenderer = context.m_234598_();
    }

    @Override
    public ResourceLocation m_5478_(T entity) {
        return ItemInHandRenderer.ATLAS;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
        // Unlike the game, which turns the item to face the camera and scales it, this draws it
        // unturned and unscaled.
        ItemStack stack = entity instanceof ThrowableItemProjectile thrown ? thrown.m_37454_() : ItemStack.f_41583_;
        itemRenderer.renderItem(stack, pose, buffers);
    }
}
