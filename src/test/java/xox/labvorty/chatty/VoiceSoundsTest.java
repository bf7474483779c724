/*
 * Checks the list of voice sounds and the pitch of a voice. An entry added in code and a resource
 * pack of voice files go in before a reload. After the reload the list must hold the code entry,
 * then the valid pack files, then the built-in voices, and an unknown id must fall back to the
 * default voice. A second reload, after a file is deleted, must replace the pack entries and keep
 * the code entry. Pitches must be brought into range and be the same for a character whenever they
 * come from the same UUID.
 */
package xox.labvorty.chatty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;

import xox.labvorty.chatty.data.handler.VoiceProfile;
import xox.labvorty.chatty.data.handler.VoiceSoundRegistry;

class VoiceSoundsTest {
    @Test
    void theListHoldsFixedThenPackThenBuiltInVoices() throws Exception {
        // The game is started first, in its own game folder.
        Minecraft minecraft = Game.MC;
        // Voice files under assets/test/chatty get ids in the test namespace, named after the
        // file, as test:plain shows below.
        Path voices = FMLPaths.GAMEDIR.get().resolve("resourcepacks/voices/assets/test/chatty");
        Files.createDirectories(voices);
        Files.writeString(voices.resolve("named.json"), "{\"sound\": \"minecraft:block.note_block.harp\", \"name\": \"Harp\"}");
        // This voice has no name, so its label is plain, after its file.
        Files.writeString(voices.resolve("plain.json"), "{\"sound\": \"minecraft:entity.cat.ambient\"}");
        // A file with no sound and a file that is not JSON are both left out of the list.
        Files.writeString(voices.resolve("silent.json"), "{\"name\": \"Silent\"}");
        Files.writeString(voices.resolve("broken.json"), "not json {");
        ResourceLocation fixed = ResourceLocation.fromNamespaceAndPath("test", "fixed");
        // Added in code before the reload, so the reload must keep it.
        VoiceSoundRegistry.addFixed(fixed, Component.literal("Fixed"), SoundEvents.NOTE_BLOCK_BIT.value());
        minecraft.reloadResourcePacks();

        assertEquals(List.of("Fixed", "Harp", "plain", "Bell", "Chime", "Flute", "Guitar", "Pling", "Banjo", "Bass",
                "Didgeridoo", "Basedrum", "Xylophone", "Iron Xylophone"),
            VoiceSoundRegistry.entries().stream().map(entry -> entry.label().getString()).toList());
        assertEquals("minecraft:entity.cat.ambient",
            VoiceSoundRegistry.get(ResourceLocation.fromNamespaceAndPath("test", "plain")).event().location().toString());
        // An unknown id gives the default entry.
        assertEquals(VoiceSoundRegistry.DEFAULT_ID, VoiceSoundRegistry.get(ResourceLocation.fromNamespaceAndPath("test", "gone")).id());
        assertEquals("Bell", VoiceSoundRegistry.get(VoiceSoundRegistry.DEFAULT_ID).label().getString());

        // A reload replaces the pack voices; the fixed entry stays.
        Files.delete(voices.resolve("named.json"));
        minecraft.reloadResourcePacks();
        assertEquals(List.of("Fixed", "plain", "Bell"),
            VoiceSoundRegistry.entries().stream().map(entry -> entry.label().getString()).limit(3).toList());
    }

    @Test
    void pitchIsSanitisedAndTheSameForACharacterWithinTheSpread() {
        // Values that are not finite become 1.0 rather than a bound.
        assertEquals(1.0F, VoiceProfile.sanitizePitch(Float.NaN));
        assertEquals(1.0F, VoiceProfile.sanitizePitch(Float.NEGATIVE_INFINITY));
        // Finite values are clamped to the range 0.5 to 2.0.
        assertEquals(0.5F, VoiceProfile.sanitizePitch(0.1F));
        assertEquals(2.0F, VoiceProfile.sanitizePitch(9.0F));
        VoiceProfile profile = VoiceProfile.of(UUID.nameUUIDFromBytes(new byte[] { 1 }), 1.0F);
        for (char character = 'a'; character <= 'z'; character++) {
            // A new profile from the same UUID and base pitch gives the same pitch for each
            // character.
            assertEquals(profile.pitchFor(character), VoiceProfile.of(UUID.nameUUIDFromBytes(new byte[] { 1 }), 1.0F).pitchFor(character));
            // Each character's pitch stays within 0.25 of the base pitch 1.0.
            assertTrue(Math.abs(profile.pitchFor(character) - 1.0F) < 0.25F);
        }
        // Different characters get different pitches for this UUID.
        assertNotEquals(profile.pitchFor('a'), profile.pitchFor('b'));
    }
} // class VoiceSoundsTest
