/*
 * Covers the six unit items: placing each unit by using its item on a block, the tooltip keys each
 * item adds and their English texts, and breaking a unit with a pickaxe so that the drop places it
 * again with its name and state. Two parallel lists pair item i with entity type i, and each test
 * walks them by index. Unit i goes at x 3 * i, so no two units share a block.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.CataDynamiteEntity;
import com.norravan.towerdefenseunits.entities.DoomTombEntity;
import com.norravan.towerdefenseunits.entities.PlaguingTurretEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J2 to J4: placing units with their items, the items' hints, picking units up with a pickaxe. */
class UnitItemTest {
    final TestWorld world = new TestWorld();
    /**
     * Order matters: the item at each index must place the entity type at the same index of units,
     * and the hint array in the tooltip test follows the same order.
     */
    final List<Item> items = List.of(RegistryHandler.ANGERER.get(), RegistryHandler.TURRET.get(), RegistryHandler.SNIPING_TURRET.get(),
            RegistryHandler.PLAGUING_TURRET.get(), RegistryHandler.CATADYNAMITE.get(), RegistryHandler.DOOMTOMB.get());
    final List<EntityType<?>> units = List.of(ModEntityTypes.Angerer.get(), ModEntityTypes.Turret.get(), ModEntityTypes.SnipingTurret.get(),
            ModEntityTypes.PlaguingTurret.get(), ModEntityTypes.CataDynamite.get(), ModEntityTypes.DoomTomb.get());

    /** The player uses the stack in the hand on the east face of the block at (x, 0, 0); returns what joined the level. */
    private Entity placeAt(Player player, InteractionHand hand, int x) {
        // Takes the entity count first and returns the first entity added after it, which relies
        // on the level's list keeping insertion order; if the use adds nothing, get throws
        // IndexOutOfBoundsException.
        int before = world.level.entities().size();
        player.m_21120_(hand).m_41720_().m_6225_(new UseOnContext(world.level, player, hand, new BlockPos(x, 0, 0), Direction.EAST));
        return world.level.entities().get(before);
    }

    private Entity placeAt(Player player, int x) {
        return placeAt(player, InteractionHand.MAIN_HAND, x);
    }

