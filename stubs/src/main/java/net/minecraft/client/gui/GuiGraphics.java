// Stand-in for Minecraft's GUI drawing: nothing is drawn; each string becomes a line with its place and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        lines.add("%s at (%d, %d) #%06X".formatted(text.getString(), x - font.width(text) / 2, y, color & 0xFFFFFF));
    }
} // class GuiGraphics
