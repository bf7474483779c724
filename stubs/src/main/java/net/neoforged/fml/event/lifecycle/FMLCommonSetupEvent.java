// Stand-in for NeoForge's common setup event: queues work that the loader runs after the event.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    /** Runs the queued work on the loader's thread. */
    public void runEnqueuedWork() {
        work.forEach(Runnable::run);
    }
} // class FMLCommonSetupEvent
