// Stand-in for the game's class net.minecraft.client.model.ArmedModel: a model that can move a pose to one of its hands.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.InteractionHand;

public interface ArmedModel {
    /** Moves the pose to the arm holding that hand's item (the main hand is the right one). */
    void translateToHand(InteractionHand hand, PoseStack pose);
}
