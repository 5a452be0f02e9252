// Stand-in for the game's class net.minecraft.world.item.FlintAndSteelItem: flint and steel, which sets things on fire.
package net.minecraft.world.item;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) { super(properties); }
}
