/*
 * Drives the voice screen through Main.step, one typed line at a time, and checks the saved
 * settings and the lines rendered. The first test saves a voice with Done; the second covers the
 * sound button under the arrow keys, Cancel, and the key outside a level.
 */
package xox.labvorty.chatty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.google.gson.JsonParser;

import java.nio.file.Files;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

import xox.labvorty.chatty.data.handler.VoiceScreen;
import xox.labvorty.chatty.data.handler.VoiceSettings;
import xox.labvorty.chatty.data.handler.VoiceSoundRegistry;
import xox.labvorty.chatty.data.network.ChatBubblePacket;

class VoiceScreenTest {
    @Test
    void doneSavesSendsAndCloses() throws Exception {
        // Red 255, green 128 and blue 0 make 0xFF8000, saved as 16744448. Main moves a slider to a
        // value by reading the numbers its labels show at both ends.
        for (String line : new String[] { "[v]", "Red: 255", "Green: 128", "Blue: 0", ">", "Pitch: 1.5", "Frequency: 1:1", "Done" }) {
            Main.step(Game.MC, line);
        }
        assertNull(Game.MC.screen);
        assertEquals(JsonParser.parseString("{\"color\": 16744448, \"sound\": \"minecraft:chime\", \"pitch\": 1.5, \"frequency\": 2}"),
            JsonParser.parseString(Files.readString(FMLPaths.CONFIGDIR.get().resolve("chatty.json"))));
        ServerPlayer alex = Game.player("Alex");
        alex.kept.clear();
        Main.step(Game.MC, "Hi");
        assertEquals(new ChatBubblePacket(Game.dev().getId(), "Hi", 0xFF8000, ResourceLocation.fromNamespaceAndPath("minecraft", "chime"), 1.5F, 2),
            alex.kept.get(0));
    }

    @Test
    void arrowsCycleTheSoundOnlyWithASoundButtonFocusedAndCancelDiscards() {
        VoiceSettings.set(0x123456, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 1);
        // The fifth rendered line is the sound button. 195 is the middle, 213, less 18, which is
        // half of "[Bell]" at 6 pixels a character.
        assertEquals("[Bell] at (195, 113) #FFFFFF", Main.step(Game.MC, "[v]").get(4));
        Screen screen = Game.MC.screen;
        assertInstanceOf(VoiceScreen.class, screen);
        // While a screen is open the key goes to that screen, so the same screen stays.
        Main.step(Game.MC, "[v]");
        assertSame(screen, Game.MC.screen);

        Main.step(Game.MC, "Red: 7");
        // The red slider has the focus, so the arrow leaves the sound unchanged.
        assertEquals("[Bell] at (195, 113) #FFFFFF", Main.step(Game.MC, "[left]").get(4));
        // Pressing < focuses that button and steps back from Bell to Iron Xylophone, whose
        // 16-character label is centred at 165.
        assertEquals("[Iron Xylophone] at (165, 113) #FFFFFF", Main.step(Game.MC, "<").get(4));
        assertEquals("[Bell] at (195, 113) #FFFFFF", Main.step(Game.MC, "[right]").get(4));
        Main.step(Game.MC, "Cancel");
        assertNull(Game.MC.screen);
        // Cancel closed the screen without keeping the red of 7.
        assertEquals(0x123456, VoiceSettings.color());

        // Out of a level, V opens nothing.
        ServerPlayer dev = Game.dev();
        Game.MC.leave();
        Main.step(Game.MC, "[v]");
        assertNull(Game.MC.screen);
        // Rejoins so the game has a connection again.
        Game.MC.join(Game.SERVER.addPlayer("Dev", dev.dimension, dev.position()));
    }
} // class VoiceScreenTest
