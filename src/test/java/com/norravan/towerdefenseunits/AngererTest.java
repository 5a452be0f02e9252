/*
 * Drives the Angerer's shield, its ultimate and the forcefield that ultimate raises through a
 * TestWorld tick by tick, with zombies as enemies and players made by the world to sneak-use items
 * on it. Each test reads back health, held stacks, motion, effects and spawned entities after
 * counted ticks.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.AngererEntity;
import com.norravan.towerdefenseunits.entities.misc.ForcefieldEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** J7 the Angerer's shield and ultimate, J8 its Forcefield. */
class AngererTest {
    /**
     * JUnit makes a new instance per test method, so each test starts in a fresh world.
     */
    final TestWorld world = new TestWorld();

    @Test
    void sneakUseEquipsAShieldThatRefusesHitsAndWearsOnEnemyHitsUntilEmptied() {
        AngererEntity angerer = world.spawn(ModEntityTypes.Angerer.get(), 0.5, 0.5);
        Zombie zombie = world.zombie(20.5, 20.5);
        ItemStack first = new ItemStack(Items.SHIELD);
        Player player = world.player(Items.AIR);
        player.setShiftKeyDown(true);
        player.setItemInHand(InteractionHand.MAIN_HAND, first);
        player.interactOn(angerer, InteractionHand.MAIN_HAND);
        assertSame(first, angerer.m_21205_());
        assertTrue(player.m_21205_().m_41619_());
        // A second shield swaps in and the first drops as an item entity.
        world.sneakUse(angerer, Items.SHIELD);
        assertSame(first, world.all(ItemEntity.class).get(0).m_32055_());
        ItemStack shield = angerer.m_21205_();

        // Enemy hits are refused but wear the shield: two of 6.9 leave 6 damage on it, while a
        // player's refused attack adds none.
        assertFalse(angerer.m_6469_(DamageSource.m_19370_(zombie), 6.9F));
        assertFalse(angerer.m_6469_(DamageSource.m_19370_(zombie), 6.9F));
        assertEquals(6, shield.m_41773_());
        world.tick(10);
        assertFalse(world.player(Items.AIR).attack(angerer));
        assertEquals(6, shield.m_41773_());
        world.tick(10);
        // A 330 blow is refused whole even as it empties the shield, so health reads 35; after
        // that a hit of 2 lands.
        assertFalse(angerer.m_6469_(DamageSource.m_19370_(zombie), 330));
        assertTrue(angerer.m_21205_().m_41619_());
        assertEquals(35.0F, angerer.m_21223_());
        assertTrue(angerer.m_6469_(DamageSource.m_19370_(zombie), 2));
    }

    @Test
    void theUltimatePullsEnemiesWithin12For99TicksThenAForcefieldComes12Below() {
        // The enemies join first, so the motion read after a tick holds what the Angerer added in it: 0.5 toward it,
        // on top of up to 0.23 of its own walk if the zombie has just found the Angerer as its target.
        Zombie near = world.zombie(6.5, 3.5), far = world.zombie(20.5, 3.5);
        AngererEntity angerer = world.spawn(ModEntityTypes.Angerer.get(), 0.5, 0.5);
        world.sneakUse(angerer, Items.f_41959_);
        assertTrue(world.all(LightningBolt.class).get(0).isVisualOnly());
        world.tick(1);
        Vec3 pull = near.m_20184_();
        // The near zombie is 6 off in x and 3 in z, so a pull straight at the Angerer has x twice
        // z, and 0.5 × 6/√45 ≈ 0.447 of it falls on x.
        assertEquals(pull.f_82479_, 2 * pull.f_82481_, 1e-9);
        assertTrue(pull.f_82479_ < -0.44 && pull.f_82479_ > -0.447 - 0.21, "x motion " + pull.f_82479_);
        assertTrue(far.m_20184_().f_82479_ > -0.3);
        // After 98 ticks there is no field; the 99th raises it 12 below the Angerer.
        world.tick(97);
        assertTrue(world.all(ForcefieldEntity.class).isEmpty());
        world.tick(1);
        ForcefieldEntity field = world.all(ForcefieldEntity.class).get(0);
        assertSame(angerer, field.getOwner());
        assertEquals(angerer.m_20186_() - 12, field.m_20186_());
        assertEquals(angerer.m_20185_(), field.m_20185_());
        float health = angerer.m_21223_();
        // With the field up, another sneak-use is not consumed, an enemy's 5 is refused, and 100
        // ticks later one field remains with health unchanged.
        assertNotEquals(InteractionResult.CONSUME, world.sneakUse(angerer, Items.f_41959_));
        assertFalse(angerer.m_6469_(DamageSource.m_19370_(near), 5));
        world.tick(100);
        assertEquals(1, world.all(ForcefieldEntity.class).size());
        assertEquals(health, angerer.m_21223_());
    }

