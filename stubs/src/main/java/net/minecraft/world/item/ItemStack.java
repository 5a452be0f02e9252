// Stand-in for the game's class net.minecraft.world.item.ItemStack: a count of an item, with tag, damage and custom name.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** The empty stack. */
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;
    private Component hoverName;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item == null ? Items.AIR : item;
        this.count = count;
    }

    /** getItem: AIR for an empty stack. */
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    /** isEmpty: no item or no count left. */
    public boolean m_41619_() { return this == f_41583_ || item == Items.AIR || count <= 0; }
    /** getCount */
    public int m_41613_() { return m_41619_() ? 0 : count; }
    /** shrink: takes n away from the count. */
    public void m_41774_(int n) { count -= n; }

    /** copy: the same item, count, tag (copied) and custom name. */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        copy.hoverName = hoverName;
        return copy;
    }

    /** getTag: null when the stack has none. */
    public CompoundTag m_41783_() { return tag; }
    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    /** getTagElement: the compound stored under key in the tag, or null. */
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.get(key) instanceof CompoundTag element ? element : null;
    }
    /** getOrCreateTagElement: the compound stored under key, made and stored when missing; writes go to the stack. */
    public CompoundTag m_41698_(String key) {
        CompoundTag element = m_41737_(key);
        if (element == null) {
            element = new CompoundTag();
            m_41784_().put(key, element);
        }
        return element;
    }

    /** setHoverName: a custom name; null clears it. */
    public ItemStack m_41714_(Component name) { hoverName = name; return this; }
    /** getHoverName: the custom name, else the item's translatable name. */
    public Component m_41611_() { return hoverName != null ? hoverName : Component.m_237115_(item.getDescriptionId()); }
    /** hasCustomHoverName */
    public boolean m_41788_() { return hoverName != null; }

    /** isDamageableItem */
    public boolean m_41763_() { return !m_41619_() && item.getMaxDamage() > 0; }
    /** getDamageValue: stored as "Damage" in the tag. */
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    /** setDamageValue: never below 0. */
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    /** getMaxDamage */
    public int m_41776_() { return item.getMaxDamage(); }

    /** Writes the item's id, the count and the tag (game's part: saving a mob's hands). */
    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        if (id != null) out.putString("id", id.toString());
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.put("tag", tag.copy());
        return out;
    }

    /** The stack a save holds; empty for an unknown id. */
    public static ItemStack of(CompoundTag saved) {
        Item item = saved.contains("id") ? ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.getString("id"))) : null;
        if (item == null || item == Items.AIR) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        if (saved.contains("tag")) stack.tag = saved.getCompound("tag").copy();
        return stack;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41611_().getString(); }
}
