// Stand-in for the game's class net.minecraft.world.item.alchemy.Potions: the potions the mod names.
package net.minecraft.world.item.alchemy;

public class Potions {
    /** The empty potion, without effects: what a stack without a potion holds. */
    public static final Potion f_43598_ = new Potion("empty");
}
