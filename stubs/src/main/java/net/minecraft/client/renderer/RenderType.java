// Stand-in for the game's class net.minecraft.client.renderer.RenderType: names how a draw is made and from which texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public final class RenderType {
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public String name() {
        return name;
    }

    /** The texture drawn from; null for armour, whose material textures the stand-in does not keep. */
    public ResourceLocation texture() {
        return texture;
    }

    /** eyes: the texture drawn full-bright over the model. */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType armorCutoutNoCull() {
        return new RenderType("armor_cutout_no_cull", null);
    }

    @Override
    public String toString() {
        return name + "(" + texture + ")";
    }
}
