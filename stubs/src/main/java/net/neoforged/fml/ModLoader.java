// Stand-in for NeoForge's mod loader. It finds each mod through its META-INF/neoforge.mods.toml, constructs its
// @Mod class with its own bus, registers its @EventBusSubscriber classes for the side on their bus, and posts the setup
// events on the mod buses.
package net.neoforged.fml;

import com.mojang.logging.LogUtils;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

public final class ModLoader {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

    private ModLoader() {}

    /** Loads every mod on the class path for the side. Each mod gets its own bus; NeoForge.EVENT_BUS is the game bus. */
    public static void load(Dist side) throws Exception {
        List<IEventBus> modBuses = new ArrayList<>();
        ClassLoader loader = ModLoader.class.getClassLoader();
        for (URL url : Collections.list(loader.getResources("META-INF/neoforge.mods.toml"))) {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException alreadyOpen) {
                    // The jar's file system is open already.
                }
            }
            Path toml = Path.of(uri);
            Matcher modId = MOD_ID.matcher(Files.readString(toml));
            // Only the first modId in the file is taken, so a mods.toml that lists several mods
            // loads one mod here, while NeoForge loads each listed mod.
            if (!modId.find()) throw new IllegalStateException("No modId in " + toml);
            // The mod's classes are those of the folder or jar that holds its mods.toml.
            Path root = toml.getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
                }
            }
            ModContainer container = new ModContainer(modId.group(1));
            IEventBus bus = BusBuilder.builder().markerType(IModBusEvent.class).build();
            modBuses.add(bus);
            for (Class<?> type : classes) {
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(container.getModId())) {
                    // Only a public (IEventBus, ModContainer) constructor is looked up here;
                    // NeoForge also accepts constructors that take fewer of these arguments, or a
                    // Dist, in any order.
                    type.getConstructor(IEventBus.class, ModContainer.class).newInstance(bus, container);
                }
            }
            for (Class<?> type : classes) {
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && List.of(subscriber.value()).contains(side)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? bus : NeoForge.EVENT_BUS).register(type);
                }
            }
            LOGGER.info("Loaded mod {} from {}", container.getModId(), root);
        }
        for (IEventBus bus : modBuses) {
            // Here each mod's queued work runs right after its own setup event, while NeoForge
            // runs queued work only once the event has reached every mod.
            bus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        }
        if (side == Dist.CLIENT) {
            Minecraft minecraft = Minecraft.getInstance();
            for (IEventBus bus : modBuses) {
                bus.post(new RegisterKeyMappingsEvent(minecraft.keyMappings));
                bus.post(new RegisterClientReloadListenersEvent(minecraft.reloadListeners));
            }
            LOGGER.info("Key mappings {}, reload listeners {}", minecraft.keyMappings, minecraft.reloadListeners);
        }
    }
} // class ModLoader
