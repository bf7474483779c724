/*
 * Carries a player's chosen voice settings: bubble color, sound id, pitch and frequency. It
 * encodes and sanitizes these fields the same way ChatBubblePacket does, without the entity id and
 * text. The fields must be read in the order they are written. The handler stores the decoded
 * settings under the sender's UUID through ChatBubbles.setSettings, and it does so only when the
 * sender is a ServerPlayer.
 */
package xox.labvorty.chatty.data.network;

import com.mojang.logging.LogUtils;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import xox.labvorty.chatty.data.handler.ChatBubbles;
import xox.labvorty.chatty.data.handler.VoiceProfile;
import xox.labvorty.chatty.data.handler.VoiceSoundRegistry;

public record VoiceSettingsPacket(int color, ResourceLocation sound, float pitch, int frequency) implements CustomPacketPayload {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final CustomPacketPayload.Type<VoiceSettingsPacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("chatty", "voice_settings_payload"));

    public static final StreamCodec<RegistryFriendlyByteBuf, VoiceSettingsPacket> CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeInt(packet.color);
                // Sound ids longer than 128 characters fail to encode, which matches the read
                // limit.
                buf.writeUtf(packet.sound.toString(), 128);
                buf.writeFloat(packet.pitch);
                buf.writeVarInt(packet.frequency);
            },
            buf -> {
                // Only the low 24 bits survive, so -1 (0xFFFFFFFF) becomes 0xFFFFFF.
                int color = buf.readInt() & 0xFFFFFF;
                ResourceLocation sound = ResourceLocation.tryParse(buf.readUtf(128));

                // A malformed id falls back to the default sound instead of rejecting the whole
                // settings update.
                if (sound == null) {
                    sound = VoiceSoundRegistry.DEFAULT_ID;
                }

                // Sanitizing here means the stored settings never hold the raw pitch and frequency
                // values that were sent.
                float pitch = VoiceProfile.sanitizePitch(buf.readFloat());
                int frequency = VoiceProfile.sanitizeFrequency(buf.readVarInt());

                return new VoiceSettingsPacket(color, sound, pitch, frequency);
            }
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final VoiceSettingsPacket payload, final IPayloadContext payloadContext) {
        // Updates nothing when the context's player is not a ServerPlayer, as when the payload is
        // handled on a client.
        if (payloadContext.player() instanceof ServerPlayer player) {
            ChatBubbles.setSettings(player.getUUID(), payload);
        }
    }
}
