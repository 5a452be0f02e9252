package com.norravan.towerdefenseunits;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.GameLoader;

/** The game's part for the tests: the mod loaded once as a client, and a fresh flat server level per test. */
class TestWorld {
    static {
        GameLoader.gameDir = Path.of("target", "game");
        GameLoader.load(TowerDefenseUnitsMod.class, Dist.CLIENT);
    }

    final ServerLevel level = new ServerLevel();

    <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, 0, z);
        level.m_7967_(entity);
        return entity;
    }

    /** The entity saved and loaded back in its place, as when its chunk is unloaded and loaded again. */
    @SuppressWarnings("unchecked")
    <T extends Entity> T reload(T entity) {
        CompoundTag tag = new CompoundTag();
        entity.m_7380_(tag);
        entity.m_146870_();
        T loaded = (T) entity.m_6095_().m_20615_(level);
        loaded.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        loaded.m_7378_(tag);
        level.m_7967_(loaded);
        return loaded;
    }

    Zombie zombie(double x, double z) {
        return spawn(EntityType.ZOMBIE, x, z);
    }

    Player player(Item held) {
        Player player = new Player(level);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        return player;
    }

    /** A sneaking player uses the held item on the mob. */
    InteractionResult sneakUse(Mob mob, Item item) {
        Player player = player(item);
        player.setShiftKeyDown(true);
        return player.interactOn(mob, InteractionHand.MAIN_HAND);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    <T> List<T> all(Class<T> type) {
        return level.entities().stream().filter(type::isInstance).map(type::cast).toList();
    }
}
