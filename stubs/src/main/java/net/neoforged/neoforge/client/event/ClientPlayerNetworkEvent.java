// Stand-in for NeoForge's client connection events: posted when the client joins and leaves a server.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

public abstract class ClientPlayerNetworkEvent extends Event {
    /** Posted once the connection and the level are set. */
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    /** Posted before the connection and the level are dropped. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
} // class ClientPlayerNetworkEvent
