/*
 * Checks the skeletons and zombies a doom tomb summons, and the giant and mages too for the owner
 * link after reload. Every test shares the fields' single tomb at the origin. summon sets the arm
 * kind, calls summonUndead and takes the last entity in the level's list as the new one. Tests
 * cover rising through the ground, melee, turning a killer onto the tomb, gear tiers and drops,
 * burning in daylight, following the tomb, and the 1200-tick lifespan.
 */
package com.norravan.towerdefenseunits;

import static net.minecraft.world.entity.EquipmentSlot.*;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.DoomTombEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedGiantEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** J17: the reinforced skeleton (arm kind 1) and zombie (arm kind 2) a doom tomb summons, and the owner each summoned undead keeps when reloaded. */
class ReinforcedUndeadTest {
    final TestWorld w = new TestWorld();
    final DoomTombEntity tomb = w.spawn(ModEntityTypes.DoomTomb.get(), 0.5, 0.5);

    PathfinderMob summon(int kind) {
        tomb.setEmergingArmType(kind);
        tomb.summonUndead();
        // Relies on the level list keeping insertion order, so the summon's entity is last. The
        // cast throws if that entity is not a PathfinderMob.
        return (PathfinderMob) w.level.entities().get(w.level.entities().size() - 1);
    }

    @Test
    void summonedUndeadRiseThroughTheGroundFightAndTurnTheirKillerOnTheTomb() {
        w.level.setDayTime(14000);
        for (int kind = 1; kind <= 2; kind++) {
            Zombie enemy = w.zombie(3.5, 0.5);
            PathfinderMob undead = summon(kind);
            // Right after summoning, the damage the later check calls "hurt in a wall" is refused.
            assertFalse(undead.m_6469_(DamageSource.f_19310_, 1));
            for (int t = 0; t < 10; t++) {
                w.tick(1);
                assertTrue(undead.f_19794_, "passes through blocks while rising");
            }
            // On the 11th tick the undead stops passing through blocks, stands above y 0 and still
            // has full health.
            w.tick(1);
            assertFalse(undead.f_19794_);
            assertTrue(undead.m_20186_() > 0);
            assertEquals(undead.m_21233_(), undead.m_21223_());
            assertTrue(undead.m_6469_(DamageSource.f_19310_, 1), "hurt in a wall once risen");

            // Up to 1000 ticks for the undead to hit the enemy in melee.
            for (int t = 0; t < 1000 && enemy.m_21188_() != undead; t++) w.tick(1);
            assertTrue(enemy.m_21223_() < enemy.m_21233_(), "hit in melee");
            enemy.m_6710_(undead);
            // The enemy targets the undead and kills it with max-health damage, after which the
            // enemy's target must be the tomb.
            assertTrue(undead.m_6469_(DamageSource.m_19370_(enemy), undead.m_21233_()));
            assertSame(tomb, enemy.m_5448_(), "the killer is turned on the tomb");
            // Removed so the next kind's loop starts with a single enemy.
            enemy.m_146870_();
        }
    }

    @Test
    void aReloadedUndeadOrGiantStillTurnsItsKillerOnTheTomb() {
        // The giant and all four kinds are collected first and then each one is reloaded through
        // w.reload, so the tomb link must survive saving and loading. Each is killed with 10000
        // damage by a fresh zombie, whose target must then be the tomb.
        tomb.summonGiant();
        List<PathfinderMob> summoned = new ArrayList<>(w.all(ReinforcedGiantEntity.class));
        for (int kind = 1; kind <= 4; kind++) summoned.add(summon(kind));
        for (PathfinderMob undead : summoned) {
            PathfinderMob loaded = w.reload(undead);
            Zombie enemy = w.zombie(3.5, 0.5);
            enemy.m_6710_(loaded);
            loaded.m_6469_(DamageSource.m_19370_(enemy), 10000);
            assertSame(tomb, enemy.m_5448_(), loaded.m_20078_());
            enemy.m_146870_();
        }
    }

