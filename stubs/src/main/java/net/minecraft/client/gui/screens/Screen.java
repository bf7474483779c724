// Stand-in for Minecraft's screen: its widgets, focus and keys, rendered as text.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    public int width;
    public int height;
    protected Font font;
    private final List<AbstractWidget> children = new ArrayList<>();
    private @Nullable AbstractWidget focused;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Lays the screen out anew at the given size. */
    public final void init(Minecraft minecraft, int newWidth, int newHeight) {
        width = newWidth;
        height = newHeight;
        font = minecraft.font;
        children.clear();
        focused = null;
        init();
    }

    protected abstract void init();

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() {
        return children;
    }

    public @Nullable AbstractWidget getFocused() {
        return focused;
    }

    public void setFocused(@Nullable AbstractWidget widget) {
        focused = widget;
    }

    /** Escape closes the screen; no other key does anything here. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Minecraft's Screen also passes keys to the focused widget and moves the focus with Tab
        // and the arrow keys; this stub does neither.
        if (keyCode != GLFW.GLFW_KEY_ESCAPE) return false;
        onClose();
        return true;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(widget -> widget.render(graphics));
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }
} // class Screen
