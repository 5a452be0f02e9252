// Stand-in for the game's class net.minecraft.server.level.ServerLevel: the server side of a level.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
        super(false);
    }

    public RandomSource m_213780_() {
        return getRandom();
    }

    public void m_47205_(Entity entity) {
        m_7967_(entity);
    }

    /** The entity in the level with this UUID, or null. */
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities())
            if (!entity.isRemoved() && entity.m_20148_().equals(uuid)) return entity;
        return null;
    }
}
