// Stand-in for the game's class net.minecraft.client.model.geom.builders.CubeDeformation: how far a box is inflated on each side.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }
}
