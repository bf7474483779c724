// Stand-in for Minecraft's text style: only the colour.
package net.minecraft.network.chat;

import org.jetbrains.annotations.Nullable;

public record Style(@Nullable Integer color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int rgb) {
        return new Style(rgb);
    }
} // record Style
