/*
 * Checks that loading the mod fills its registries and config. Building a TestWorld is what
 * triggers the loading, and the world itself is never used. The test then counts creative-tab
 * items, entity types, sound events and attribute registrations. It also checks the config
 * defaults and the common config file written under target/game/config.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.config.TowerDefenseConfig;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;
import com.norravan.towerdefenseunits.util.TowerDefenseSoundEvents;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** J1: loading the mod fills the registries, the creative tab, the attributes and the config. */
class ModLoadingTest {
    @Test
    void loadingRegistersItemsEntitiesSoundsAttributesAndConfig() throws Exception {
        // Kept only for the loading side effect; the instance is thrown away.
        new TestWorld();
        List<Item> inTab = ForgeRegistries.ITEMS.getValues().stream()
                .filter(item -> item.getCreativeTab() == TowerDefenseUnitsMod.TOWERDEFENSEUNITS_GROUP).toList();
        // Exactly 6 items are in the mod's tab, including the doom tomb, and the tab icon is the
        // turret item.
        assertEquals(6, inTab.size());
        assertTrue(inTab.contains(RegistryHandler.DOOMTOMB.get()));
        assertEquals(RegistryHandler.TURRET.get(), TowerDefenseUnitsMod.TOWERDEFENSEUNITS_GROUP.getIconItem().m_41720_());

        assertEquals(18, ModEntityTypes.ENTITY_TYPES.getEntries().size());
        for (RegistryObject<EntityType<?>> type : ModEntityTypes.ENTITY_TYPES.getEntries()) {
            // Only UnitArrow and PlaguingBall must lack default attributes; every other one of the
            // 18 types must have them.
            boolean projectile = type.get() == ModEntityTypes.UnitArrow.get() || type.get() == ModEntityTypes.PlaguingBall.get();
            assertEquals(!projectile, DefaultAttributes.has(type.get()), type.getId().toString());
        }
        assertEquals("towerdefenseunits:huge_explosion", TowerDefenseSoundEvents.HUGE_EXPLOSION.get().getLocation().toString());
        assertEquals(24, TowerDefenseSoundEvents.SOUND_EVENTS.getEntries().size());

        // Both target lists default to false and empty.
        assertFalse(TowerDefenseConfig.unitTargetList_whiteorblack.get());
        assertTrue(TowerDefenseConfig.unitTargetList.get().isEmpty());
        assertFalse(TowerDefenseConfig.mobAngererlist_whiteorblack.get());
        assertTrue(TowerDefenseConfig.mobAngererList.get().isEmpty());
        // The path is relative to the working directory, and the file must name mobAngererList.
        assertTrue(Files.readString(Path.of("target", "game", "config", "towerdefenseunits-common.toml")).contains("mobAngererList"));
    }
}
