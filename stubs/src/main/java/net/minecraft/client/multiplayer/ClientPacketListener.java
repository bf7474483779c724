// Stand-in for the client's connection to the integrated server, whose player it is.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public record ClientPacketListener(ServerPlayer player) {
    public void sendChat(String message) {
        player.server.chat(player, message);
    }
} // record ClientPacketListener
