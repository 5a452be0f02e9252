/*
 * Checks the two mage kinds a tomb can summon, each cast at a target by night. Each test gets a
 * fresh world with a tomb at the origin and a player who is not yet in the level. summon forces
 * night, sets the arm kind and calls summonUndead directly instead of waiting for an arm. It then
 * removes the tomb and returns the first entity of the requested class. Tests add enemies and the
 * player afterwards and tick, recording who gets hurt and when.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.DoomTombEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedSkeleMageEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedZombMageEntity;
import com.norravan.towerdefenseunits.entities.projectile.FireCloudEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

/** J18 and J19: the mages a mage tomb summons (arm kinds 3 and 4) cast at their target by night. */
class MageTest {
    final TestWorld w = new TestWorld();
    /**
     * Field order matters: the tomb and the player both need w.level, so w must come first.
     */
    final DoomTombEntity tomb = w.spawn(ModEntityTypes.DoomTomb.get(), 0.5, 0.5);
    final Player player = new Player(w.level);

    <T> T summon(int kind, Class<T> type) {
        w.level.setDayTime(14000);
        tomb.setEmergingArmType(kind);
        tomb.summonUndead();
        tomb.m_146870_(); // raises no arms of its own meanwhile
        // get(0) throws if the summon produced nothing of that class.
        return w.all(type).get(0);
    }

    @Test
    void skeletonMageStrikesRingsAtTicks80To110HurtingOnlyTheEnemiesNearAStrike() {
        ReinforcedSkeleMageEntity mage = summon(3, ReinforcedSkeleMageEntity.class);
        // each enemy stands near a strike of one ring only: offsets (3,0), (-5,5), (0,-7), (9,9)
        List<Zombie> enemies = List.of(w.zombie(3.5, 0.5), w.zombie(-4.5, 5.5), w.zombie(0.5, -6.5), w.zombie(9.5, 9.5));
        // A player near the mage who is not an enemy, used to show that strikes spare it.
        player.m_6034_(-2.5, 0, 0.5);
        w.level.m_7967_(player);
        int[] struckAt = new int[4];
        for (int t = 0; t < 300; t++) {
            w.tick(1);
            for (int i = 0; i < 4; i++)
                if (struckAt[i] == 0 && enemies.get(i).m_6060_()) struckAt[i] = mage.lightningAttackTicks;
        }
        assertArrayEquals(new int[] {80, 90, 100, 110}, struckAt);
        for (Zombie enemy : enemies) {
            assertSame(mage, enemy.m_21188_());
            assertTrue(enemy.m_21223_() < enemy.m_21233_(), "hurt by the strike");
        }
        assertFalse(mage.m_6060_() || player.m_6060_(), "the mage and non-enemies are spared");
        assertNull(player.m_21188_());
    }

    @Test
    void zombieMageFireCloudFliesAlongItsViewBurningEnemiesWithin2UntilGone() {
        ReinforcedZombMageEntity mage = summon(4, ReinforcedZombMageEntity.class);
        // enemy is 8 straight ahead in z, aside is 6 off to the side at the same z, and the player
        // stands on the line between mage and enemy.
        Zombie enemy = w.zombie(0.5, 8.5), aside = w.zombie(6.5, 8.5);
        player.m_6034_(0.5, 0, 4.5);
        w.level.m_7967_(player);
        // Waits up to 1000 ticks for the first cloud; the mage's fireAttackTicks must read 80 at
        // that moment.
        for (int t = 0; t < 1000 && w.all(FireCloudEntity.class).isEmpty(); t++) w.tick(1);
        FireCloudEntity cloud = w.all(FireCloudEntity.class).get(0);
        assertEquals(80, mage.fireAttackTicks);
        assertEquals(0, cloud.m_20184_().f_82479_, 0.05);
        // Velocity is about 0.7 along z and near 0 in x, within 0.05.
        assertEquals(0.7, cloud.m_20184_().f_82481_, 0.05, "toward the enemy the mage looks at");
        List<Float> burns = new ArrayList<>();
        // Records each tick's health loss on the enemy while the cloud lives, and the cloud's
        // counter must never pass 102.
        while (!cloud.isRemoved()) {
            float health = enemy.m_21223_();
            w.tick(1);
            if (enemy.m_21223_() < health) burns.add(health - enemy.m_21223_());
            assertTrue(cloud.f_19797_ <= 102);
        }
        assertTrue(cloud.f_19797_ > 100);
        assertTrue(burns.size() >= 5, burns.toString());
        // Every burn is exactly 0.2 and there are at least 5 of them, while aside and the player
        // keep full health, so only enemies within reach are burned.
        for (float burn : burns) assertEquals(0.2F, burn, 1e-4);
        assertEquals(aside.m_21233_(), aside.m_21223_());
        assertEquals(player.m_21233_(), player.m_21223_());
    }
}
