// Stand-in for the game's class net.minecraft.world.item.CreativeModeTab: a creative inventory tab with its icon.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
    private final String label;
    private ItemStack icon;

    public CreativeModeTab(String label) { this.label = label; }

    /** makeIcon */
    public abstract ItemStack m_6976_();

    public String getLabel() { return label; }

    /** The icon, made by m_6976_ on first use. */
    public ItemStack getIconItem() {
        if (icon == null) icon = m_6976_();
        return icon;
    }
}
