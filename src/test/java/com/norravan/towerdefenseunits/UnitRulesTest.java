/*
 * Checks which damage units take and deal, and how the two entity lists in the common config file
 * decide what a unit and a zombie target. The config test writes the TOML file under the game
 * directory that TestWorld's loader uses, reloads it and builds a new world for each case. After
 * every test the file is deleted and the config is reloaded, so later tests do not see the lists
 * written here.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.AbstractUnitEntity;
import com.norravan.towerdefenseunits.entities.AngererEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedGiantEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedSkeleMageEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedSkeletonEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedZombMageEntity;
import com.norravan.towerdefenseunits.entities.ReinforcedZombieEntity;
import com.norravan.towerdefenseunits.entities.TurretEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.GameLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** J5 the units' damage rules, J6 the two target lists of the config file. */
class UnitRulesTest {
    /**
     * Lies under target/game, the directory that TestWorld's static block sets as the game
     * directory.
     */
    static final Path CONFIG = Path.of("target", "game", "config", "towerdefenseunits-common.toml");
    final TestWorld world = new TestWorld();

    @AfterEach
    void restoreDefaultConfig() throws Exception {
        // Deleting comes before the reload so that the reload no longer reads the file this test
        // wrote.
        Files.deleteIfExists(CONFIG);
        GameLoader.reloadConfig();
    }

    /** A hit of 2 out of the hurt cooldown; true when the target lost health. */
    private static boolean hurts(LivingEntity target, DamageSource source) {
        float health = target.m_21223_();
        // Zeroing f_19802_ lets calls made one right after another each count as a fresh hit; the
        // result comes from comparing health, so a canceled hit and one that does no damage both
        // give false.
        target.f_19802_ = 0;
        target.m_6469_(source, 2);
        return target.m_21223_() < health;
    }

    @Test
    void unitsAreHurtByEnemiesPlayersAndNoEntityOnlyAndHitOnlyEnemies() {
        TurretEntity turret = world.spawn(ModEntityTypes.Turret.get(), 0.5, 0.5);
        AngererEntity angerer = world.spawn(ModEntityTypes.Angerer.get(), 0.5, 4.5);
        Zombie zombie = world.zombie(2.5, 2.5);
        Player player = world.player(Items.AIR);
        // The turret loses health to a zombie, a player and fall damage, but not to a reinforced
        // zombie, which is made here without joining the level.
        assertTrue(hurts(turret, DamageSource.m_19370_(zombie)));
        assertTrue(hurts(turret, DamageSource.playerAttack(player)));
        assertTrue(hurts(turret, DamageSource.FALL));
        assertFalse(hurts(turret, DamageSource.m_19370_(ModEntityTypes.ReinforcedZombie.get().m_20615_(world.level))));

        // melee lands only on an Enemy (never for the Angerer); a unit's damage to a non-Enemy is canceled
        assertTrue(turret.m_7327_(zombie));
        assertFalse(turret.m_7327_(player));
        assertFalse(angerer.m_7327_(zombie));
        // The turret's damage does nothing to a player but hurts the zombie.
        assertFalse(hurts(player, DamageSource.m_19370_(turret)));
        assertTrue(hurts(zombie, DamageSource.m_19370_(turret)));

        // in its ultimate only out-of-world damage gets through
        world.sneakUse(turret, Items.f_41959_);
        assertTrue(turret.isUsingUltra());
        assertFalse(hurts(turret, DamageSource.m_19370_(zombie)));
        assertFalse(hurts(turret, DamageSource.playerAttack(player)));
        // Even during the ultimate, m_6074_ leaves the turret no longer alive by m_6084_.
        turret.m_6074_();
        assertFalse(turret.m_6084_());
    }

    @Test
    void bothTargetListsWhitelistOrBlacklistByIdOrNamespaceFromTheConfigFile() throws Exception {
        // The units' predicate and those of the five reinforced mobs must all agree with the unit
        // list: each one accepts the zombie exactly when the case says a unit targets it.
        List<Predicate<LivingEntity>> predicates = List.of(AbstractUnitEntity.CONFIG_PREDICATE, ReinforcedZombieEntity.CONFIG_PREDICATE,
                ReinforcedSkeletonEntity.CONFIG_PREDICATE, ReinforcedSkeleMageEntity.CONFIG_PREDICATE,
                ReinforcedZombMageEntity.CONFIG_PREDICATE, ReinforcedGiantEntity.CONFIG_PREDICATE);
        // each case: unit list mode and entries, Angerer list mode and entries; a zombie is a unit's target, the Angerer the zombie's
        Object[][] cases = {
                {true, "\"minecraft:zombie\"", false, "\"minecraft\"", true, false},
                {false, "\"minecraft\"", true, "\"minecraft:zombie\"", false, true},
                {true, "\"minecraft\"", false, "\"minecraft:zombie\"", true, false},
                {false, "\"minecraft:zombie\"", true, "\"minecraft\"", false, true},
                {true, "\"minecraft:skeleton\", \"towerdefenseunits\"", false, "\"minecraft:skeleton\", \"towerdefenseunits\"", false, true},
                {false, "\"minecraft:skeleton\", \"towerdefenseunits\"", true, "\"minecraft:skeleton\", \"towerdefenseunits\"", true, false}};
        for (Object[] c : cases) {
            // Each case fills the four format slots in order, and String.format ignores the two
            // extra booleans; the first case writes a unit whitelist of "minecraft:zombie" and an
            // Angerer blacklist of "minecraft", and expects the Angerer to target the zombie but
            // the zombie never to target the Angerer.
            Files.writeString(CONFIG, String.format("unitTargetList_whiteorblack = %s%nunitTargetList = [%s]%n"
                    + "mobAngererlist_whiteorblack = %s%nmobAngererList = [%s]%n", c));
            GameLoader.reloadConfig();
            // A new world is built after the reload, so the units and the zombie are made under
            // the new lists; this local shadows the field world.
            TestWorld world = new TestWorld();
            AngererEntity angerer = world.spawn(ModEntityTypes.Angerer.get(), 0.5, 0.5);
            // The zombie stands at (5.5, 3.5), about 5.83 blocks from the Angerer at (0.5, 0.5),
            // since sqrt(25 + 9) is about 5.83.
            Zombie zombie = world.zombie(5.5, 3.5);
            boolean targeted = false, angered = false;
            // Each flag latches true the first time the target is seen, so a target that is
            // dropped later still counts.
            for (int tick = 0; tick < 200; tick++) {
                world.tick(1);
                targeted |= angerer.m_5448_() == zombie;
                angered |= zombie.m_5448_() == angerer;
            }
            // The supplier builds the case's values as the message only when the check fails.
            assertEquals(c[4], targeted, () -> List.of(c).toString());
            assertEquals(c[5], angered, () -> List.of(c).toString());
            // The predicates are tested on this case's zombie after the 200 ticks.
            for (Predicate<LivingEntity> predicate : predicates) assertEquals(c[4], predicate.test(zombie));
        }
    }
}