    @Test
    void eachItemPlacesItsUnitInAPassableBlockOrOnTheClickedFace() {
        for (int i = 0; i < 6; i++) {
            // Indices 0, 2 and 4 click grass and 1, 3 and 5 click stone; the players for indices 0
            // to 2 are creative.
            boolean grass = i % 2 == 0, creative = i < 3;
            world.level.setBlock(new BlockPos(3 * i, 0, 0), (grass ? Blocks.GRASS : Blocks.STONE).m_49966_());
            Player player = world.player(items.get(i));
            player.setCreative(creative);
            player.m_21205_().m_41714_(Component.m_237113_("unit " + i));
            Entity unit = placeAt(player, 3 * i);
            assertEquals(units.get(i), unit.m_6095_());
            // Grass is passable, so the unit takes the clicked block's centre, as i = 2 at x 6.5;
            // stone is not, so the unit goes to the block to the east, as i = 3 at 9 + 1.5 = 10.5.
            assertEquals(3 * i + (grass ? 0.5 : 1.5), unit.m_20185_());
            assertEquals(0.0, unit.m_20186_());
            assertEquals(Component.m_237113_("unit " + i), unit.m_7770_());
            // A creative player keeps the single item, while a survival player's stack goes from 1
            // to 0.
            assertEquals(creative ? 1 : 0, player.m_21205_().m_41613_());
        }
        // An off-hand stack of 2 places a turret too, and one item is taken from that hand,
        // leaving 1.
        Player offhand = world.player(Items.AIR);
        offhand.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(items.get(1), 2));
        assertEquals(units.get(1), placeAt(offhand, InteractionHand.OFF_HAND, 20).m_6095_());
        assertEquals(1, offhand.m_21206_().m_41613_());
    }

    @Test
    void eachItemShowsItsHintAndTheTombItsNocturnalWarningWithTextForEachKey() throws Exception {
        // Reads the English language file as one string; it is not parsed as JSON, only searched
        // by the pattern below.
        String lang = new String(getClass().getResourceAsStream("/assets/towerdefenseunits/lang/en_us.json").readAllBytes(), StandardCharsets.UTF_8);
        // Space-separated key suffixes in item order; only the last item, the tomb, adds a second
        // line.
        String[] hints = {"angerer_hint", "turret_hint", "snipingturret_hint", "plaguingturret_hint", "catadynamite_hint", "doomtomb_hint nocturnal_warning"};
        for (int i = 0; i < 6; i++) {
            List<Component> tooltip = new ArrayList<>();
            items.get(i).m_7373_(new ItemStack(items.get(i)), world.level, tooltip, TooltipFlag.NORMAL);
            List<String> keys = tooltip.stream().map(Component::getKey).toList();
            // The keys must be exactly these, in this order, each with the prefix, as angerer_hint
            // becomes tooltip.towerdefenseunits.angerer_hint.
            assertEquals(List.of(hints[i].split(" ")).stream().map(key -> "tooltip.towerdefenseunits." + key).toList(), keys);
            // Pattern.quote keeps the dots in the key literal; a match needs the quoted key, a
            // colon and a non-empty quoted string, and the key is the failure message.
            for (String key : keys)
                assertTrue(Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"[^\"]+\"").matcher(lang).find(), key);
        }
    }

    @Test
    void aPickaxeHitDropsTheUnitWithNameAndStateThatPlacingRestoresButAPlaguingCloneDropsNothing() {
        // One pickaxe player breaks every unit, while each unit gets a fresh placer.
        Player miner = world.player(Items.IRON_PICKAXE);
        for (int i = 0; i < 6; i++) {
            Player placer = world.player(items.get(i));
            placer.m_21205_().m_41714_(Component.m_237113_("unit " + i));
            Entity unit = placeAt(placer, 3 * i);
            // Before the hit, the tomb gets a sneaking use of f_42747_ and the dynamite one of
            // flint and steel, giving the state that the checks after placing again expect: a mage
            // tomb, and flint and steel in the dynamite's off hand.
            if (unit instanceof DoomTombEntity tomb) world.sneakUse(tomb, Items.f_42747_);
            if (unit instanceof CataDynamiteEntity cata) world.sneakUse(cata, Items.FLINT_AND_STEEL);
            // A single pickaxe attack must kill the unit and leave an item entity that holds its
            // item.
            miner.attack(unit);
            assertFalse(unit.m_6084_());
            Item item = items.get(i);
            // Drops from earlier rounds stay in the level, so the search filters by this round's
            // item, and orElseThrow fails the test if there is none.
            ItemStack drop = world.all(ItemEntity.class).stream().map(ItemEntity::m_32055_).filter(s -> s.m_41720_() == item).findFirst().orElseThrow();
            assertEquals(items.get(i), drop.m_41720_());
            assertEquals(Component.m_237113_("unit " + i), drop.m_41611_());

            // A fresh player with an empty hand places the dropped stack at the same spot.
            Player again = world.player(Items.AIR);
            again.setItemInHand(InteractionHand.MAIN_HAND, drop);
            Entity placed = placeAt(again, 3 * i);
            assertEquals(units.get(i), placed.m_6095_());
            assertEquals(Component.m_237113_("unit " + i), placed.m_7770_());
            if (placed instanceof DoomTombEntity tomb) assertTrue(tomb.isMage());
            if (placed instanceof CataDynamiteEntity cata) assertEquals(Items.FLINT_AND_STEEL, cata.m_21206_().m_41720_());
        }
        // Spawned directly as a clone, at z 20.5, away from the row of units.
        PlaguingTurretEntity clone = world.spawn(ModEntityTypes.PlaguingTurret.get(), 0.5, 20.5);
        clone.setClone(true);
        int drops = world.all(ItemEntity.class).size();
        miner.attack(clone);
        // The hit adds no item entity, and the clone is left with 14 health, so it survives the
        // hit.
        assertEquals(drops, world.all(ItemEntity.class).size());
        assertEquals(14.0F, clone.m_21223_());
    }
}
