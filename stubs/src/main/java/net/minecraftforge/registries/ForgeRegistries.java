// Stand-in for the game's class net.minecraftforge.registries.ForgeRegistries: the game's registries the mod fills.
package net.minecraftforge.registries;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create("sound_event");

    private static <V> IForgeRegistry<V> create(String name) {
        return new ForgeRegistry<>(new ResourceLocation("minecraft", name));
    }

    /** The loader's part: every registry, in the order their RegisterEvents fire. */
    public static List<IForgeRegistry<?>> all() {
        return List.of(SOUND_EVENTS, ITEMS, ENTITY_TYPES);
    }
}
