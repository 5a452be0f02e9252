// Stand-in for the game's class com.mojang.blaze3d.vertex.VertexConsumer: records what is drawn into it instead of drawing it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;

public class VertexConsumer {
    /**
     * One drawn box: the render type it went to (null for a bare consumer), the model part (or
     * "item", "arrow") that drew it, the item it shows (null if none), and its bounds after the
     * pose, in blocks ({x, y, z} each).
     */
    public record Drawn(RenderType renderType, String part, ItemStack item, float[] min, float[] max) {}

    private final RenderType renderType;
    private final ItemStack item;
    private final List<Drawn> drawn;

    /** Records into its own list, with no render type. */
    public VertexConsumer() {
        this(null, null, new ArrayList<>());
    }

    public VertexConsumer(RenderType renderType, List<Drawn> drawn) {
        this(renderType, null, drawn);
    }

    private VertexConsumer(RenderType renderType, ItemStack item, List<Drawn> drawn) {
        this.renderType = renderType;
        this.item = item;
        this.drawn = drawn;
    }

    /** The same consumer, recording that what is drawn shows this item (armour, held items). */
    public VertexConsumer forItem(ItemStack item) {
        return new VertexConsumer(renderType, item, drawn);
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    /** Records the box from (x0, y0, z0) to (x1, y1, z1) where the pose puts it. */
    public void box(String part, PoseStack pose, float x0, float y0, float z0, float x1, float y1, float z1) {
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (int i = 0; i < 8; i++) {
            float[] p = pose.transform((i & 1) == 0 ? x0 : x1, (i & 2) == 0 ? y0 : y1, (i & 4) == 0 ? z0 : z1);
            for (int a = 0; a < 3; a++) {
                min[a] = Math.min(min[a], p[a]);
                max[a] = Math.max(max[a], p[a]);
            }
        }
        drawn.add(new Drawn(renderType, part, item, min, max));
    }
}
