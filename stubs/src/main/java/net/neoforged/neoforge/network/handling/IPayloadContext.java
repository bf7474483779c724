// Stand-in for NeoForge's payload context: the player on the receiving side's view of the exchange.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.Entity;

public interface IPayloadContext {
    /** @return the sender on the server, or the receiving client's own player on a client. */
    Entity player();
} // interface IPayloadContext
