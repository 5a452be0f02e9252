// Stand-in for the game's class net.minecraft.client.model.geom.EntityModelSet: the mesh registered for each model layer, baked on demand.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private static final Map<ModelLayerLocation, Supplier<LayerDefinition>> REGISTERED = new LinkedHashMap<>();
    private final Map<ModelLayerLocation, LayerDefinition> meshes = new HashMap<>();

    /** Keeps the mesh of a layer (EntityRenderersEvent.RegisterLayerDefinitions calls this). */
    public static void register(ModelLayerLocation layer, Supplier<LayerDefinition> mesh) {
        REGISTERED.put(layer, mesh);
    }

    public static Set<ModelLayerLocation> registeredLayers() {
        return Collections.unmodifiableSet(REGISTERED.keySet());
    }

    /** Builds every registered mesh now, as the game does when it loads its resources. */
    public EntityModelSet() {
        REGISTERED.forEach((layer, mesh) -> meshes.put(layer, mesh.get()));
    }

    /** A fresh part tree of the layer's mesh; fails for a layer with no mesh. */
    public ModelPart bakeLayer(ModelLayerLocation layer) {
        LayerDefinition mesh = meshes.get(layer);
        if (mesh == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return mesh.bakeRoot();
    }
}
