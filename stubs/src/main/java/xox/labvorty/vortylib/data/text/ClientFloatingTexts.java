// Stand-in for VortyLib's client floating texts: keeps the live texts and ends each at its lifetime. Nothing is drawn.
package xox.labvorty.vortylib.data.text;

import com.mojang.logging.LogUtils;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

import xox.labvorty.vortylib.data.network.FloatingTextPacket;

public final class ClientFloatingTexts {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** The live texts with their age in ticks. */
    public static final Map<FloatingTextPacket, Integer> TEXTS = new IdentityHashMap<>();

    static {
        NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> tick());
    }

    private ClientFloatingTexts() {}

    public static void add(FloatingTextPacket text) {
        TEXTS.put(text, 0);
        LOGGER.info("Floating text added: \"{}\" colour #{} over entity {} for {} ticks", text.text().getString(),
            "%06X".formatted(text.text().style().color()), text.followed() == null ? "none" : text.followed().getId(),
            text.lifetime());
    }

    public static void remove(FloatingTextPacket text) {
        if (TEXTS.remove(text) != null) LOGGER.info("Floating text removed: \"{}\"", text.text().getString());
    }

    /** Ages the texts, as the level ticks: not while the game is paused. */
    private static void tick() {
        if (Minecraft.getInstance().isPaused()) return;
        TEXTS.replaceAll((text, age) -> age + 1);
        List.copyOf(TEXTS.keySet()).stream()
            .filter(text -> TEXTS.get(text) >= text.lifetime())
            .forEach(ClientFloatingTexts::remove);
    }
} // class ClientFloatingTexts
