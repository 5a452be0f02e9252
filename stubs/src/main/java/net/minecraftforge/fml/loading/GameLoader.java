// Stand-in for the game's mod loader (net.minecraftforge.fml.loading): loads one mod the way the game does.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class GameLoader {
    /** The game folder; config files go under its config/ folder. Set it before load. */
    public static Path gameDir = Path.of("run");

    /** What a load made: the mod's id, its constructed @Mod instance, its mod bus, the side. */
    public record Loaded(String modId, Object mod, IEventBus modEventBus, Dist dist) {}

    private static Loaded loaded;
    private static final List<ModConfig> configs = new ArrayList<>();

    private GameLoader() {
    }

    /**
     * Loads the mod as the game does: sets the loading context, constructs the @Mod class,
     * subscribes the @Mod.EventBusSubscriber classes of its package, reads its configs, fires a
     * RegisterEvent per registry, then EntityAttributeCreationEvent, then on a client the two
     * EntityRenderersEvents. The game loads once: a later call changes nothing and returns the
     * first result, whatever it asks for.
     */
    public static synchronized Loaded load(Class<?> modClass, Dist dist) {
        if (loaded != null) {
            return loaded;
        }
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) {
            throw new IllegalArgumentException(modClass + " is not marked @Mod");
        }
        IEventBus modBus = new EventBus();
        ModLoadingContext.get().setActiveModId(mod.value());
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        Object instance;
        try {
            instance = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
        for (Class<?> type : classesOf(modClass)) {
            Mod.EventBusSubscriber sub = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(mod.value()))
                    && Arrays.asList(sub.value()).contains(dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            if (config.getModId().equals(mod.value()) && (config.getType() == ModConfig.Type.COMMON
                    || config.getType() == ModConfig.Type.CLIENT && dist == Dist.CLIENT)) {
                configs.add(config);
            }
        }
        reloadConfig();
        for (IForgeRegistry<?> registry : ForgeRegistries.all()) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
        loaded = new Loaded(mod.value(), instance, modBus, dist);
        return loaded;
    }

    /** The result of the load, or null before it. */
    public static synchronized Loaded loaded() {
        return loaded;
    }

    /** Reads the loaded mod's config files again (after an edit), writing defaults where missing. */
    public static synchronized void reloadConfig() {
        Path dir = gameDir.resolve("config");
        configs.forEach(config -> config.load(dir));
    }

    /** Every class in the mod class's package and below, from its classes folder or jar, not initialised. */
    private static List<Class<?>> classesOf(Class<?> modClass) {
        String pkg = modClass.getPackageName().replace('.', '/');
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root)) {
                Path base = jar == null ? root : jar.getPath("/");
                try (Stream<Path> files = Files.walk(base.resolve(pkg))) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                        String name = base.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, modClass.getClassLoader()));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the classes of " + modClass.getName(), e);
        }
        return classes;
    }
}
