// Stand-in for the VortyLib library mod: only the payload registration that the mod calls.
package xox.labvorty.vortylib;

import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class VortyLib {
    private VortyLib() {}

    /** Registers a payload type with its codec and its handler on the network. */
    public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
        NetworkRegistry.register(type, codec, handler);
    }
} // class VortyLib
