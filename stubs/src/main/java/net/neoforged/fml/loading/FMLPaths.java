// Stand-in for NeoForge's FMLPaths: the game folder (system property "gameDir", default "run") and its config folder.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""),
    CONFIGDIR("config");

    private final String relative;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    /** @return the folder, created if missing. */
    public Path get() {
        Path path = Path.of(System.getProperty("gameDir", "run"), relative);
        try {
            return Files.createDirectories(path);
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }
} // enum FMLPaths
