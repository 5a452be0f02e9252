// Stand-in for the game's class net.minecraft.world.item.TippedArrowItem: an arrow carrying a potion (see PotionUtils).
package net.minecraft.world.item;

public class TippedArrowItem extends ArrowItem {
    public TippedArrowItem(Properties properties) { super(properties); }
}
