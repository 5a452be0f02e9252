// Stand-in for the game's class net.minecraft.world.level.Level: a flat world (solid below y 0) with entities, day and night, teams.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class Level {
    public final boolean f_46443_;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Scoreboard scoreboard = new Scoreboard();
    private final RandomSource random = RandomSource.create();
    private long dayTime;
    private final float difficulty = 2.0F;

    public Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        return (pos.getY() < 0 ? Blocks.STONE : Blocks.AIR).m_49966_();
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public boolean isSolid(BlockPos pos) {
        return !m_8055_(pos).m_60812_(this, pos).m_83281_();
    }

    /** The y just above the highest solid block in the column. */
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = 0;
        for (BlockPos pos : blocks.keySet())
            if (pos.getX() == x && pos.getZ() == z && pos.getY() + 1 > top && isSolid(pos)) top = pos.getY() + 1;
        while (top > 0 && !isSolid(new BlockPos(x, top - 1, z))) top--;
        return top;
    }

    /** Adds the entity unless a listener of EntityJoinLevelEvent cancels it. */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.f_19853_ = this;
        entities.add(entity);
        return true;
    }

    public List<Entity> entities() {
        return entities;
    }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return m_6249_(except, box, entity -> true);
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities)
            if (entity != except && !entity.isRemoved() && entity.m_20191_().intersects(box) && predicate.test(entity)) found.add(entity);
        return found;
    }

    /** Ticks every live entity once, drops removed ones, and moves the clock on. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities))
            if (!entity.isRemoved()) entity.m_8119_();
        entities.removeIf(Entity::isRemoved);
        dayTime++;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public boolean m_46461_() {
        return dayTime % 24000 < 13000;
    }

    public Scoreboard m_6188_() {
        return scoreboard;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(difficulty);
    }

    /** Particles, sounds and level events are drawn by the client and are not rebuilt. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_7107_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_46796_(int type, BlockPos pos, int data) {
    }

    /** Hands an entity event to the entity, as the clients that would receive it do. */
    public void m_7605_(Entity entity, byte event) {
        entity.m_7822_(event);
    }
}
