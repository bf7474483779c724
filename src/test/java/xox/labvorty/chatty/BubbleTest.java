/*
 * Checks the client side of chat bubbles in the one game that Game starts: what a bubble follows,
 * its colour and lifetime, its replacement by newer chat, and the typing sounds it plays. Each
 * test first sets a voice with VoiceSettings.set and sends it with ClientChatBubbles.sendSettings,
 * so the chat after it carries that voice. Bubbles are read from ClientFloatingTexts.TEXTS, and
 * sounds are counted tick by tick by soundsOver.
 */
package xox.labvorty.chatty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

import xox.labvorty.chatty.data.handler.ClientChatBubbles;
import xox.labvorty.chatty.data.handler.VoiceProfile;
import xox.labvorty.chatty.data.handler.VoiceScreen;
import xox.labvorty.chatty.data.handler.VoiceSettings;
import xox.labvorty.chatty.data.handler.VoiceSoundRegistry;
import xox.labvorty.chatty.data.network.ChatBubblePacket;
import xox.labvorty.vortylib.data.network.FloatingTextPacket;
import xox.labvorty.vortylib.data.text.ClientFloatingTexts;

class BubbleTest {
    /**
     * This list grows with every sound played, and only the pitch check clears it, so soundsOver
     * counts sounds as growth between ticks.
     */
    private static final List<SimpleSoundInstance> PLAYED = Game.MC.getSoundManager().played;

    @Test
    void aBubbleFollowsTheSenderUntilANewerOneReplacesIt() {
        // Emptied so that the first entry read below is this test's bubble.
        ClientFloatingTexts.TEXTS.clear();
        // The arguments are colour, sound id, pitch and frequency, in the order the packets carry
        // them.
        VoiceSettings.set(0x3366FF, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 1);
        ClientChatBubbles.sendSettings();
        Game.MC.getConnection().sendChat("Hello there");
        FloatingTextPacket first = ClientFloatingTexts.TEXTS.keySet().iterator().next();
        // The bubble must follow Dev, the sender, and use the colour set above.
        assertEquals(Game.dev().getId(), first.followed().getId());
        assertEquals(0x3366FF, first.text().style().color());
        // 11 characters at 0.75 a tick take 15 ticks, then the bubble holds for 60.
        assertEquals(75, first.lifetime());

        Game.MC.getConnection().sendChat("Bye");
        // The test expects no entity with id 999, so handling this packet must add no bubble.
        ChatBubblePacket.handle(new ChatBubblePacket(999, "Nobody", 0, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 1), null);
        // One entry is left, because "Bye" replaced Dev's first bubble and the packet for 999
        // added none.
        assertEquals(1, ClientFloatingTexts.TEXTS.size());
        assertEquals("Bye", ClientFloatingTexts.TEXTS.keySet().iterator().next().text().getString());
    }

    @Test
    void oneSoundATickForTheVisibleCharactersAtTheFrequency() {
        VoiceSettings.set(0xFFFFFF, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 1);
        ClientChatBubbles.sendSettings();
        // 150 characters type at 1.5 a tick for 100 ticks.
        Game.MC.getConnection().sendChat("x".repeat(150));
        // soundsOver allows at most one sound a tick, so the 100 typing ticks give 100 sounds
        // although 150 characters appear.
        assertEquals(100, soundsOver(200));

        VoiceSettings.set(0xFFFFFF, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 3);
        ClientChatBubbles.sendSettings();
        PLAYED.clear();
        Game.MC.getConnection().sendChat("ab cd ef");
        // At frequency 3 the eight characters give two sounds, at c and f, the third and sixth
        // characters that are not spaces.
        assertEquals(2, soundsOver(100));
        // A profile built again from Dev's UUID and base pitch 1.0 gives the same pitch for each
        // character, so it predicts the pitches played.
        VoiceProfile profile = VoiceProfile.of(Game.dev().getUUID(), 1.0F);
        assertEquals(List.of(profile.pitchFor('c'), profile.pitchFor('f')), PLAYED.stream().map(SimpleSoundInstance::pitch).toList());
    }

    @Test
    void noSoundWhilePausedNorAfterLeaving() {
        VoiceSettings.set(0xFFFFFF, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 1);
        ClientChatBubbles.sendSettings();
        Game.MC.getConnection().sendChat("abcdefghij");
        // At 0.75 characters a tick, four ticks show three of the ten characters, and each one
        // sounds at frequency 1.
        assertEquals(3, soundsOver(4));
        // An open screen pauses the game, and a paused game must play no typing sound.
        Game.MC.setScreen(new VoiceScreen(null));
        assertEquals(0, soundsOver(50));
        Game.MC.setScreen(null);
        // Closing the screen resumes the typing, and the other seven characters sound.
        assertEquals(7, soundsOver(100));

        // Alex keeps its entity id across Dev's return, but its bubble ends with Dev's leaving.
        ServerPlayer dev = Game.dev();
        Game.SERVER.chat(Game.player("Alex"), "abcdefghij");
        assertEquals(3, soundsOver(4));
        Game.MC.leave();
        Game.MC.join(Game.SERVER.addPlayer("Dev", dev.dimension, dev.position()));
        // No sound is played for the rest of Alex's ten characters.
        assertEquals(0, soundsOver(100));
    }

    /**
     * Ticks the client the given number of times and returns the number of sounds played, failing
     * if any single tick plays more than one.
     */
    private static int soundsOver(int ticks) {
        int sounds = 0;
        for (int tick = 0; tick < ticks; tick++) {
            int before = PLAYED.size();
            Game.MC.tick();
            assertTrue(PLAYED.size() - before <= 1);
            sounds += PLAYED.size() - before;
        }
        return sounds;
    }
} // class BubbleTest
