/*
 * Checks entity rendering by recording draw calls into a list of Drawn records instead of
 * producing pixels. Every renderer is built once from a fresh model set. draw sends an entity
 * through the renderer stored for its type, with a buffer factory whose consumers all append to
 * one shared list, and part filters that list by model part name. Each test spawns entities in its
 * own TestWorld, changes their state or ticks the world, and then compares the recorded parts,
 * textures and min/max extents. JUnit builds a new instance for each test, so no world or renderer
 * map is shared between tests.
 */
package com.norravan.towerdefenseunits;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexConsumer.Drawn;
import com.norravan.towerdefenseunits.entities.CataDynamiteEntity;
import com.norravan.towerdefenseunits.entities.DoomTombEntity;
import com.norravan.towerdefenseunits.entities.misc.ForcefieldEntity;
import com.norravan.towerdefenseunits.init.ModEntityTypes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** J21: the client's model layers and renderers, drawn into a recording buffer. */
class ClientRenderTest {
    final TestWorld world = new TestWorld();
    /**
     * Keyed by entity type. A type without a renderer gets null here, and draw would then fail
     * with a NullPointerException, so the main test asserts that a renderer exists before it
     * draws.
     */
    final Map<EntityType<?>, EntityRenderer<?>> renderers =
            EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new EntityModelSet()));

    /**
     * The raw cast is needed because the map only knows EntityRenderer<?>, which cannot accept a
     * concrete Entity argument.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    List<Drawn> draw(Entity entity) {
        // Every render type the renderer asks for gets a consumer over this same list, so records
        // keep draw order; tests treat get(0) as the model's first, base pass.
        List<Drawn> drawn = new ArrayList<>();
        ((EntityRenderer) renderers.get(entity.m_6095_())).render(entity, 0, 0, new PoseStack(), rt -> new VertexConsumer(rt, drawn), 15);
        return drawn;
    }

    List<Drawn> part(List<Drawn> drawn, String name) {
        // Substring match: "hand" picks up both skelehand1 and zombhand2. No match gives an empty
        // list, which tests compare against List.of().
        return drawn.stream().filter(d -> d.part().contains(name)).toList();
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyLayerHasAMeshAndEveryEntityTypeDrawsItsModelWithItsTexture() throws Exception {
        // A set, so two model classes that share one layer location count once.
        Set<ModelLayerLocation> locations = new HashSet<>();
        // Lists the compiled model classes next to this test's package on the classpath and loads
        // each one by its file name.
        try (Stream<Path> files = Files.list(Path.of(getClass().getResource("client/model").toURI()))) {
            for (Path file : files.toList()) {
                Class<?> model = Class.forName("com.norravan.towerdefenseunits.client.model." + file.getFileName().toString().replace(".class", ""));
                for (var field : model.getDeclaredFields())
                    if (field.getName().equals("LAYER_LOCATION")) locations.add((ModelLayerLocation) field.get(null));
            }
        }
        // Exactly 26 distinct locations, and the same set as the registered layers: no model lacks
        // a registered layer and no registered layer lacks a model.
        assertEquals(26, locations.size());
        assertEquals(locations, EntityModelSet.registeredLayers());

        // For each registered entity type, a freshly created entity must draw at least once, and
        // its first record must use the texture that renderer.m_5478_ gives for it.
        for (RegistryObject<EntityType<?>> type : ModEntityTypes.ENTITY_TYPES.getEntries()) {
            String id = type.getId().toString();
            EntityRenderer renderer = renderers.get(type.get());
            assertNotNull(renderer, id);
            Entity entity = type.get().m_20615_(world.level);
            List<Drawn> drawn = draw(entity);
            assertFalse(drawn.isEmpty(), id);
            assertEquals(renderer.m_5478_(entity), drawn.get(0).renderType().texture(), id);
            for (Drawn d : drawn) {
                ResourceLocation texture = d.renderType().texture();
                // The item atlas and null textures are not files, so only other textures are
                // looked up under /assets/<namespace part>/<path part>.
                if (texture != null && !ItemInHandRenderer.ATLAS.equals(texture))
                    assertNotNull(getClass().getResource("/assets/" + texture.m_135827_() + "/" + texture.m_135815_()), id + " " + texture);
            }
        }

        // The tomb's arm type picks its hand, drawn again by the glow layer, rising with the frame.
        DoomTombEntity tomb = world.spawn(ModEntityTypes.DoomTomb.get(), 0, 0);
        // A freshly spawned tomb draws no hand part.
        assertEquals(List.of(), part(draw(tomb), "hand"));
        // Indexed by armType - 1, so kind 1 draws skelehand1 and kind 4 draws zombhand2.
        String[] hands = {"skelehand1", "zombhand1", "skelehand2", "zombhand2"};
        for (int armType = 1; armType <= 4; armType++) {
            tomb.setEmergingArmType(armType);
            float[] top = new float[3];
            // Between frames 1 and 25 the hand's top must go up; between 25 and 26 it must stay
            // within 1e-4.
            int[] frames = {1, 25, 26};
            for (int i = 0; i < 3; i++) {
                tomb.setEmergingArmFrame(frames[i]);
                List<Drawn> hand = part(draw(tomb), "hand");
                // Two records with the same part name: the base pass and a second pass with the
                // "eyes" render type.
                assertEquals(List.of(hands[armType - 1], hands[armType - 1]), hand.stream().map(Drawn::part).toList());
                assertEquals("eyes", hand.get(1).renderType().name());
                top[i] = hand.get(0).max()[1];
            }
            assertTrue(top[0] < top[1], "the hand rises");
            assertEquals(top[1], top[2], 1e-4, "and holds at the top");
        }

        // The CataDynamite's charge is gone while it reloads after a shot.
        CataDynamiteEntity cata = world.spawn(ModEntityTypes.CataDynamite.get(), 0, 0);
        world.zombie(8, 1);
        // Up to 2000 ticks with an enemy 8 away, stopping at the first tick where the
        // missing-charge counter is non-zero, meaning a shot has just gone.
        for (int i = 0; i < 2000 && cata.getTNTMissingTicks() == 0; i++) world.tick(1);
        assertEquals(List.of(), part(draw(cata), "charge"));
        // Up to 100 more ticks for the counter to return to 0, after which exactly one charge part
        // is drawn again.
        for (int i = 0; i < 100 && cata.getTNTMissingTicks() > 0; i++) world.tick(1);
        assertEquals(1, part(draw(cata), "charge").size());
    }

    @Test
    void forcefieldTextureFollowsItsDamageStage() {
        ForcefieldEntity field = world.spawn(ModEntityTypes.Forcefield.get(), 0, 0);
        for (int stage = 0; stage <= 3; stage++) {
            field.setDamage(stage);
            // Stages 0 to 3 each map to the texture file whose name ends in that stage number.
            assertTrue(draw(field).get(0).renderType().texture().m_135815_().endsWith("forcefield_stage" + stage + ".png"));
        }
    }

    @Test
    void hugeArrowRollsAQuarterTurnIn18Ticks() {
        Entity arrow = world.spawn(ModEntityTypes.HugeArrow.get(), 0, 0);
        Drawn before = part(draw(arrow), "side1").get(0);
        world.tick(18);
        Drawn after = part(draw(arrow), "side1").get(0);
        // side1 starts with zero width in x; after 18 ticks it is 2 wide in x and flat in y, which
        // is a quarter turn.
        assertEquals(0, before.max()[0] - before.min()[0], 1e-3);
        assertEquals(2, after.max()[0] - after.min()[0], 1e-3);
        assertEquals(0, after.max()[1] - after.min()[1], 1e-3);
    }

    @Test
    void snipingTurretDrawsTheTurretShapeAt06Scale() {
        Drawn turret = draw(world.spawn(ModEntityTypes.Turret.get(), 0, 0)).get(0);
        Drawn sniping = draw(world.spawn(ModEntityTypes.SnipingTurret.get(), 0, 0)).get(0);
        // Both the min and the max on every axis are 0.6 times the turret's, so the shape is
        // scaled about the origin and not shifted.
        for (int axis = 0; axis < 3; axis++) {
            assertEquals(0.6F * turret.min()[axis], sniping.min()[axis], 1e-4);
            assertEquals(0.6F * turret.max()[axis], sniping.max()[axis], 1e-4);
        }
    }
}