    @Test
    void gearComesInTiersAndIsNeverDropped() {
        // Four tiers per armour slot plus four weapons per kind make 20 distinct items, the count
        // the loop waits for.
        Map<EquipmentSlot, List<Item>> tiers = Map.of(HEAD, List.of(f_42407_, f_42476_, f_42468_, f_42472_),
                CHEST, List.of(f_42408_, f_42477_, f_42469_, f_42473_), LEGS, List.of(f_42462_, f_42478_, f_42470_, f_42474_),
                FEET, List.of(f_42463_, f_42479_, f_42471_, f_42475_));
        for (int kind = 1; kind <= 2; kind++) {
            List<Item> weapons = kind == 1 ? List.of(f_42425_, f_42430_, f_42383_, f_42388_) : List.of(f_42426_, f_42431_, f_42384_, f_42389_);
            Set<Item> seen = new HashSet<>();
            // Summons and kills until all 20 items have appeared, failing after 20000 summons; the
            // seen set starts empty for each kind.
            for (int i = 0; seen.size() < 20; i++) {
                assertTrue(i < 20000);
                PathfinderMob undead = summon(kind);
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    Item item = undead.m_6844_(slot).m_41720_();
                    if (item == AIR) continue;
                    // Any non-empty main-hand item must be one of the kind's weapons, and any
                    // armour piece must belong to its own slot's tier list.
                    assertTrue(slot == MAINHAND ? weapons.contains(item) : tiers.get(slot).contains(item), slot + " " + item);
                    seen.add(item);
                }
                undead.m_6074_();
            }
        }
        // Every summoned undead was killed, yet no item entity exists, so nothing was dropped.
        assertTrue(w.all(ItemEntity.class).isEmpty());
    }

    @Test
    void burnsInDaylightUnlessAHelmetWhichWearsInstead() {
        for (int kind = 1; kind <= 2; kind++) {
            PathfinderMob bare = summon(kind), helmed = summon(kind);
            // bare has an empty head slot, and helmed wears the first helmet of the HEAD tier
            // list.
            bare.m_8061_(HEAD, ItemStack.f_41583_);
            helmed.m_8061_(HEAD, new ItemStack(f_42407_));
            w.level.setDayTime(14000);
            w.tick(1);
            assertFalse(bare.m_6060_(), "not at night");
            // At night bare does not burn; one tick of day time sets it burning.
            w.level.setDayTime(0);
            w.tick(1);
            assertTrue(bare.m_6060_());
            // helmed does not burn while its helmet lasts (up to 1000 ticks), and burns one tick
            // after the head slot empties.
            for (int t = 0; t < 1000 && !helmed.m_6844_(HEAD).m_41619_(); t++) {
                assertFalse(helmed.m_6060_());
                w.tick(1);
            }
            w.tick(1);
            assertTrue(helmed.m_6060_(), "burns once the helmet is worn out");
        }
    }

    @Test
    void followsTheTombFrom15AwayAndSinksAfter1200Ticks() {
        w.level.setDayTime(14000);
        for (int kind = 1; kind <= 2; kind++) {
            PathfinderMob undead = summon(kind);
            w.tick(20);
            // 14 from the tomb it stays exactly where it was put for 40 ticks.
            undead.m_6034_(14.5, 0, 0.5);
            w.tick(40);
            assertEquals(14.5, undead.m_20185_(), "stays 14 away");
            // 15 away it walks back to within 3.5 of the tomb inside 100 ticks.
            undead.m_6034_(15.5, 0, 0.5);
            w.tick(100);
            assertTrue(undead.m_20270_(tomb) < 3.5);
            // Ticks until f_19797_ reaches 1200: for example, 160 gives 1040 ticks. It is alive
            // then and dead one tick later.
            w.tick(1200 - undead.f_19797_);
            assertTrue(undead.m_6084_());
            w.tick(1);
            assertFalse(undead.m_6084_());
        }
    }
}
