// Stand-in for NeoForge's PacketDistributor: sends payloads across the integrated server's connections.
package net.neoforged.neoforge.network;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.slf4j.Logger;

public final class PacketDistributor {
    private static final Logger LOGGER = LogUtils.getLogger();

    private PacketDistributor() {}

    /** Sends from the local client to the server, where the sender is its connection's player. */
    public static void sendToServer(CustomPacketPayload payload) {
        ServerPlayer sender = Minecraft.getInstance().getConnection().player();
        NetworkRegistry.handle(NetworkRegistry.transfer(payload), sender);
    }

    /** Sends to the entity's player and to every player in its level, which all track each other. */
    public static void sendToPlayersTrackingEntityAndSelf(ServerPlayer entity, CustomPacketPayload payload) {
        for (ServerPlayer player : entity.server.getPlayers()) {
            if (player.dimension.equals(entity.dimension)) sendToPlayer(player, payload);
        }
    }

    /** The local client handles the payload; a player with no client here keeps it on its connection. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        CustomPacketPayload received = NetworkRegistry.transfer(payload);
        Minecraft mc = Minecraft.getInstance();
        if (mc.getConnection() != null && mc.getConnection().player() == player) {
            NetworkRegistry.handle(received, mc.level.getEntity(player.getId()));
        } else {
            player.kept.add(received);
            LOGGER.info("Kept on {}'s connection: {}", player.getScoreboardName(), received);
        }
    }
} // class PacketDistributor
