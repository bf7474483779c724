// Stand-in for NeoForge's payload registry: each payload type with its codec and its handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public final class NetworkRegistry {
    private record Channel<T extends CustomPacketPayload>(
        StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {}

    private static final Map<ResourceLocation, Channel<?>> CHANNELS = new HashMap<>();

    private NetworkRegistry() {}

    public static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        CHANNELS.put(type.id(), new Channel<>(codec, handler));
    }

    /** Carries the payload across as bytes: encoded with its type's codec, then decoded as the far side reads it. */
    public static <T extends CustomPacketPayload> T transfer(T payload) {
        StreamCodec<RegistryFriendlyByteBuf, T> codec = channel(payload).codec();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        codec.encode(buf, payload);
        return codec.decode(new RegistryFriendlyByteBuf(buf.toByteArray()));
    }

    /** Hands a received payload to its handler, with the given player in its context. */
    public static <T extends CustomPacketPayload> void handle(T payload, Entity player) {
        channel(payload).handler().accept(payload, () -> player);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> Channel<T> channel(T payload) {
        Channel<?> channel = CHANNELS.get(payload.type().id());
        if (channel == null) throw new IllegalStateException("Unknown payload type " + payload.type().id());
        return (Channel<T>) channel;
    }
} // class NetworkRegistry