    @Test
    void theForcefieldFollowsPushesWearsInStagesAndBreaksOrGoesWithItsOwner() {
        AngererEntity angerer = world.spawn(ModEntityTypes.Angerer.get(), 0.5, 0.5);
        angerer.setUsingUltra(true); // as its ultimate does when the field comes; the field's break clears it
        List<Zombie> zombies = List.of(world.zombie(3, 3), world.zombie(-2, 3), world.zombie(3, -2), world.zombie(-2, -2));
        ForcefieldEntity field = world.spawn(ModEntityTypes.Forcefield.get(), 5, 5);
        field.setOwner(angerer);
        world.tick(1);
        assertEquals(List.of(0.5, 0.0, 0.5), List.of(field.m_20185_(), field.m_20186_(), field.m_20189_()));
        // From corners 2.5 out on each axis, the zombie at (3, 3) is pushed along +x and the one
        // at (-2, -2) along -z, both faster than 1.
        assertTrue(zombies.get(0).m_20184_().f_82479_ > 1 && zombies.get(3).m_20184_().f_82481_ < -1);
        assertEquals(List.of(MobEffects.f_19606_, MobEffects.f_19617_), angerer.getActiveEffects().stream().map(MobEffectInstance::m_19544_).toList());
        assertTrue(zombies.get(0).getActiveEffects().isEmpty());

        // four enemies of 20 health, held against it as enemies drawn to the Angerer keep coming back, wear it by 4 a
        // tick from 2000: stages 1, 2, 3 at 1500, 1000, 500, gone (4) at 0
        int[] firstTick = new int[5];
        for (int tick = 2; firstTick[4] == 0 && tick < 20000; tick++) {
            for (Zombie zombie : zombies) {
                // Zombies go back to their corners with no motion each tick, so the push never
                // carries them off and the wear stays steady.
                zombie.m_6034_(zombie.m_20185_() > 0 ? 3 : -2, 0, zombie.m_20189_() > 0 ? 3 : -2);
                zombie.m_20334_(0, 0, 0);
            }
            world.tick(1);
            int stage = field.m_6084_() ? field.getDamage() : 4;
            if (stage > 0 && firstTick[stage] == 0) firstTick[stage] = tick;
        }
        // Counting tick 1, 125 ticks at 4 wear 500, one stage; slot 0 stays 0 since stage 0 is
        // never recorded, and m_6084_ false counts as stage 4.
        assertArrayEquals(new int[] {0, 125, 250, 375, 500}, firstTick);
        assertFalse(angerer.isUsingUltra());

        ForcefieldEntity ownerless = world.spawn(ModEntityTypes.Forcefield.get(), 10, 10);
        ForcefieldEntity orphan = world.spawn(ModEntityTypes.Forcefield.get(), 10, 10);
        orphan.setOwner(angerer);
        // After m_6074_ on the owner and one tick, both the ownerless field and the owned one are
        // removed.
        angerer.m_6074_();
        world.tick(1);
        assertTrue(ownerless.isRemoved() && orphan.isRemoved());
    }
}
