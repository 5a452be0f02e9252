/*
 * Tests the basic turret shooting a zombie, its ultimate started by a sneaking use of the item
 * f_41959_, and a unit arrow fired on its own. JUnit makes a new instance per test, so each test
 * gets a fresh TestWorld. Waits tick one step at a time until an arrow or damage appears, with a
 * cap so that a turret that never fires fails the test instead of hanging it.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.TurretEntity;
import com.norravan.towerdefenseunits.entities.projectile.UnitArrowEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** J9 turret and J10 unit arrows. */
class TurretTest {
    final TestWorld w = new TestWorld();

    /** Arrows of the shooter that joined the level in the last tick. */
    int newArrows(TurretEntity shooter) {
        // Keeps only arrows whose f_19797_ is still 0 and whose owner is this shooter, which
        // leaves out arrows from earlier ticks and from other turrets.
        return (int) w.all(UnitArrowEntity.class).stream().filter(a -> a.f_19797_ == 0 && a.m_37282_() == shooter).count();
    }

    @Test
    void shootsBurningUnitArrowsAtTheEnemyItTargets() {
        TurretEntity turret = w.spawn(ModEntityTypes.Turret.get(), 0.5, 0.5);
        turret.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.FLINT_AND_STEEL));
        Zombie zombie = w.zombie(8.5, 0.5);
        // Gives up after 200 ticks; if no arrow came, get(0) below throws and the test fails.
        for (int i = 0; i < 200 && w.all(UnitArrowEntity.class).isEmpty(); i++) w.tick(1);
        UnitArrowEntity arrow = w.all(UnitArrowEntity.class).get(0);
        assertSame(zombie, turret.m_5448_());
        assertSame(turret, arrow.m_37282_());
        assertTrue(arrow.m_6060_());
        // The turret is at x 0.5 and the zombie at x 8.5, so an arrow aimed at it must move east,
        // faster than one block a tick.
        assertTrue(arrow.m_20184_().f_82479_ > 1);
        // Waits up to 20000 ticks for the zombie's health to drop below its starting 20; the
        // burning checks go with the flint and steel put in the turret's off hand.
        for (int i = 0; i < 20000 && zombie.m_21223_() == 20; i++) w.tick(1);
        assertTrue(zombie.m_21223_() < 20);
        assertTrue(zombie.m_6060_());
    }

    @Test
    void ultimateRainsTwentyArrowsATickFor99TicksOneTurretWithin40AtATime() {
        TurretEntity turret = w.spawn(ModEntityTypes.Turret.get(), 0.5, 0.5);
        // The near turret is 30 blocks away and the far one 45, on either side of the 40-block
        // limit in the test's name.
        TurretEntity near = w.spawn(ModEntityTypes.Turret.get(), 30.5, 0.5);
        TurretEntity far = w.spawn(ModEntityTypes.Turret.get(), 45.5, 0.5);
        Player player = w.player(Items.f_41959_);
        // A plain use passes; only a sneaking use is taken, and it uses up the item in hand.
        assertEquals(InteractionResult.PASS, player.interactOn(turret, InteractionHand.MAIN_HAND));
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, player.interactOn(turret, InteractionHand.MAIN_HAND));
        assertTrue(player.m_21205_().m_41619_());
        // While the first turret's ultimate runs, a turret 30 blocks away is refused, but the one
        // 45 blocks away may start its own.
        assertEquals(InteractionResult.PASS, w.sneakUse(near, Items.f_41959_));
        assertFalse(near.isUsingUltra());
        assertEquals(InteractionResult.CONSUME, w.sneakUse(far, Items.f_41959_));
        for (int tick = 1; tick <= 99; tick++) {
            assertTrue(turret.isUsingUltra());
            w.tick(1);
            // Exactly 20 new arrows of this turret on each of the 99 ticks; the far turret's
            // arrows are left out by the owner check.
            assertEquals(20, newArrows(turret));
        }
        // After the 99th tick the ultimate has ended, no arrows follow, and the near turret is now
        // allowed to start one.
        assertFalse(turret.isUsingUltra());
        w.tick(1);
        assertEquals(0, newArrows(turret));
        assertEquals(InteractionResult.CONSUME, w.sneakUse(near, Items.f_41959_));
    }

    @Test
    void unitArrowPassesNonEnemiesAndHurtsTheEnemy() {
        Player player = w.player(Items.AIR);
        player.m_6034_(3.5, 0, 0.5);
        w.level.m_7967_(player);
        Zombie zombie = w.zombie(8.5, 0.5);
        UnitArrowEntity arrow = w.spawn(ModEntityTypes.UnitArrow.get(), 0.5, 0.5);
        arrow.m_6034_(0.5, 1, 0.5);
        // Given direction (1, 0, 0) and 1.6, the arrow heads east along the row at y 1, so it
        // reaches the player at x 3.5 before the zombie at x 8.5.
        arrow.m_6686_(1, 0, 0, 1.6F, 0);
        w.tick(8);
        // The player keeps its full 20 health, while the zombie is hurt and the arrow is gone.
        assertEquals(20, player.m_21223_());
        assertTrue(zombie.m_21223_() < 20);
        assertTrue(arrow.isRemoved());
    }
}
