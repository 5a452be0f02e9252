// Stand-in for the game's class net.minecraft.world.item.ArrowItem: an arrow that bows and units shoot.
package net.minecraft.world.item;

public class ArrowItem extends Item {
    public ArrowItem(Properties properties) { super(properties); }
}
