/*
 * Tests the CataDynamite unit: sneak-using items on it to set its offhand, its lobbed dynamite
 * carrying the offhand potion, a dynamite landing on its own, and the ultimate that drops CDTNT on
 * enemies. The shared sneakUse helper makes a sneaking player, insists the use is consumed and
 * returns what is left in the player's main hand.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.norravan.towerdefenseunits.entities.CataDynamiteEntity;
import com.norravan.towerdefenseunits.entities.projectile.CDTNTEntity;
import com.norravan.towerdefenseunits.entities.projectile.DynamiteEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;

import org.junit.jupiter.api.Test;

/** J14 CataDynamite and J15 Dynamite and CDTNT. */
class CataDynamiteTest {
    final TestWorld w = new TestWorld();
    final CataDynamiteEntity cata = w.spawn(ModEntityTypes.CataDynamite.get(), 0.5, 0.5);

    ItemStack sneakUse(ItemStack stack) {
        Player player = w.player(Items.AIR);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, player.interactOn(cata, InteractionHand.MAIN_HAND));
        // The stack returned is whatever the unit handed back, or an empty stack when its offhand
        // was free.
        return player.m_21205_();
    }

    @Test
    void sneakUseMovesTippedArrowOrFlintAndSteelToTheOffhand() {
        ItemStack arrow = new ItemStack(Items.f_42738_), flint = new ItemStack(Items.FLINT_AND_STEEL);
        assertTrue(sneakUse(arrow).m_41619_());
        assertSame(arrow, cata.m_21206_());
        // Giving flint and steel hands the arrow back, so the unit holds one offhand item at a
        // time.
        assertSame(arrow, sneakUse(flint));
        assertSame(flint, cata.m_21206_());
        Player player = w.player(Items.f_42738_);
        assertEquals(InteractionResult.PASS, player.interactOn(cata, InteractionHand.MAIN_HAND));
        assertSame(flint, cata.m_21206_());

        ItemStack offhandArrow = new ItemStack(Items.f_42738_);
        player.setItemInHand(InteractionHand.OFF_HAND, offhandArrow);
        player.setShiftKeyDown(true);
        assertEquals(InteractionResult.CONSUME, player.interactOn(cata, InteractionHand.OFF_HAND));
        assertSame(offhandArrow, cata.m_21206_());
        // Used from the player's offhand, the swap goes through that hand and leaves the main hand
        // alone.
        assertSame(flint, player.m_21206_(), "the offhand used takes the unit's flint and steel");
        assertEquals(Items.f_42738_, player.m_21205_().m_41720_(), "the main hand is kept");
    }

    @Test
    void lobsDynamiteThatJumpsToTheTargetAndBlastsEnemiesWithin3WithItsPotion() {
        ItemStack tipped = new ItemStack(Items.f_42738_);
        PotionUtils.setPotion(tipped, new Potion("cata_test", new MobEffectInstance(MobEffects.f_19606_, 800)));
        PotionUtils.setCustomEffects(tipped, List.of(new MobEffectInstance(MobEffects.f_19617_, 40, 1)));
        sneakUse(tipped);
        // The target is 2.5 from near and 5 from far, against a blast radius of 3; the player
        // stands 1.5 from the target.
        Zombie target = w.zombie(8.5, 3.5), near = w.zombie(8.5, 6), far = w.zombie(8.5, 8.5);
        Player player = w.player(Items.AIR);
        player.m_6034_(8.5, 0, 2);
        w.level.m_7967_(player);
        for (int i = 0; i < 500 && w.all(DynamiteEntity.class).isEmpty(); i++) w.tick(1);
        DynamiteEntity dynamite = w.all(DynamiteEntity.class).get(0);
        // getTNTMissingTicks() reads 20 when the dynamite appears and falls by one a tick: 10
        // after ten ticks.
        assertEquals(20, cata.getTNTMissingTicks());
        assertSame(cata, dynamite.getAttacker());
        w.tick(10);
        assertEquals(10, cata.getTNTMissingTicks());
        // The dynamite waits at the unit for ten ticks and on the eleventh is at the target's x
        // and z.
        assertEquals(0.5, dynamite.m_20185_());
        w.tick(1);
        assertEquals(8.5, dynamite.m_20185_());
        assertEquals(3.5, dynamite.m_20189_());
        for (int i = 0; i < 100 && !dynamite.isRemoved(); i++) w.tick(1);
        assertTrue(dynamite.isRemoved());
        assertFalse(dynamite.m_20096_());
        List<MobEffectInstance> effects = List.of(new MobEffectInstance(MobEffects.f_19606_, 100), new MobEffectInstance(MobEffects.f_19617_, 40, 1));
        for (Zombie hit : List.of(target, near)) {
            // Both take 6 and both effects; the 800-tick potion effect arrives as 100 ticks, while
            // the custom one keeps 40 ticks and amplifier 1.
            assertEquals(14, hit.m_21223_());
            assertEquals(effects, List.copyOf(hit.getActiveEffects()));
        }
        assertEquals(20, far.m_21223_());
        assertEquals(20, player.m_21223_());
        assertTrue(player.getActiveEffects().isEmpty());
    }

    @Test
    void dynamiteBlastsOnLanding() {
        DynamiteEntity dynamite = w.spawn(ModEntityTypes.Dynamite.get(), 20.5, 0.5);
        // Set 6 above the ground and aimed at (5.5, 20.5), with the zombie 2.5 from that point.
        dynamite.m_6034_(20.5, 6, 0.5);
        dynamite.setTargetPosX(5.5F);
        dynamite.setTargetPosZ(20.5F);
        Zombie zombie = w.zombie(5.5, 23);
        for (int i = 0; i < 100 && !dynamite.isRemoved(); i++) w.tick(1);
        assertTrue(dynamite.m_20096_());
        assertEquals(14, zombie.m_21223_());
    }

    @Test
    void ultimateDropsABurningCDTNTOnEachEnemyWithin20After36Ticks() {
        cata.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.FLINT_AND_STEEL));
        w.zombie(8.5, 0.5); // the nearest, which also draws the dynamite (its hit may leave it in hurt cooldown)
        Zombie second = w.zombie(0.5, -16.5), outside = w.zombie(0.5, -22);
        // The unit takes the f_41959_ stack from the player, leaving the hand empty.
        assertTrue(sneakUse(new ItemStack(Items.f_41959_)).m_41619_());
        w.tick(35);
        // No CDTNT after 35 ticks; on the 36th one falls per enemy within 20, here the nearest at
        // 8 and the second at 17, and the ultimate flag clears.
        assertTrue(w.all(CDTNTEntity.class).isEmpty());
        w.tick(1);
        List<CDTNTEntity> tnts = w.all(CDTNTEntity.class);
        assertEquals(2, tnts.size());
        assertFalse(cata.isUsingUltra());
        for (int i = 0; i < 200 && tnts.stream().anyMatch(t -> !t.isRemoved()); i++) w.tick(1);
        assertFalse(second.m_6084_());
        assertTrue(second.m_6060_());
        // The zombie 22.5 away gets no CDTNT and is neither hurt nor reports m_6060_.
        assertEquals(20, outside.m_21223_());
        assertFalse(outside.m_6060_());
    }
}
