// Stand-in for Minecraft's slider: a widget holding a value from 0 to 1.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /** Moves the handle, as a drag would, then reports the value and relabels. */
    public void setValue(double newValue) {
        value = Math.min(Math.max(newValue, 0.0), 1.0);
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
} // class AbstractSliderButton
