// Stand-in for the game's class net.minecraft.world.entity.projectile.ItemSupplier: an entity that shows an item.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack m_7846_();
}
