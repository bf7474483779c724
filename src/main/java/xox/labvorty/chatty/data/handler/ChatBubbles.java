/*
 * Relays each non-blank server chat message as a bubble packet to the sender and to every player
 * tracking the sender. The packet carries the voice settings that the sender last stored through
 * setSettings, or fixed defaults when none are stored. Stored settings are kept per player UUID
 * and are dropped at logout.
 */
package xox.labvorty.chatty.data.handler;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import xox.labvorty.chatty.data.network.ChatBubblePacket;
import xox.labvorty.chatty.data.network.VoiceSettingsPacket;

/**
 * Sends a chat bubble for each player-authored chat message to the sender and
 * to every player tracking the sender, using the sender's last reported voice
 * settings.
 */
@EventBusSubscriber
public final class ChatBubbles {
    /**
     * Fallback voice for senders with no stored settings: white color, the registry's default
     * sound id, pitch 1.0 and one sound per visible character.
     */
    private static final VoiceSettingsPacket DEFAULT_SETTINGS =
        new VoiceSettingsPacket(0xFFFFFF, VoiceSoundRegistry.DEFAULT_ID, 1.0F, 1);
    private static final Map<UUID, VoiceSettingsPacket> SETTINGS = new ConcurrentHashMap<>();

    private ChatBubbles() {}

    public static void setSettings(UUID playerId, VoiceSettingsPacket packet) {
        // A later packet from the same player replaces the earlier one.
        SETTINGS.put(playerId, packet);
    }

    @SubscribeEvent
    public static void onChat(ServerChatEvent event) {
        String text = event.getRawText().strip();
        // Messages that are empty or only whitespace after stripping produce no bubble.
        if (text.isEmpty()) return;

        ServerPlayer sender = event.getPlayer();
        VoiceSettingsPacket voice = SETTINGS.getOrDefault(
            sender.getUUID(),
            DEFAULT_SETTINGS);
        PacketDistributor.sendToPlayersTrackingEntityAndSelf(
            sender,
            new ChatBubblePacket(
                sender.getId(),
                text,
                voice.color(),
                voice.sound(),
                voice.pitch(),
                voice.frequency()));
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // After a reconnect the player's bubbles use the defaults until new settings arrive.
        SETTINGS.remove(event.getEntity().getUUID());
    }
} // class ChatBubbles
