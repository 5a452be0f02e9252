/*
 * Checks the sniping turret's volley and ultimate and the huge arrow's flight, each test in a
 * fresh TestWorld. The volley test waits for the first arrows at a zombie 10 away. The ultimate
 * test starts the ultimate and checks when the huge arrow comes out and which way it aims,
 * retrying as the existing comment explains. The flight test fires a huge arrow straight along x
 * past a player and a zombie and follows it to its removal.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.SnipingTurretEntity;
import com.norravan.towerdefenseunits.entities.projectile.HugeArrowEntity;
import com.norravan.towerdefenseunits.entities.projectile.UnitArrowEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.util.List;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** J11 sniping turret and J12 huge arrow. */
class SnipingTurretTest {
    final TestWorld w = new TestWorld();

    @Test
    void eachRangedAttackFiresTenArrowsAtTheTarget() {
        SnipingTurretEntity sniper = w.spawn(ModEntityTypes.SnipingTurret.get(), 0.5, 0.5);
        Zombie zombie = w.zombie(10.5, 0.5);
        // Waits up to 500 ticks for the first arrows; exactly 10 must exist, each owned by the
        // sniper and moving faster than 2 in x.
        for (int i = 0; i < 500 && w.all(UnitArrowEntity.class).isEmpty(); i++) w.tick(1);
        List<UnitArrowEntity> volley = w.all(UnitArrowEntity.class);
        assertEquals(10, volley.size());
        assertSame(zombie, sniper.m_5448_());
        for (UnitArrowEntity arrow : volley) {
            assertSame(sniper, arrow.m_37282_());
            assertTrue(arrow.m_20184_().f_82479_ > 2);
        }
    }

    @Test
    void ultimateShootsAHugeArrowAtItsTarget59TicksLater() {
        SnipingTurretEntity sniper = w.spawn(ModEntityTypes.SnipingTurret.get(), 0.5, 0.5);
        Zombie zombie = w.zombie(50.5, 0.5);
        for (int i = 0; i < 500 && sniper.m_5448_() == null; i++) w.tick(1);
        // The ultimate clears the target and shoots at whatever the target goal finds again (a 1 in 10 draw
        // each tick): try again on the rare run where none is found in time.
        HugeArrowEntity huge = null;
        for (int tries = 0; huge == null && tries < 10; tries++) {
            assertEquals(InteractionResult.CONSUME, w.sneakUse(sniper, Items.f_41959_));
            assertNull(sniper.m_5448_());
            // For 58 ticks the ultimate stays on with no arrow; on the 59th it ends and the huge
            // arrow may appear.
            w.tick(58);
            assertTrue(sniper.isUsingUltra());
            assertTrue(w.all(HugeArrowEntity.class).isEmpty());
            w.tick(1);
            assertFalse(sniper.isUsingUltra());
            huge = w.all(HugeArrowEntity.class).stream().findFirst().orElse(null);
        }
        assertSame(zombie, sniper.m_5448_());
        double vx = huge.accelerationX;
        // The acceleration vector has length 0.5 and is almost all in x, so it points straight at
        // the zombie 50 east.
        assertEquals(0.5, Math.sqrt(vx * vx + huge.accelerationY * huge.accelerationY + huge.accelerationZ * huge.accelerationZ), 1e-6);
        assertTrue(vx > 0.49);
    }

    @Test
    void hugeArrowFliesStraightDestroysEachEnemyItOverlapsAndIsGoneAfter300Ticks() {
        Player player = w.player(Items.AIR);
        player.m_6034_(10.5, 0, 0.5);
        w.level.m_7967_(player);
        Zombie zombie = w.zombie(20.5, 0.5);
        HugeArrowEntity huge = w.spawn(ModEntityTypes.HugeArrow.get(), 0.5, 0.5);
        huge.m_6034_(0.5, 1, 0.5);
        // Fired along +x at speed 0.5 with no spread, past the player at 10.5 toward the zombie at
        // 20.5.
        huge.shootFromRotation(player, 0, -90, 0, 0.5F, 0);
        // Ticks up to the first overlap; the zombie is still unhurt then and dead one tick later,
        // while the player is never hurt.
        for (int i = 0; i < 100 && !huge.m_20191_().intersects(zombie.m_20191_()); i++) w.tick(1);
        assertEquals(20, zombie.m_21223_());
        w.tick(1);
        assertFalse(zombie.m_6084_());
        assertEquals(20, player.m_21223_());
        w.tick(100 - huge.f_19797_);
        // Reaching 50.5 with y still 1 means 100 steps of 0.5 from x 0.5, with no drop and no
        // slowing.
        assertEquals(50.5, huge.m_20185_(), 1e-6);
        assertEquals(1, huge.m_20186_(), 1e-6);
        // Alive after 201 more ticks and removed on the tick after that.
        w.tick(201);
        assertTrue(huge.m_6084_());
        w.tick(1);
        assertTrue(huge.isRemoved());
    }
}
