/*
 * Keeps selectable voice sounds in two insertion-ordered maps: loaded entries, which clear
 * empties, and fixed entries, which persist. Lookups first post a reload event once after each
 * clear, then read a merged copy of both maps. get falls back from the requested id to the default
 * id, then to the first entry, then to a built-in note block sound.
 */
package xox.labvorty.chatty.data.handler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Voice sounds selectable for chat bubbles. Fixed entries survive {@link #clear()} and take
 * precedence over loaded ones. After a clear, a {@link VoiceSoundRegistryReloadEvent} is posted
 * before the next lookup. If the registry is empty, lookups fall back to a default sound event.
 */
public class VoiceSoundRegistry {
    /**
     * get returns the entry under this id when the requested id is absent.
     */
    public static final ResourceLocation DEFAULT_ID = ResourceLocation.fromNamespaceAndPath("minecraft", "bell");

    public record Entry(ResourceLocation id, Component label, SoundEvent event) { }

    private static final Map<ResourceLocation, Entry> loaded = new LinkedHashMap<>();
    private static final Map<ResourceLocation, Entry> fixed = new LinkedHashMap<>();
    /**
     * Starts true, so the first lookup also posts the reload event.
     */
    private static boolean pending = true;

    public static boolean add(ResourceLocation id, Component label, SoundEvent event) {
        // The first registration of an id wins, and loaded entries cannot shadow fixed ones.
        if (loaded.containsKey(id) || fixed.containsKey(id)) return false;
        loaded.put(id, new Entry(id, label, event));
        return true;
    }

    public static boolean addFixed(ResourceLocation id, Component label, SoundEvent event) {
        if (fixed.containsKey(id)) return false;
        // A fixed entry displaces a loaded entry with the same id, so the two maps never share a
        // key.
        loaded.remove(id);
        fixed.put(id, new Entry(id, label, event));
        return true;
    }

    public static void clear() {
        loaded.clear();
        pending = true;
    }

    private static void dispatchPending() {
        if (!pending) return;
        // The flag is cleared before posting, so a listener that calls entries or get during the
        // event does not post again.
        pending = false;
        NeoForge.EVENT_BUS.post(new VoiceSoundRegistryReloadEvent());
    }

    public static Map<ResourceLocation, Entry> getRegistry() {
        // Fixed entries come first in iteration order, followed by loaded ones; the keys never
        // overlap, so putAll overwrites nothing.
        Map<ResourceLocation, Entry> view = new LinkedHashMap<>(fixed);
        view.putAll(loaded);
        return view;
    }

    public static List<Entry> entries() {
        dispatchPending();
        Map<ResourceLocation, Entry> registry = getRegistry();
        // The list is never empty, which lets the settings screen index it without checks.
        if (registry.isEmpty()) return List.of(defaultEntry());
        return new ArrayList<>(registry.values());
    }

    public static Entry get(ResourceLocation id) {
        dispatchPending();
        Map<ResourceLocation, Entry> registry = getRegistry();
        Entry entry = registry.get(id);
        if (entry != null) return entry;
        entry = registry.get(DEFAULT_ID);
        if (entry != null) return entry;
        // This picks the first entry in merged order, which is the first fixed entry when any
        // exist.
        if (!registry.isEmpty()) return registry.values().iterator().next();
        return defaultEntry();
    }

    private static Entry defaultEntry() {
        return new Entry(
            DEFAULT_ID,
            Component.literal("Bit"),
            SoundEvents.NOTE_BLOCK_BIT.value());
    }
}
