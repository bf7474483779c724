/*
 * Starts the game twice as separate processes on one game folder, so the settings file written by
 * the first run is read by the second. The first file has the word high as its pitch.
 */
package xox.labvorty.chatty;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsFileTest {
    @Test
    void keysReadBeforeAMalformedOneStayAndDoneIsReadBackAtTheNextStart(@TempDir Path game) throws Exception {
        Files.createDirectories(game.resolve("config"));
        Files.writeString(game.resolve("config/chatty.json"),
            "{\"color\": 16711680, \"sound\": \"minecraft:chime\", \"pitch\": \"high\", \"frequency\": 3}");
        String first = start(game, "[v]\nBlue: 255\nDone\n");
        for (String label : new String[] { "[Red: 255]", "[Blue: 0]", "[Chime]", "[Pitch: 1.00]", "[Frequency: 1:1]" }) {
            assertTrue(first.contains(label), label);
        }
        // 177 is 213, the middle of the 427-wide GUI, less 36, half of 12 characters at 6 pixels.
        // FF00FF is the file's red plus the saved blue.
        assertTrue(start(game, "[v]\n").contains("Hello World! at (177, 15) #FF00FF"));
    }

    /** Starts the game in its own JVM, as the README does, and returns what it printed. */
    private static String start(Path game, String input) throws Exception {
        // The child gets this JVM's classpath and the folder as gameDir, and its error output is
        // dropped so that only printed lines come back.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-DgameDir=" + game, "-cp", System.getProperty("java.class.path"), Main.class.getName())
            .redirectError(ProcessBuilder.Redirect.DISCARD)
            .start();
        // Closing standard input ends the game's line loop, so it leaves and exits; without this,
        // the read below would wait forever.
        try (OutputStream stdin = process.getOutputStream()) {
            stdin.write(input.getBytes(StandardCharsets.UTF_8));
        }
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
} // class SettingsFileTest
