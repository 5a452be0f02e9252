// Stand-in for the game's class net.minecraft.world.level.block.Blocks: the blocks the mod names (for break particles) and plain ones for the world.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block GRASS = new Block(false);
    public static final Block f_50039_ = new Block(true);
    public static final Block f_50061_ = new Block(true);
    public static final Block f_50077_ = new Block(true);
    public static final Block f_50087_ = new Block(true);
    public static final Block f_50132_ = new Block(true);
    public static final Block f_50330_ = new Block(true);
    public static final Block f_50374_ = new Block(true);
    public static final Block f_50404_ = new Block(true);
    public static final Block f_50546_ = new Block(true);
}
