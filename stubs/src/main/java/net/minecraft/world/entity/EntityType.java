// Stand-in for the game's class net.minecraft.world.entity.EntityType: makes entities of one kind, with their size and id.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = vanilla("lightning_bolt", LightningBolt::new, 0.0F, 0.0F);
    public static final EntityType<ItemEntity> ITEM = vanilla("item", ItemEntity::new, 0.25F, 0.25F);
    public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6F, 1.8F);
    public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 0.6F, 1.95F);

    static {
        DefaultAttributes.put(PLAYER, LivingEntity.createLivingAttributes().m_22268_(net.minecraft.world.entity.ai.attributes.Attributes.f_22281_, 1.0).m_22265_());
        DefaultAttributes.put(ZOMBIE, Zombie.createAttributes().m_22265_());
    }

    private final EntityFactory<T> factory;
    private final float width, height;
    private final ResourceLocation vanillaKey;

    private EntityType(EntityFactory<T> factory, float width, float height, ResourceLocation vanillaKey) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.vanillaKey = vanillaKey;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float width, float height) {
        return new EntityType<>(factory, width, height, new ResourceLocation("minecraft", name));
    }

    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return type.vanillaKey != null ? type.vanillaKey : ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F, height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        /** The spawn category only matters to natural spawning, which is not rebuilt. */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Client tracking range and update interval: networking is not rebuilt. */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            // The id is ignored here, unlike the game, which looks up a data-fixer type under it;
            // the key then comes from the Forge registry in m_20613_.
            return new EntityType<>(factory, width, height, null);
        }
    }
}
