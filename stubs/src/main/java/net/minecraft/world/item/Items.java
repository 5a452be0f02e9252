// Stand-in for the game's class net.minecraft.world.item.Items: the game's items that the mod names.
package net.minecraft.world.item;

import java.lang.reflect.Field;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /** The item of an empty stack (game's part). */
    public static final Item AIR = item();

    /** Sneak-used on a unit, starts its ultimate (a doom tomb's too). */
    public static final Item f_41959_ = item();
    /** Sneak-used on a doom tomb, makes it a mage tomb. */
    public static final Item f_42747_ = item();
    /** The look of the plaguing ball. */
    public static final Item f_42518_ = item();
    /** The bow whose default stack the turrets hand to getArrow. */
    public static final BowItem f_42411_ = new BowItem(new Item.Properties().durability(384));
    /** The arrow. */
    public static final ArrowItem f_42412_ = new ArrowItem(new Item.Properties());
    /** The tipped arrow; its potion and effects are kept in the stack's tag (PotionUtils). */
    public static final TippedArrowItem f_42738_ = new TippedArrowItem(new Item.Properties());

    /** Weapon tiers 1 to 4 of the reinforced skeletons. */
    public static final Item f_42425_ = item(), f_42430_ = item(), f_42383_ = item(), f_42388_ = item();
    /** Weapon tiers 1 to 4 of the reinforced zombies, zombie mages and giants. */
    public static final Item f_42426_ = item(), f_42431_ = item(), f_42384_ = item(), f_42389_ = item();

    /** Armour tiers 1 to 4 of the reinforced undead (durabilities are the stand-in's own): head. */
    public static final Item f_42407_ = armour(60), f_42476_ = armour(160), f_42468_ = armour(180), f_42472_ = armour(360);
    /** chest */
    public static final Item f_42408_ = armour(80), f_42477_ = armour(240), f_42469_ = armour(240), f_42473_ = armour(520);
    /** legs */
    public static final Item f_42462_ = armour(75), f_42478_ = armour(225), f_42470_ = armour(225), f_42474_ = armour(490);
    /** feet */
    public static final Item f_42463_ = armour(65), f_42479_ = armour(195), f_42471_ = armour(195), f_42475_ = armour(430);

    /** Game's part: a shield, flint and steel, and a pickaxe (picks units up). */
    public static final ShieldItem SHIELD = new ShieldItem(new Item.Properties().durability(336));
    public static final FlintAndSteelItem FLINT_AND_STEEL = new FlintAndSteelItem(new Item.Properties().durability(64));
    public static final PickaxeItem IRON_PICKAXE = new PickaxeItem(new Item.Properties().durability(250));

    /** The game's items are registered before any mod's, each under its field's name, so stacks of them can be saved. */
    static {
        for (Field field : Items.class.getFields()) {
            try {
                ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", field.getName().toLowerCase()), (Item) field.get(null));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Item item() { return new Item(new Item.Properties()); }

    private static Item armour(int durability) { return new Item(new Item.Properties().durability(durability)); }
}
