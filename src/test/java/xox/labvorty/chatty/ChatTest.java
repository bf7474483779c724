/*
 * Checks how the server relays chat as bubble packets, how it keeps voice settings, and how the
 * two payload codecs bring values into range. Each check reads the packets a server player
 * received from its kept list, after clearing that list. The second test logs Dev out and back in
 * without sending the settings again. The third test decodes bytes written by hand and round-trips
 * a packet.
 */
package xox.labvorty.chatty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import xox.labvorty.chatty.data.handler.ClientChatBubbles;
import xox.labvorty.chatty.data.handler.VoiceSettings;
import xox.labvorty.chatty.data.handler.VoiceSoundRegistry;
import xox.labvorty.chatty.data.network.ChatBubblePacket;
import xox.labvorty.chatty.data.network.VoiceSettingsPacket;
import xox.labvorty.vortylib.data.text.ClientFloatingTexts;

class ChatTest {
    private static final ResourceLocation CHIME = ResourceLocation.fromNamespaceAndPath("minecraft", "chime");

    @Test
    void chatGoesToTheSenderAndThePlayersOfItsLevelWithItsSettings() {
        ServerPlayer alex = Game.player("Alex");
        // Steve is in the Nether, not in Dev's level, so he must receive nothing.
        ServerPlayer steve = Game.SERVER.addPlayer("Steve", "minecraft:the_nether", new Vec3(0.0, 64.0, 0.0));
        alex.kept.clear();
        VoiceSettings.set(0x3366FF, CHIME, 1.25F, 2);
        ClientChatBubbles.sendSettings();
        Game.MC.getConnection().sendChat("  Hello there ");
        // Alex is in the same level and gets one packet with Dev's entity id, the text without its
        // outer spaces, and the settings sent above.
        assertEquals(List.of(new ChatBubblePacket(Game.dev().getId(), "Hello there", 0x3366FF, CHIME, 1.25F, 2)), alex.kept);
        assertEquals("Hello there", ClientFloatingTexts.TEXTS.keySet().iterator().next().text().getString());
        assertTrue(steve.kept.isEmpty());

        // A line of only whitespace sends no bubble, so Alex still has one packet.
        Game.MC.getConnection().sendChat(" \t ");
        assertEquals(1, alex.kept.size());
    }

    @Test
    void settingsAreSentAtLoginAndForgottenAtLogout() {
        ServerPlayer alex = Game.player("Alex");
        VoiceSettings.set(0xABCDEF, CHIME, 0.75F, 3);
        ClientChatBubbles.sendSettings();
        ServerPlayer dev = Game.dev();
        Game.MC.leave();
        alex.kept.clear();
        // Chat from Dev's old server player after logout carries the defaults: white, the default
        // sound, pitch 1.0 and frequency 1.
        Game.SERVER.chat(dev, "gone");
        assertEquals(new ChatBubblePacket(dev.getId(), "gone", 0xFFFFFF, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 1), alex.kept.get(0));

        // sendSettings is not called again, so the settings in the next packet can only come from
        // the login.
        Game.MC.join(Game.SERVER.addPlayer("Dev", dev.dimension, dev.position()));
        Game.MC.getConnection().sendChat("back");
        assertEquals(new ChatBubblePacket(Game.dev().getId(), "back", 0xABCDEF, CHIME, 0.75F, 3), alex.kept.get(1));
    }

    @Test
    void codecsMaskTheColourSanitiseAndLimitTheText() {
        RegistryFriendlyByteBuf wire = new RegistryFriendlyByteBuf();
        // Written in the order the settings codec reads: a colour with its top byte set, an id
        // that is not a valid resource location, a NaN pitch and frequency 9.
        wire.writeInt(0x80ABCDEF);
        wire.writeUtf("Not An Id!", 128);
        wire.writeFloat(Float.NaN);
        wire.writeVarInt(9);
        // Decoding keeps the low 24 bits (0x80ABCDEF becomes 0xABCDEF), falls back to the default
        // sound, turns NaN into pitch 1.0 and lowers frequency 9 to 3.
        assertEquals(new VoiceSettingsPacket(0xABCDEF, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 3),
            VoiceSettingsPacket.CODEC.decode(new RegistryFriendlyByteBuf(wire.toByteArray())));
        wire = new RegistryFriendlyByteBuf();
        ChatBubblePacket.CODEC.encode(wire, new ChatBubblePacket(7, "Hey", 0xFF112233, CHIME, 5.0F, 0));
        // After the round trip, pitch 5.0 comes back as 2.0, frequency 0 as 1, and colour
        // 0xFF112233 as 0x112233.
        assertEquals(new ChatBubblePacket(7, "Hey", 0x112233, CHIME, 2.0F, 1),
            ChatBubblePacket.CODEC.decode(new RegistryFriendlyByteBuf(wire.toByteArray())));
        // Text of 257 characters must fail to encode.
        assertThrows(IllegalArgumentException.class, () -> ChatBubblePacket.CODEC.encode(new RegistryFriendlyByteBuf(),
            new ChatBubblePacket(7, "x".repeat(257), 0, CHIME, 1.0F, 1)));
    }
} // class ChatTest
