// Stand-in for the game's class net.minecraft.world.level.ServerLevelAccessor: a server level as spawning sees it.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface ServerLevelAccessor {
    RandomSource m_213780_();
}
