// Stand-in for Minecraft's registry holder: gives the registered value.
package net.minecraft.core;

public interface Holder<T> {
    T value();
} // interface Holder
