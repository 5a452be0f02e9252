/*
 * Drives doom tombs in a TestWorld to check when arms rise, which undead each arm kind summons,
 * and the sneak-use upgrade and ultimate. tomb spawns a tomb and puts it on the scoreboard team
 * "tombs", so tests can check that summoned mobs share the tomb's team object. owner reads the
 * owner from any of the five summoned classes. nextSummoned keeps the world at night and returns
 * the first mob that joins. The first test keeps summoning until it has seen all four arm kinds.
 * The second places tombs at distances 8 and 20 to check how far the ultimate reaches.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.*;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** J16: the doom tomb raises arms at night and summons undead of the arm's kind; the mage upgrade; the ultimate. */
class DoomTombTest {
    final TestWorld w = new TestWorld();

    DoomTombEntity tomb(double x, double z) {
        DoomTombEntity tomb = w.spawn(ModEntityTypes.DoomTomb.get(), x, z);
        w.level.m_6188_().m_6546_(tomb.m_20149_(), w.level.m_6188_().addPlayerTeam("tombs"));
        return tomb;
    }

    static Object owner(Entity undead) {
        // The pattern checks run in turn, and anything that is none of the first four is cast to
        // the giant, which throws ClassCastException for any other class.
        return undead instanceof ReinforcedZombieEntity e ? e.getOwner() : undead instanceof ReinforcedSkeletonEntity e ? e.getOwner()
                : undead instanceof ReinforcedSkeleMageEntity e ? e.getOwner() : undead instanceof ReinforcedZombMageEntity e ? e.getOwner()
                : ((ReinforcedGiantEntity) undead).getOwner();
    }

    /** Ticks the night until a new mob joins the level. */
    Mob nextSummoned() {
        // Gives up after 100000 ticks. fail returns a generic type, so it type-checks as the Mob
        // return.
        for (int t = 0; t < 100000; t++) {
            // Set before every tick, so time moving on inside the world cannot turn it to day.
            w.level.setDayTime(14000);
            w.tick(1);
            for (Mob mob : w.all(Mob.class))
                if (mob.f_19797_ == 0) return mob;
        }
        return fail("nothing summoned");
    }

    @Test
    void atNightTheArmsKindDecidesTheUndeadRisingBelowWithOwnerTeamAndTarget() {
        DoomTombEntity tomb = tomb(0.5, 0.5);
        Zombie enemy = w.zombie(6.5, 0.5);
        // A whole day of ticks must give the tomb the enemy 6 away as its target, and the level
        // must still hold only the tomb and the zombie.
        w.tick(12000);
        assertSame(enemy, tomb.m_5448_());
        assertEquals(2, w.level.entities().size(), "no arm by day");

        Map<Integer, Class<?>> kinds = Map.of(1, ReinforcedSkeletonEntity.class, 2, ReinforcedZombieEntity.class,
                3, ReinforcedSkeleMageEntity.class, 4, ReinforcedZombMageEntity.class);
        Set<Integer> seen = new HashSet<>();
        // Summons until all four kinds have appeared, failing after 300 summons.
        for (int i = 0; seen.size() < 4; i++) {
            assertTrue(i < 300);
            if (i == 30) {
                assertEquals(Set.of(1, 2), seen, "a plain tomb raises only skeletons and zombies");
                // After 30 summons only kinds 1 and 2 are allowed; sneak-using this item (the one
                // the second test uses to make a mage tomb) opens up kinds 3 and 4.
                w.sneakUse(tomb, Items.f_42747_);
            }
            Mob undead = nextSummoned();
            seen.add(tomb.getEmergingArmType());
            assertInstanceOf(kinds.get(tomb.getEmergingArmType()), undead);
            // Each summoned undead starts at y -2, below the tomb's ground level.
            assertEquals(-2, undead.m_20186_());
            assertSame(tomb, owner(undead));
            assertSame(tomb.m_5647_(), undead.m_5647_());
            assertSame(enemy, undead.m_5448_());
            undead.m_146870_();
        }
    }

    @Test
    void sneakUseMakesAMageTombOrRaisesNearbyTombsArmsAndTheGiant() {
        // near is 8 away in x, mage 8 away in z, far 20 away: the ultimate should reach the first
        // two and not far.
        DoomTombEntity tomb = tomb(0.5, 0.5), near = tomb(8.5, 0.5), mage = tomb(0.5, 8.5), far = tomb(20.5, 0.5);
        Zombie enemy = w.zombie(0.5, -12.5);
        Player player = w.player(Items.f_42747_);
        // Using the item without sneaking does nothing; with shift held it makes a mage tomb and
        // the held stack ends up empty.
        assertEquals(InteractionResult.PASS, player.interactOn(mage, InteractionHand.MAIN_HAND));
        assertFalse(mage.isMage());
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, player.interactOn(mage, InteractionHand.MAIN_HAND));
        assertTrue(mage.isMage());
        assertTrue(player.m_21205_().m_41619_());

        // The ultimate needs a target, so this waits up to 1000 ticks for one.
        for (int i = 0; i < 1000 && tomb.m_5448_() == null; i++) w.tick(1);
        assertEquals(InteractionResult.CONSUME, w.sneakUse(tomb, Items.f_41959_));
        assertEquals(InteractionResult.PASS, w.sneakUse(tomb, Items.f_41959_), "not restarted while on");
        assertTrue(tomb.isUsingUltra());
        // Nearby tombs start an arm at frame 1, a plain tomb with kind 1 or 2 and the mage tomb
        // with kind 3 or 4.
        assertTrue(List.of(1, 2).contains(near.getEmergingArmType()) && near.getEmergingArmFrame() == 1);
        assertTrue(List.of(3, 4).contains(mage.getEmergingArmType()) && mage.getEmergingArmFrame() == 1);
        assertEquals(0, far.getEmergingArmFrame());

        // The giant comes exactly on the 100th tick after the ultimate starts, at y -12, and the
        // ultra flag ends on that same tick.
        w.tick(99);
        assertEquals(7, w.all(Mob.class).size(), "the two tombs' undead, no giant yet");
        w.tick(1);
        ReinforcedGiantEntity giant = w.all(ReinforcedGiantEntity.class).get(0);
        assertEquals(-12, giant.m_20186_());
        assertSame(tomb, owner(giant));
        assertSame(tomb.m_5647_(), giant.m_5647_());
        assertSame(enemy, giant.m_5448_());
        assertFalse(tomb.isUsingUltra());
    }
}
