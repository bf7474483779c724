// Stand-in for Minecraft's server-side player: its server, name and connection.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Entity {
    public final MinecraftServer server;
    private final String name;
    /** What was sent to this player while it has no client here. */
    public final List<CustomPacketPayload> kept = new ArrayList<>();

    public ServerPlayer(MinecraftServer server, int id, String name, String dimension, Vec3 position) {
        // An offline player's UUID comes from its name, so it stays the same across logins.
        super(id, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), dimension, position);
        this.server = server;
        this.name = name;
    }

    public String getScoreboardName() {
        return name;
    }
} // class ServerPlayer
