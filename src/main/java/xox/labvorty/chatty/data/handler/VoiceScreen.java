/*
 * Edits the local voice settings. The constructor copies the stored values into fields, and the
 * widgets built by init change only those fields. render draws a sample line in the chosen color.
 * Done stores the values through VoiceSettings.set, sends them to the server and returns to the
 * parent screen. Cancel returns without storing. Sound choices come from
 * VoiceSoundRegistry.entries(), which is re-read on every init, and the arrow buttons, middle
 * button and arrow keys all step through that list with wraparound.
 */
package xox.labvorty.chatty.data.handler;

import java.util.List;
import java.util.function.DoubleConsumer;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

/**
 * Settings screen for chat bubble color and the local user's voice sound, pitch
 * and frequency. Saved settings are written to the config file and sent to the
 * server.
 */
public final class VoiceScreen extends Screen {
    private static final int WIDTH = 200;
    private static final int ROW = 24;
    private static final int ARROW = 20;
    /**
     * The eight 24-pixel widget rows start 85 pixels above the vertical center, and the color
     * preview sits 20 pixels above the first row.
     */
    private static final int TOP_OFFSET = 85;

    private final Screen parent;
    private int red;
    private int green;
    private int blue;
    private ResourceLocation soundId;
    private float pitch;
    private int frequency;
    /**
     * Stays empty until init fills it from the registry.
     */
    private List<VoiceSoundRegistry.Entry> entries = List.of();
    private int soundIndex;
    private Button soundButton;
    private Button leftButton;
    private Button rightButton;
    private Button frequencyButton;

    public VoiceScreen(Screen parent) {
        super(Component.literal("Voice Settings"));
        this.parent = parent;
        int color = VoiceSettings.color();
        // Unpacks 24-bit RGB; for example 0xFF8000 gives red 255, green 128 and blue 0.
        this.red = (color >> 16) & 0xFF;
        this.green = (color >> 8) & 0xFF;
        this.blue = color & 0xFF;
        this.soundId = VoiceSettings.sound();
        this.pitch = VoiceSettings.pitch();
        this.frequency = VoiceSettings.frequency();
    }

