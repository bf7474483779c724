/*
 * Holds the local bubble color, voice sound, base pitch and frequency in static fields. The static
 * initializer loads them once from chatty.json in the config directory. set sanitizes the new
 * values, stores them, and rewrites the whole file. A missing file leaves the defaults, and a
 * failed read is logged, keeping any fields already read before the failure.
 */
package xox.labvorty.chatty.data.handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

import org.slf4j.Logger;

/** Client-local text-bubble color, voice sound, pitch base, and frequency; persisted to the config directory. */
public final class VoiceSettings {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("chatty.json");

    private static int color = 0xFFFFFF;
    private static ResourceLocation sound = VoiceSoundRegistry.DEFAULT_ID;
    private static float pitch = 1.0F;
    private static int frequency = 1;

    static {
        // Runs on first use of the class, so the file is read before any getter returns.
        load();
    }

    private VoiceSettings() {}

    public static int color() {
        return color;
    }

    public static ResourceLocation sound() {
        return sound;
    }

    /** @return the local base voice pitch in [0.5, 2.0]. */
    public static float pitch() {
        return pitch;
    }

    /** @return the local speech-sound cadence, from 1:1 to 1:3. */
    public static int frequency() {
        return frequency;
    }

    public static void set(int newColor, ResourceLocation newSound, float newPitch, int newFrequency) {
        // Only the low 24 RGB bits are kept.
        color = newColor & 0xFFFFFF;
        sound = newSound;
        // Pitch and frequency are clamped here, so the getters always return in-range values.
        pitch = VoiceProfile.sanitizePitch(newPitch);
        frequency = VoiceProfile.sanitizeFrequency(newFrequency);
        // The in-memory values change even if the write fails.
        save();
    }

    private static void load() {
        // With no file yet, the field defaults stay until the first set writes one.
        if (!Files.exists(FILE)) return;
        try (Reader reader = Files.newBufferedReader(FILE)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Each key is optional, and a missing key keeps its default. A wrongly typed value
            // throws a RuntimeException that is caught below, so keys read before it keep their
            // loaded values.
            if (json.has("color")) color = json.get("color").getAsInt() & 0xFFFFFF;
            if (json.has("sound")) {
                ResourceLocation loaded = ResourceLocation.tryParse(
                    json.get("sound").getAsString());
                // An unparsable sound id keeps the current sound.
                if (loaded != null) sound = loaded;
            }
            if (json.has("pitch")) pitch = VoiceProfile.sanitizePitch(json.get("pitch").getAsFloat());
            if (json.has("frequency")) {
                frequency = VoiceProfile.sanitizeFrequency(json.get("frequency").getAsInt());
            }
        } catch (IOException | RuntimeException exception) {
            LOGGER.warn("Failed to read voice settings", exception);
        }
    }

    private static void save() {
        JsonObject json = new JsonObject();
        json.addProperty("color", color);
        json.addProperty("sound", sound.toString());
        json.addProperty("pitch", pitch);
        json.addProperty("frequency", frequency);
        // The file is overwritten with all four fields each time; a write error is logged and not
        // rethrown.
        try (Writer writer = Files.newBufferedWriter(FILE)) {
            GSON.toJson(json, writer);
        } catch (IOException exception) {
            LOGGER.warn("Failed to write voice settings", exception);
        }
    }
} // class VoiceSettings
