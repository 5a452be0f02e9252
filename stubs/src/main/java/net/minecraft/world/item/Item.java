// Stand-in for the game's class net.minecraft.world.item.Item: a kind of item, with its stack size, durability and tab.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    private final int maxStackSize, maxDamage;
    private final CreativeModeTab tab;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.tab = properties.tab;
    }

    /** getDefaultInstance: a stack of one. */
    public ItemStack m_7968_() { return new ItemStack(this); }

    /** appendHoverText: adds hint lines to a stack's tooltip; none by default. */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    /** useOn: a player used this item on a block; does nothing by default. */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public CreativeModeTab getCreativeTab() { return tab; }
    public int getMaxStackSize() { return maxStackSize; }
    /** 0 for an item that takes no damage. */
    public int getMaxDamage() { return maxDamage; }

    /** "item.<namespace>.<path>" from the item registry, the key of its name in the lang files. */
    public String getDescriptionId() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_();
    }

    public static class Properties {
        private int maxStackSize = 64, maxDamage;
        private CreativeModeTab tab;

        /** tab: the creative tab the item is listed in. */
        public Properties m_41491_(CreativeModeTab tab) { this.tab = tab; return this; }

        /** stacksTo */
        public Properties m_41487_(int size) { this.maxStackSize = size; return this; }

        /** Makes the item damageable up to the given maximum; such items do not stack. */
        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }
    }
}
