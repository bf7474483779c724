/*
 * Checks what loading the mod registered: exactly the VoiceKeys.OPEN mapping, a single reload
 * listener of the voice sound type, and both payload types, each carried unchanged by
 * NetworkRegistry.transfer.
 */
package xox.labvorty.chatty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

import xox.labvorty.chatty.data.handler.VoiceKeys;
import xox.labvorty.chatty.data.handler.VoiceSoundRegistry;
import xox.labvorty.chatty.data.handler.VoiceSoundReloadListener;
import xox.labvorty.chatty.data.network.ChatBubblePacket;
import xox.labvorty.chatty.data.network.VoiceSettingsPacket;

class LoadTest {
    @Test
    void loadRegistersTheKeyTheReloadListenerAndBothPayloads() {
        assertEquals(List.of(VoiceKeys.OPEN), Game.MC.keyMappings);
        assertEquals(1, Game.MC.reloadListeners.size());
        assertInstanceOf(VoiceSoundReloadListener.class, Game.MC.reloadListeners.get(0));
        // A payload whose type was not registered fails to cross.
        ChatBubblePacket bubble = new ChatBubblePacket(1, "Hi", 0x123456, VoiceSoundRegistry.DEFAULT_ID, 1.5F, 2);
        // Each value lies inside the codec ranges, with no alpha bits, pitch 1.5 and frequency 2,
        // so the packet comes back equal only if transfer carries it.
        assertEquals(bubble, NetworkRegistry.transfer(bubble));
        VoiceSettingsPacket settings = new VoiceSettingsPacket(0x123456, VoiceSoundRegistry.DEFAULT_ID, 1.5F, 2);
        assertEquals(settings, NetworkRegistry.transfer(settings));
    }
} // class LoadTest
