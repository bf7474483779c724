// Stand-in for Minecraft's integrated server: its players, their chat and their logout.
package net.minecraft.server;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ServerChatEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.slf4j.Logger;

public class MinecraftServer {
    private static final Logger LOGGER = LogUtils.getLogger();

    private final List<ServerPlayer> players = new ArrayList<>();
    private int nextEntityId = 1;

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer addPlayer(String name, String dimension, Vec3 position) {
        ServerPlayer player = new ServerPlayer(this, nextEntityId++, name, dimension, position);
        players.add(player);
        LOGGER.info("{} joined the game in {} at {}", name, dimension, position);
        return player;
    }

    public void chat(ServerPlayer player, String message) {
        LOGGER.info("<{}> {}", player.getScoreboardName(), message);
        // The event is posted, but its cancellation is not checked and the message reaches no
        // other player, unlike Minecraft, which broadcasts it unless the event is cancelled.
        NeoForge.EVENT_BUS.post(new ServerChatEvent(player, message));
    }

    public void logout(ServerPlayer player) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        LOGGER.info("{} left the game", player.getScoreboardName());
    }
} // class MinecraftServer
