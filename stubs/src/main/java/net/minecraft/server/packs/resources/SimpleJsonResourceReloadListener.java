// Stand-in for Minecraft's JSON reload listener: reads assets/<ns>/<directory>/**.json from each pack
// into ids <ns>:<path without .json> and hands them to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final Gson gson;
    private final Pattern file;

    protected SimpleJsonResourceReloadListener(Gson gson, String directory) {
        this.gson = gson;
        this.file = Pattern.compile("assets/([^/]+)/" + Pattern.quote(directory) + "/(.+)\\.json");
    }

    @Override
    public void reload(ResourceManager manager) {
        // A later pack's file replaces an earlier one's of the same id.
        Map<ResourceLocation, JsonElement> elements = new HashMap<>();
        try {
            // Packs are read in folder-name order here, while Minecraft orders packs by the
            // player's selection.
            for (Path pack : manager.listPacks()) {
                try (Stream<Path> paths = Files.walk(pack)) {
                    for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                        Matcher match = file.matcher(pack.relativize(path).toString().replace(File.separatorChar, '/'));
                        ResourceLocation id = match.matches() ? ResourceLocation.tryParse(match.group(1) + ":" + match.group(2)) : null;
                        if (id == null) continue;
                        try (Reader reader = Files.newBufferedReader(path)) {
                            elements.put(id, gson.fromJson(reader, JsonElement.class));
                        } catch (IOException | RuntimeException exception) {
                            LOGGER.error("Couldn't parse data file {} from {}", id, path, exception);
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
        // Reading and apply run in one call on the caller's thread here, with a profiler that
        // records nothing; Minecraft prepares off the main thread and applies afterwards.
        apply(elements, manager, new ProfilerFiller() {});
    }

    protected abstract void apply(Map<ResourceLocation, JsonElement> elements, ResourceManager manager, ProfilerFiller profiler);
} // class SimpleJsonResourceReloadListener
