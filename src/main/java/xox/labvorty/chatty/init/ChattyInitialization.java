/*
 * Sets up the mod's networking and built-in voice sounds. common queues both payload types with
 * VortyLib, pairing each type id with its codec and handler. registerSounds handles
 * VoiceSoundRegistryReloadEvent by adding eleven note block instruments under minecraft-namespace
 * ids, each with a display label.
 */
package xox.labvorty.chatty.init;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import xox.labvorty.chatty.data.handler.VoiceSoundRegistryReloadEvent;
import xox.labvorty.chatty.data.network.ChatBubblePacket;
import xox.labvorty.chatty.data.network.VoiceSettingsPacket;
import xox.labvorty.vortylib.VortyLib;

@EventBusSubscriber
public class ChattyInitialization {

    public static void common(FMLCommonSetupEvent e) {
        // enqueueWork runs the lambda on the main thread after parallel setup, so these
        // registrations do not run at the same time as other mods' setup code.
        e.enqueueWork(() -> {
            // Each registration pairs a distinct TYPE id (chat_bubble_payload,
            // voice_settings_payload) with the codec and handler of the same record.
            VortyLib.addNetworkMessage(ChatBubblePacket.TYPE, ChatBubblePacket.CODEC, ChatBubblePacket::handle);
            VortyLib.addNetworkMessage(VoiceSettingsPacket.TYPE, VoiceSettingsPacket.CODEC, VoiceSettingsPacket::handle);
        });
    }

    @SubscribeEvent
    public static void registerSounds(VoiceSoundRegistryReloadEvent e) {
        // The SoundEvents constants are holders, so value() unwraps the SoundEvent that the
        // registry stores.
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "bell"), Component.literal("Bell"), SoundEvents.NOTE_BLOCK_BELL.value());
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "chime"), Component.literal("Chime"), SoundEvents.NOTE_BLOCK_CHIME.value());
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "flute"), Component.literal("Flute"), SoundEvents.NOTE_BLOCK_FLUTE.value());
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "guitar"), Component.literal("Guitar"), SoundEvents.NOTE_BLOCK_GUITAR.value());
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "pling"), Component.literal("Pling"), SoundEvents.NOTE_BLOCK_PLING.value());

        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "banjo"), Component.literal("Banjo"), SoundEvents.NOTE_BLOCK_BANJO.value());
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "bass"), Component.literal("Bass"), SoundEvents.NOTE_BLOCK_BASS.value());
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "didgeridoo"), Component.literal("Didgeridoo"), SoundEvents.NOTE_BLOCK_DIDGERIDOO.value());
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "basedrum"), Component.literal("Basedrum"), SoundEvents.NOTE_BLOCK_BASEDRUM.value());

        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "xylophone"), Component.literal("Xylophone"), SoundEvents.NOTE_BLOCK_XYLOPHONE.value());
        // The label does not have to mirror the id path, as here, where the underscore becomes a
        // space.
        e.addSound(ResourceLocation.fromNamespaceAndPath("minecraft", "iron_xylophone"), Component.literal("Iron Xylophone"), SoundEvents.NOTE_BLOCK_IRON_XYLOPHONE.value());
    }
}
