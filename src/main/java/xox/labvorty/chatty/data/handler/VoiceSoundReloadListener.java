/*
 * Rebuilds the voice sound registry from JSON resources whenever the reload framework calls apply.
 * It first empties the registry and resets the shared counter. It then reads each file in sorted
 * id order, takes the required "sound" id and the optional "name" label, and adds an entry keyed
 * by the file's own id. A file that is malformed or lacks a usable sound is logged and skipped,
 * and the remaining files still load.
 */
package xox.labvorty.chatty.data.handler;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.profiling.ProfilerFiller;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

public class VoiceSoundReloadListener extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Shared with VoiceSoundRegistryReloadEvent, which also increments it, so it counts every
     * successful add since the last reset in apply.
     */
    public static int sounds = 0;

    public VoiceSoundReloadListener() {
        // Reads every JSON file under the "chatty" directory of each assets namespace.
        super(new GsonBuilder().create(), "chatty");
    }

    @Override
    protected void apply(@NotNull Map<ResourceLocation, JsonElement> jsonElementMap, @NotNull ResourceManager resourceManager, @NotNull ProfilerFiller profilerFiller) {
        LOGGER.info("Voice sound reload started, json files found: {}", jsonElementMap.size());

        // Clearing first keeps sounds from deleted or edited files from surviving a reload, and
        // resetting the counter with it keeps the logged total from adding up across reloads.
        VoiceSoundRegistry.clear();
        sounds = 0;

        // Copying into a TreeMap visits files in ResourceLocation order, so the order of
        // registration and of log lines does not depend on the incoming map's iteration order.
        for (Map.Entry<ResourceLocation, JsonElement> elementEntry : new TreeMap<>(jsonElementMap).entrySet()) {
            ResourceLocation id = elementEntry.getKey();

            // getAsJsonObject and getAsString throw when the JSON has the wrong shape, for example
            // an array file or an object in "sound"; the catch turns that into a warning for this
            // file only.
            try {
                JsonObject jsonObject = elementEntry.getValue().getAsJsonObject();

                if (!jsonObject.has("sound")) {
                    LOGGER.warn("Voice sound {} has no sound field", id);
                    continue;
                }

                // tryParse returns null rather than throwing for a malformed id, and the check
                // below skips the file in that case.
                ResourceLocation soundId = ResourceLocation.tryParse(jsonObject.get("sound").getAsString());

                if (soundId == null) {
                    LOGGER.warn("Voice sound {} has an invalid sound id", id);
                    continue;
                }

                // Without a "name" field the label falls back to the id's path, e.g.
                // assets/foo/chatty/beep.json gets the label "beep".
                Component label = jsonObject.has("name")
                        ? Component.literal(jsonObject.get("name").getAsString())
                        : Component.literal(id.getPath());

                // Only accepted entries are counted, so the total logged after the loop excludes
                // anything add rejected.
                if (VoiceSoundRegistry.add(id, label, SoundEvent.createVariableRangeEvent(soundId))) {
                    sounds++;
                }
            } catch (RuntimeException exception) {
                LOGGER.warn("Failed to read voice sound {}", id, exception);
            }
        }

        LOGGER.info("Voice sounds loaded from json: {}", sounds);
    }
}
