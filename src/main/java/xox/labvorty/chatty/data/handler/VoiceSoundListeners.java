/*
 * Adds a new VoiceSoundReloadListener to the client's resource reload listeners when the mod bus
 * fires RegisterClientReloadListenersEvent.
 */
package xox.labvorty.chatty.data.handler;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

/** Registers the voice sound reload listener. */
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class VoiceSoundListeners {
    @SubscribeEvent
    public static void onRegister(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new VoiceSoundReloadListener());
    }
} // class VoiceSoundListeners
