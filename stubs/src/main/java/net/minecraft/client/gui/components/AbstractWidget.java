// Stand-in for Minecraft's widget: its bounds and its label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    /** Draws the label, in brackets, centred on the widget. */
    public void render(GuiGraphics graphics) {
        // Draws only the bracketed label, with no sprite and no visibility check, unlike
        // Minecraft's widgets.
        graphics.drawCenteredString(Minecraft.getInstance().font, Component.literal("[" + message.getString() + "]"),
            x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
} // class AbstractWidget
