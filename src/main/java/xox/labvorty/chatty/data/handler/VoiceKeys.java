package xox.labvorty.chatty.data.handler;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

/** The client-only key mapping and tick handler that opens {@link VoiceScreen}. */
@EventBusSubscriber(Dist.CLIENT)
public final class VoiceKeys {

    /** Registered in {@link Register#onRegister}. */
    public static final KeyMapping OPEN = new KeyMapping(
        "key.chatty.voice_settings", GLFW.GLFW_KEY_V, "key.categories.chatty");

    /** Opens the screen on key press while in a level with no other screen open. */
    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // Drains every queued press. After the first press opens the screen, mc.screen is set, so
        // later presses in the same tick do not replace it.
        while (OPEN.consumeClick()) {
            if (mc.screen == null && mc.level != null) {
                // With a null parent, closing the screen returns to the game.
                mc.setScreen(new VoiceScreen(null));
            }
        }
    }

    /** Registers the key mapping. */
    @EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
    public static final class Register {
        @SubscribeEvent
        public static void onRegister(RegisterKeyMappingsEvent event) {
            event.register(OPEN);
        }
    }
} // class VoiceKeys
