// Stand-in for the game's class net.minecraft.world.level.block.Block: a block kind, solid or not.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private static final List<BlockState> IDS = new ArrayList<>();
    private final BlockState defaultState;
    private final boolean hasCollision;

    public Block(boolean hasCollision) {
        this.hasCollision = hasCollision;
        this.defaultState = new BlockState(this);
        IDS.add(defaultState);
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    /**
     * Ids follow block construction order here; the game numbers each registered state.
     */
    public static int m_49956_(BlockState state) {
        return IDS.indexOf(state);
    }

    public boolean hasCollision() {
        return hasCollision;
    }
}
