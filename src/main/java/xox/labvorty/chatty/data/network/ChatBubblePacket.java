/*
 * Carries one chat bubble to its receiver: the target entity id, the text, the color and the voice
 * used to sound it out. The writer and reader must handle the fields in the same order and with
 * the same string limits. Decoding masks the color, replaces an unparsable sound id with the
 * registry default, and passes pitch and frequency through VoiceProfile's sanitizers. The handler
 * then forwards the fields to ClientChatBubbles.show.
 */
package xox.labvorty.chatty.data.network;

import com.mojang.logging.LogUtils;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;

import xox.labvorty.chatty.data.handler.ClientChatBubbles;
import xox.labvorty.chatty.data.handler.VoiceProfile;
import xox.labvorty.chatty.data.handler.VoiceSoundRegistry;

public record ChatBubblePacket(int entityId, String text, int color, ResourceLocation sound, float pitch, int frequency) implements CustomPacketPayload {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final CustomPacketPayload.Type<ChatBubblePacket> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("chatty", "chat_bubble_payload"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ChatBubblePacket> CODEC = StreamCodec.of(
            (buf, packet) -> {
                buf.writeVarInt(packet.entityId);
                // The 256-character cap matches the readUtf limit below, and longer text fails to
                // encode instead of being cut short.
                buf.writeUtf(packet.text, 256);
                buf.writeInt(packet.color);
                buf.writeUtf(packet.sound.toString(), 128);
                buf.writeFloat(packet.pitch);
                buf.writeVarInt(packet.frequency);
            },
            buf -> {
                int entityId = buf.readVarInt();
                String text = buf.readUtf(256);
                // Keeps only the low 24 RGB bits, so 0xFF00FF00 reads as 0x00FF00 and any alpha or
                // sign bits sent are dropped.
                int color = buf.readInt() & 0xFFFFFF;
                ResourceLocation sound = ResourceLocation.tryParse(buf.readUtf(128));

                // A bad sound string falls back to the default id instead of failing the whole
                // packet.
                if (sound == null) {
                    sound = VoiceSoundRegistry.DEFAULT_ID;
                }

                // Pitch and frequency are sanitized on receipt, so the values reaching the handler
                // are the sanitized ones and not the raw ones sent.
                float pitch = VoiceProfile.sanitizePitch(buf.readFloat());
                int frequency = VoiceProfile.sanitizeFrequency(buf.readVarInt());

                return new ChatBubblePacket(entityId, text, color, sound, pitch, frequency);
            }
    );

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Passes the decoded fields to ClientChatBubbles.show with no further checks.
     */
    public static void handle(final ChatBubblePacket payload, final IPayloadContext payloadContext) {
        ClientChatBubbles.show(payload.entityId(), payload.text(), payload.color(), payload.sound(), payload.pitch(), payload.frequency());
    }
}
