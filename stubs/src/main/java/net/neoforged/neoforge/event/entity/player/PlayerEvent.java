// Stand-in for NeoForge's player events: only the logout that the mod listens to.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final ServerPlayer player;

    protected PlayerEvent(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer getEntity() {
        return player;
    }

    /** Posted on the server when a player leaves. */
    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(ServerPlayer player) {
            super(player);
        }
    }
} // class PlayerEvent
