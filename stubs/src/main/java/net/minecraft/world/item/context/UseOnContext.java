// Stand-in for the game's class net.minecraft.world.item.context.UseOnContext: a player using a held item on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final BlockPos clickedPos;
    private final Direction face;
    private final ItemStack itemInHand;

    /** Game's part: the player clicks face of the block at clickedPos with the stack in hand. */
    public UseOnContext(Level level, Player player, InteractionHand hand, BlockPos clickedPos, Direction face) {
        this.level = level;
        this.player = player;
        this.clickedPos = clickedPos;
        this.face = face;
        this.itemInHand = player.m_21120_(hand);
    }

    public Level m_43725_() { return level; }            // getLevel
    public Player m_43723_() { return player; }          // getPlayer
    public BlockPos m_8083_() { return clickedPos; }     // getClickedPos
    public Direction m_43719_() { return face; }         // getClickedFace
    public ItemStack m_43722_() { return itemInHand; }   // getItemInHand
}
