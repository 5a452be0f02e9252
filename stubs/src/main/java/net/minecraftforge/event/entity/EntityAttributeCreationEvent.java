// Stand-in for the game's class net.minecraftforge.event.entity.EntityAttributeCreationEvent: mods give their entity types attributes.
package net.minecraftforge.event.entity;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;

/** Posted on the mod bus after the registry events. */
public class EntityAttributeCreationEvent extends Event {
    private final Set<EntityType<?>> types = new HashSet<>();

    /** Makes map the attributes of every entity of the type; a type may be put once. */
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier map) {
        if (!types.add(type)) {
            throw new IllegalStateException("Duplicate attributes for entity type " + EntityType.m_20613_(type));
        }
        DefaultAttributes.put(type, map);
    }
}
