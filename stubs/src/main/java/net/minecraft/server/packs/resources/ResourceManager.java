// Stand-in for Minecraft's resource manager: the pack folders under the game folder's resourcepacks.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.neoforged.fml.loading.FMLPaths;

public class ResourceManager {
    /** @return the pack folders, by name. */
    public List<Path> listPacks() throws IOException {
        Path packs = FMLPaths.GAMEDIR.get().resolve("resourcepacks");
        if (!Files.isDirectory(packs)) return List.of();
        try (Stream<Path> folders = Files.list(packs)) {
            return folders.filter(Files::isDirectory).sorted().toList();
        }
    }
} // class ResourceManager
