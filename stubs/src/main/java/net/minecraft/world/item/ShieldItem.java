// Stand-in for the game's class net.minecraft.world.item.ShieldItem: a shield.
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Properties properties) { super(properties); }
}