    @Override
    protected void init() {
        int left = width / 2 - WIDTH / 2;
        int top = height / 2 - TOP_OFFSET;

        // Each color slider rounds to a whole channel value for both its label and the stored
        // field.
        addRenderableWidget(new ValueSlider(left, top, WIDTH, 20, 0, 255, red,
            value -> Component.literal("Red: " + Math.round(value)), value -> red = (int) Math.round(value)));
        addRenderableWidget(new ValueSlider(left, top + ROW, WIDTH, 20, 0, 255, green,
            value -> Component.literal("Green: " + Math.round(value)), value -> green = (int) Math.round(value)));
        addRenderableWidget(new ValueSlider(left, top + ROW * 2, WIDTH, 20, 0, 255, blue,
            value -> Component.literal("Blue: " + Math.round(value)), value -> blue = (int) Math.round(value)));

        // entries() never returns an empty list, so reading index 0 below cannot fail.
        entries = VoiceSoundRegistry.entries();
        soundIndex = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).id().equals(soundId)) {
                soundIndex = i;
                break;
            }
        }
        // If the stored sound id is not in the list, the first entry is selected and its id
        // replaces soundId, so saving stores that entry's id.
        soundId = entries.get(soundIndex).id();

        leftButton = Button.builder(Component.literal("<"), button -> cycleSound(-1))
            .bounds(left, top + ROW * 3, ARROW, 20)
            .build();
        addRenderableWidget(leftButton);
        // Clicking the label steps forward, the same as the right arrow.
        soundButton = Button.builder(soundLabel(), button -> cycleSound(1))
            .bounds(left + ARROW + 4, top + ROW * 3, WIDTH - ARROW * 2 - 8, 20)
            .build();
        addRenderableWidget(soundButton);
        rightButton = Button.builder(Component.literal(">"), button -> cycleSound(1))
            .bounds(left + WIDTH - ARROW, top + ROW * 3, ARROW, 20)
            .build();
        addRenderableWidget(rightButton);

        // The pitch slider spans 0.5 to 2.0, the same range that sanitizePitch enforces when the
        // value is stored.
        addRenderableWidget(new ValueSlider(left, top + ROW * 4, WIDTH, 20, 0.5, 2.0, pitch,
            value -> Component.literal("Pitch: %.2f".formatted(value)), value -> pitch = (float) value));

        frequencyButton = Button.builder(frequencyLabel(), button -> cycleFrequency())
            .bounds(left, top + ROW * 5, WIDTH, 20)
            .build();
        addRenderableWidget(frequencyButton);

        addRenderableWidget(Button.builder(Component.literal("Preview Sound"), button -> playPreview())
            .bounds(left, top + ROW * 6, WIDTH, 20)
            .build());
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> save())
            .bounds(left, top + ROW * 7, WIDTH / 2 - 2, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> onClose())
            .bounds(left + WIDTH / 2 + 2, top + ROW * 7, WIDTH / 2 - 2, 20)
            .build());
    }

    private Component soundLabel() {
        return entries.get(soundIndex).label();
    }

    private Component frequencyLabel() {
        return Component.literal("Frequency: 1:" + frequency);
    }

    private void cycleSound(int step) {
        if (entries.isEmpty()) return;
        // floorMod wraps both ways; with 5 entries, stepping -1 from index 0 gives 4.
        soundIndex = Math.floorMod(soundIndex + step, entries.size());
        soundId = entries.get(soundIndex).id();
        soundButton.setMessage(soundLabel());
    }

    private void cycleFrequency() {
        // Cycles 1, 2, 3, then back to 1.
        frequency = frequency >= 3 ? 1 : frequency + 1;
        frequencyButton.setMessage(frequencyLabel());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        Object focused = getFocused();
        // Left and right arrows change the sound only while one of the three sound buttons has
        // focus; otherwise the keys go to the default screen handling.
        if (focused != null && (focused == soundButton || focused == leftButton || focused == rightButton)) {
            if (keyCode == GLFW.GLFW_KEY_LEFT) {
                cycleSound(-1);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_RIGHT) {
                cycleSound(1);
                return true;
            }
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        int previewY = height / 2 - TOP_OFFSET - 20;
        // The alpha is forced fully opaque so the sample text is visible for any RGB choice.
        int previewColor = 0xFF000000 | (red << 16) | (green << 8) | blue;
        graphics.drawCenteredString(font, title, width / 2, 12, 0xFFFFFFFF);
        graphics.drawCenteredString(font, Component.literal("Hello World!"), width / 2, previewY, previewColor);
    }

    @Override
    public void onClose() {
        // When opened with a null parent, setting the screen to null closes the menu and returns
        // to the game.
        Minecraft.getInstance().setScreen(parent);
    }

    private void playPreview() {
        // The preview uses the base pitch only, without the per-character variation applied to
        // chat bubbles.
        Minecraft.getInstance().getSoundManager().play(
            SimpleSoundInstance.forUI(VoiceSoundRegistry.get(soundId).event(), VoiceProfile.sanitizePitch(pitch)));
    }

    private void save() {
        // Packs the channels back into 24-bit RGB; VoiceSettings.set masks the color and clamps
        // pitch and frequency again.
        int color = (red << 16) | (green << 8) | blue;
        VoiceSettings.set(color, soundId, pitch, frequency);
        // sendSettings does nothing without a server connection, but the settings are still saved
        // locally.
        ClientChatBubbles.sendSettings();
        onClose();
    }

    /** Numeric slider that reports its current value to the surrounding screen. */
    private static final class ValueSlider extends AbstractSliderButton {
        private final double min;
        private final double max;
        private final Function<Double, Component> label;
        private final DoubleConsumer onChange;

        ValueSlider(int x, int y, int width, int height, double min, double max,
                double initial, Function<Double, Component> label, DoubleConsumer onChange) {
            // Normalizes the starting value; for example, pitch 1.25 in [0.5, 2.0] gives 0.5, and
            // red 128 gives about 0.502.
            super(x, y, width, height, Component.empty(), (initial - min) / (max - min));
            this.min = min;
            this.max = max;
            this.label = label;
            this.onChange = onChange;
            // Sets the label immediately so it shows the value before the slider is first moved.
            updateMessage();
        }

        private double current() {
            return min + value * (max - min);
        }

        @Override
        protected void updateMessage() {
            setMessage(label.apply(current()));
        }

        @Override
        protected void applyValue() {
            // The base slider calls this as its value changes, so the screen fields track the
            // handle live.
            onChange.accept(current());
        }
    }
} // class VoiceScreen
