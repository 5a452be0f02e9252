/*
 * Checks the reinforced giant's leap and landing in a single scenario. The giant is spawned and
 * kept at night for 2000 ticks with no target to show it does not leap. A target is then placed
 * under it, and the test ticks until the leap starts and the giant reaches its peak. It places
 * enemies, a floating enemy and a player around the landing spot, ticks until the giant lands, and
 * checks who is crushed, who is launched and who is left alone.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.ReinforcedGiantEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

/** J20: the reinforced giant's leap and the landing that launches and crushes enemies. */
class ReinforcedGiantTest {
    final TestWorld w = new TestWorld();

    @Test
    void giantLeapsAtItsTargetAndItsLandingLaunchesAndCrushesEnemies() {
        ReinforcedGiantEntity giant = w.spawn(ModEntityTypes.ReinforcedGiant.get(), 0.5, 0.5);
        // Runs m_6518_ with a spawn-egg spawn type and no extra data before the test starts.
        giant.m_6518_(w.level, w.level.m_6436_(giant.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
        w.level.setDayTime(14000);
        w.tick(2000);
        assertFalse(giant.isStompAttacking(), "no leap without a target");

        Zombie target = w.zombie(0.5, 0.5);
        target.m_20331_(true);
        for (int t = 0; t < 20000 && !giant.isStompAttacking(); t++) w.tick(1);
        assertTrue(giant.m_20186_() > 1 && giant.m_20184_().f_82480_ > 1, "leaps");
        while (giant.m_20184_().f_82480_ > 0) w.tick(1);
        double x = giant.m_20185_(), z = giant.m_20189_();
        // crushed and flying are at the landing x and z (flying 3 up and floating), launched is 8
        // away, and far is 20 away.
        Zombie crushed = w.zombie(x, z), launched = w.zombie(x + 8, z), far = w.zombie(x + 20, z), flying = w.zombie(x, z);
        flying.m_6034_(x, 3, z);
        flying.m_20242_(true);
        Player player = new Player(w.level);
        player.m_6034_(x + 1, 0, z);
        w.level.m_7967_(player);
        // While airborne, melee is refused and leaves crushed unhurt.
        assertFalse(giant.m_7327_(crushed), "no melee in the air");
        assertEquals(crushed.m_21233_(), crushed.m_21223_());

        // Up to 200 ticks for the stomp to end; it must finish on the ground.
        for (int t = 0; t < 200 && giant.isStompAttacking(); t++) w.tick(1);
        assertTrue(giant.m_20096_());
        assertFalse(crushed.m_6084_() || flying.m_6084_(), "50 within 3.6");
        assertEquals(0, flying.m_20184_().f_82480_, "only grounded enemies are launched");
        // launched is thrown upward but survives, with the giant as its attacker; far stays at y
        // 0, and the player is neither hurt nor moved.
        assertTrue(launched.m_20186_() > 1 && launched.m_6084_());
        assertSame(giant, launched.m_21188_());
        assertEquals(0, far.m_20186_());
        assertEquals(player.m_21233_(), player.m_21223_());
        assertEquals(0, player.m_20184_().f_82480_);
        assertTrue(giant.m_7327_(launched), "melee again once landed");
    }
}
