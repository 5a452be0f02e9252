// Stand-in for the game's class net.minecraft.world.item.BowItem: a bow, which may replace the arrows shot with it.
package net.minecraft.world.item;

import net.minecraft.world.entity.projectile.AbstractArrow;

public class BowItem extends Item {
    public BowItem(Properties properties) { super(properties); }

    /** The arrow this bow shoots in place of the given one; a plain bow keeps it. */
    public AbstractArrow customArrow(AbstractArrow arrow) { return arrow; }
}
