// Stand-in for Minecraft's profiler: nothing is profiled here, so it has no members.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
} // interface ProfilerFiller
