/*
 * Item class shared by the placeable unit items: hovering adds hint lines, and using it on a block
 * spawns the matching entity. Both methods compare the stack's item with holders in
 * RegistryHandler. The use method maps each of six items to one ModEntityTypes type and spawns it
 * at a position derived from the clicked block. It copies the item's custom name and its unit_data
 * tag onto the entity, and uses up one item unless m_7500_() is true for the player.
 */
package com.norravan.towerdefenseunits.items;

import com.norravan.towerdefenseunits.TowerDefenseUnitsMod;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class UnitItemBase extends Item {
    public UnitItemBase() {
        super(new Item.Properties().m_41491_(TowerDefenseUnitsMod.TOWERDEFENSEUNITS_GROUP));
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flagIn) {
        super.m_7373_(stack, level, tooltip, flagIn);
        // Only the first matching item adds lines, and an item matching none of the six checks
        // shows only what super added. DOOMTOMB is the only item that adds two lines, a hint key
        // and a nocturnal warning key.
        if (stack.m_41720_() == RegistryHandler.ANGERER.get()){
            tooltip.add(Component.m_237115_("tooltip.towerdefenseunits.angerer_hint"));
        }else if (stack.m_41720_() == RegistryHandler.TURRET.get()){
            tooltip.add(Component.m_237115_("tooltip.towerdefenseunits.turret_hint"));
        }else if (stack.m_41720_() == RegistryHandler.PLAGUING_TURRET.get()){
            tooltip.add(Component.m_237115_("tooltip.towerdefenseunits.plaguingturret_hint"));
        }else if (stack.m_41720_() == RegistryHandler.SNIPING_TURRET.get()){
            tooltip.add(Component.m_237115_("tooltip.towerdefenseunits.snipingturret_hint"));
        }else if (stack.m_41720_() == RegistryHandler.CATADYNAMITE.get()){
            tooltip.add(Component.m_237115_("tooltip.towerdefenseunits.catadynamite_hint"));
        }else if (stack.m_41720_() == RegistryHandler.DOOMTOMB.get()){
            tooltip.add(Component.m_237115_("tooltip.towerdefenseunits.doomtomb_hint"));
            tooltip.add(Component.m_237115_("tooltip.towerdefenseunits.nocturnal_warning"));
        }
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos blockPos = context.m_8083_();
        Direction direction = context.m_43719_();
        Player player = context.m_43723_();
        BlockState blockState = level.m_8055_(blockPos);
        ItemStack itemStack = context.m_43722_();
        BlockPos spawnPos;

        // Spawn inside the clicked block if it has no collision, otherwise on the clicked face
        if (blockState.m_60812_(level, blockPos).m_83281_()) {
            spawnPos = blockPos;
        } else {
            spawnPos = blockPos.m_121945_(direction);
        }
        assert player != null;
        PathfinderMob entity = null;
        // Reads the unit_data tag from the stack. When it is absent an empty tag is used instead,
        // so the later m_7378_ call always receives a non-null tag.
        CompoundTag compoundNBT = itemStack.m_41737_("unit_data");
        if (compoundNBT == null){
            compoundNBT = new CompoundTag();
        }


        // The type, the custom name and the count change all use itemStack from the context. These
        // checks are separate ifs, so if several matched, the last one would win.
        if (itemStack.m_41720_() == RegistryHandler.ANGERER.get()) {
            entity = ModEntityTypes.Angerer.get().m_20615_(level);
            player.m_5496_(SoundEvents.f_12447_, 1.0F, 1.0F);
        }

        if (itemStack.m_41720_() == RegistryHandler.TURRET.get()) {
            entity = ModEntityTypes.Turret.get().m_20615_(level);
            player.m_5496_(SoundEvents.f_12447_, 1.0F, 1.0F);
        }

        if (itemStack.m_41720_() == RegistryHandler.PLAGUING_TURRET.get()) {
            entity = ModEntityTypes.PlaguingTurret.get().m_20615_(level);
            // Only PLAGUING_TURRET and DOOMTOMB play their own sound constants; the other four
            // items share f_12447_.
            player.m_5496_(SoundEvents.f_12392_, 1.0F, 1.0F);
        }

        if (itemStack.m_41720_() == RegistryHandler.SNIPING_TURRET.get()) {
            entity = ModEntityTypes.SnipingTurret.get().m_20615_(level);
            player.m_5496_(SoundEvents.f_12447_, 1.0F, 1.0F);
        }

        if (itemStack.m_41720_() == RegistryHandler.CATADYNAMITE.get()) {
            entity = ModEntityTypes.CataDynamite.get().m_20615_(level);
            player.m_5496_(SoundEvents.f_12447_, 1.0F, 1.0F);
        }

        if (itemStack.m_41720_() == RegistryHandler.DOOMTOMB.get()) {
            entity = ModEntityTypes.DoomTomb.get().m_20615_(level);
            player.m_5496_(SoundEvents.f_11996_, 1.0F, 1.0F);
        }

        // If the item matched none of the six checks, entity stays null and nothing spawns, but
        // the code after this block still runs.
        if (entity != null) {
            entity.m_20035_(spawnPos, 0.0f, 0.0f);
            if (itemStack.m_41788_()) {
                entity.m_6593_(itemStack.m_41611_());
            }
            // The item's tag is passed to the entity before m_7967_ is called with it, so the data
            // is already applied by the time the level receives the unit.
            entity.m_7378_(compoundNBT);
            level.m_7967_(entity);
        }

        // The count change runs whether or not an entity was spawned, and the method returns
        // CONSUME in every case, including when no branch matched.
        if (!player.m_7500_()) {
            itemStack.m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
