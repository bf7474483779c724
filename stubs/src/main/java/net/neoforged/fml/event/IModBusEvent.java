// Stand-in for NeoForge's IModBusEvent: marks the events that a mod's own bus carries, and that the game bus refuses.
package net.neoforged.fml.event;

public interface IModBusEvent {
} // interface IModBusEvent
