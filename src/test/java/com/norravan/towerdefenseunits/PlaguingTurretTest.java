/*
 * Checks the plaguing turret, its ball and its ultimate in a fresh TestWorld per test. turret
 * spawns one on the row z 0.5 at a given x. The first test follows a plagued zombie until it dies
 * and turns into a clone on the turret's team, then checks that the clone's age only advances
 * while it has no target. The second checks that a ball hurts only enemies. The third checks that
 * only one turret within 40 may run the ultimate at a time.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.PlaguingTurretEntity;
import com.norravan.towerdefenseunits.entities.projectile.PlaguingBallEntity;
import com.norravan.towerdefenseunits.entities.projectile.UnitArrowEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.util.List;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** J13 plaguing turret. */
class PlaguingTurretTest {
    final TestWorld w = new TestWorld();

    PlaguingTurretEntity turret(double x) {
        return w.spawn(ModEntityTypes.PlaguingTurret.get(), x, 0.5);
    }

    @Test
    void plaguedEnemyBecomesACloneOnTheTurretsTeamThatAgesOnlyWithoutATarget() {
        PlaguingTurretEntity turret = turret(0.5);
        // The turret gets the team "plague" so the clone's team can be checked by name.
        w.level.m_6188_().m_6546_(turret.m_20149_(), w.level.m_6188_().addPlayerTeam("plague"));
        Zombie zombie = w.zombie(6.3, 0.5);
        // Waits up to 200 ticks for the first hit, which must take exactly 1 from 20 and come from
        // the turret.
        for (int i = 0; i < 200 && zombie.m_21223_() == 20; i++) w.tick(1);
        assertEquals(19, zombie.m_21223_());
        assertSame(turret, zombie.m_21188_());
        // Up to 20000 ticks for the plagued zombie to be removed. Exactly one clone must then
        // exist, while the original turret stays a non-clone.
        for (int i = 0; i < 20000 && !zombie.isRemoved(); i++) w.tick(1);
        List<PlaguingTurretEntity> clones = w.all(PlaguingTurretEntity.class).stream().filter(PlaguingTurretEntity::isClone).toList();
        assertEquals(1, clones.size());
        PlaguingTurretEntity clone = clones.get(0);
        assertEquals(6.5, clone.m_20185_());
        assertEquals("plague", clone.m_5647_().m_5758_());
        assertFalse(turret.isClone());

        // Out of the first turret's follow range (30), too far for the clone to kill it in time.
        Zombie next = w.zombie(31.5, 0.5);
        // Once the clone has a target, 10 more ticks must leave getTicksExisted unchanged.
        for (int i = 0; i < 200 && clone.m_5448_() == null; i++) w.tick(1);
        int aged = clone.getTicksExisted();
        w.tick(10);
        assertEquals(aged, clone.getTicksExisted());
        next.m_6074_();
        // The extra 1 covers one tick after the kill in which the counter does not move. For
        // example, aged 300 gives 901 ticks and a count of exactly 1200.
        w.tick(1 + 1200 - aged);
        assertEquals(1200, clone.getTicksExisted());
        assertTrue(clone.m_6084_());
        // The clone is alive at 1200 and gone one tick later, while the original turret lives on.
        w.tick(1);
        assertTrue(clone.isRemoved());
        assertTrue(turret.m_6084_());
    }

    @Test
    void plaguingBallHurtsOnlyEnemiesByOneAndIsGoneAfterItsHit() {
        Player player = w.player(Items.AIR);
        // A player stands between the ball's start and the zombie, to show the ball does not hurt
        // non-enemies.
        player.m_6034_(3.5, 0, 0.5);
        w.level.m_7967_(player);
        Zombie zombie = w.zombie(6.5, 0.5);
        PlaguingBallEntity ball = w.spawn(ModEntityTypes.PlaguingBall.get(), 0.5, 0.5);
        ball.m_6034_(0.5, 1, 0.5);
        // Fired toward the zombie at speed 1.6 with no spread; up to 10 ticks are allowed for the
        // hit.
        ball.m_6686_(1, 0, 0, 1.6F, 0);
        for (int i = 0; i < 10 && zombie.m_21223_() == 20; i++) w.tick(1);
        assertEquals(20, player.m_21223_());
        assertTrue(ball.isRemoved());
        // Five more ticks leave the zombie at 19, so the ball does no further damage after its
        // hit.
        w.tick(5);
        assertEquals(19, zombie.m_21223_());
        PlaguingBallEntity grounded = w.spawn(ModEntityTypes.PlaguingBall.get(), 0.5, 5.5);
        // A ball fired straight down must be gone within 2 ticks even with nothing to hit.
        grounded.m_6686_(0, -1, 0, 1.6F, 0);
        w.tick(2);
        assertTrue(grounded.isRemoved());
    }

    @Test
    void ultimateRainsArrowsForOneTurretWithin40AtATime() {
        // near is 30 from turret (within 40), far is 45 (beyond it).
        PlaguingTurretEntity turret = turret(0.5), near = turret(30.5), far = turret(45.5);
        // A second use on the same turret, or a use on any turret within 40, passes while one is
        // running; far is outside that range and may start its own.
        assertEquals(InteractionResult.CONSUME, w.sneakUse(turret, Items.f_41959_));
        assertEquals(InteractionResult.PASS, w.sneakUse(turret, Items.f_41959_));
        assertEquals(InteractionResult.PASS, w.sneakUse(near, Items.f_41959_));
        assertEquals(InteractionResult.CONSUME, w.sneakUse(far, Items.f_41959_));
        w.tick(1);
        // The first tick rains 20 arrows whose m_37282_ is the turret.
        assertEquals(20, w.all(UnitArrowEntity.class).stream().filter(a -> a.m_37282_() == turret).count());
        // The ultimate lasts 99 ticks in all: still on after 98, off after 99, after which near
        // may start one.
        w.tick(97);
        assertTrue(turret.isUsingUltra());
        w.tick(1);
        assertFalse(turret.isUsingUltra());
        assertEquals(InteractionResult.CONSUME, w.sneakUse(near, Items.f_41959_));
        assertTrue(near.isUsingUltra());
    }
}
