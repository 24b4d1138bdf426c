// Stand-in for the loader's ModLoader: finds, constructs and registers the mods as the game would start them.
package net.neoforged.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final List<Registry<?>> REGISTRY_ORDER = List.of(
            Registries.BLOCK, Registries.ITEM, Registries.MOB_EFFECT, Registries.SOUND_EVENT, Registries.ENTITY_TYPE);
    private static final List<String> modIds = new ArrayList<>();
    private static boolean loaded;

    private ModLoader() {
    }

    /** Loads the mods once per run, as the game's registries are static; each call gives a new server. */
    public static synchronized MinecraftServer start(Dist dist) {
        if (!loaded) {
            load(dist);
            loaded = true;
        }
        return new MinecraftServer(0L);
    }

    private static void load(Dist dist) {
        // The vanilla blocks and items exist before any mod registers.
        Blocks.AIR.defaultBlockState();
        Items.AIR.asItem();
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = modClasses();
        try {
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null) {
                    modIds.add(mod.value());
                    // Only a public constructor taking just the event bus is found here, while the
                    // game's loader also accepts constructors taking the mod container or the
                    // dist.
                    type.getConstructor(IEventBus.class).newInstance(modBus);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct a mod", e);
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Only these five registries get a RegisterEvent here, in this fixed order, while the game
        // posts one for every registry.
        for (Registry<?> registry : REGISTRY_ORDER) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterSpawnPlacementsEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }

    private static List<Class<?>> modClasses() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<Class<?>> classes = new ArrayList<>();
        try {
            for (URL toml : Collections.list(loader.getResources(MODS_TOML))) {
                Path root = Path.of(toml.toURI()).getParent().getParent();
                try (Stream<Path> files = Files.walk(root)) {
                    // Each class is loaded uninitialised and in sorted path order, so mods are
                    // constructed in name order, while the game's loader reads annotations from
                    // its scan of the mod files instead.
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).sorted().toList()) {
                        String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not read the mods", e);
        }
        return classes;
    }

    public static void main(String[] args) {
        start(Dist.CLIENT);
        for (String modId : modIds) {
            System.out.println("Mod " + modId);
            for (Registry<?> registry : REGISTRY_ORDER) {
                System.out.println("  " + registry + ": " + registry.entries().keySet().stream()
                        .filter(id -> id.getNamespace().equals(modId)).toList());
            }
            Registries.ENTITY_TYPE.entries().forEach((id, type) -> {
                if (id.getNamespace().equals(modId)) {
                    DefaultAttributes.getSupplier(type).values().forEach((attribute, value) -> System.out.println(
                            "  " + type + " " + attribute.value().descriptionId() + " = " + value));
                    SpawnPlacements.Data placement = SpawnPlacements.placements().get(type);
                    if (placement != null) {
                        System.out.println("  " + type + " spawns " + placement.placement().name() + ", " + placement.heightmap());
                    }
                    EntityRenderer<?> renderer = EntityRenderers.create(type);
                    System.out.println("  " + type + " renderer " + renderer.getClass().getSimpleName()
                            + (renderer instanceof GeoEntityRenderer<?> geo ? " with " + geo.getGeoModel().getClass().getSimpleName() : ""));
                }
            });
        }
    }
}
