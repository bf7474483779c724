// Stand-in for the game's start. It does the host's part and no more: loads the mod for the client, reloads the
// resource packs, starts the integrated server with Dev and Alex, joins as Dev, then takes lines from standard input.
package net.minecraft.client.main;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;

public final class Main {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String OVERWORLD = "minecraft:overworld";
    private static final int TICKS_PER_LINE = 200;
    private static final Map<String, Integer> KEYS = Map.of(
        "[v]", GLFW.GLFW_KEY_V,
        "[left]", GLFW.GLFW_KEY_LEFT,
        "[right]", GLFW.GLFW_KEY_RIGHT,
        "[escape]", GLFW.GLFW_KEY_ESCAPE);

    private Main() {}

    public static void main(String[] args) throws Exception {
        Minecraft minecraft = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            step(minecraft, line);
        }
        minecraft.leave();
    }

    /** Loads the mod, reloads the packs, starts the server with Dev and Alex a few blocks away, joins as Dev and ticks. */
    public static Minecraft start() throws Exception {
        ModLoader.load(Dist.CLIENT);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.reloadResourcePacks();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer dev = server.addPlayer("Dev", OVERWORLD, new Vec3(0.5, 64.0, 0.5));
        server.addPlayer("Alex", OVERWORLD, new Vec3(3.5, 64.0, 0.5));
        minecraft.join(dev);
        tick(minecraft);
        return minecraft;
    }

    /**
     * Takes one line: a key, a widget's label or "Name: value" for a slider while a screen is open, or else Dev's chat.
     * Then runs 200 client ticks and renders the open screen as text.
     */
    public static List<String> step(Minecraft minecraft, String line) {
        Integer key = KEYS.get(line);
        if (key != null) {
            minecraft.pressKey(key);
        } else if (minecraft.screen != null) {
            useWidget(minecraft.screen, line);
        } else {
            minecraft.getConnection().sendChat(line);
        }
        tick(minecraft);
        GuiGraphics graphics = new GuiGraphics();
        if (minecraft.screen != null) minecraft.screen.render(graphics, 0, 0, 0.0F);
        graphics.lines.forEach(System.out::println);
        return graphics.lines;
    }

    private static void tick(Minecraft minecraft) {
        for (int tick = 0; tick < TICKS_PER_LINE; tick++) minecraft.tick();
    }

    private static void useWidget(Screen screen, String line) {
        int colon = line.indexOf(':');
        for (AbstractWidget widget : screen.children()) {
            String label = widget.getMessage().getString();
            if (label.equals(line)) {
                screen.setFocused(widget);
                if (widget instanceof Button button) button.onPress();
                return;
            }
            if (colon > 0 && widget instanceof AbstractSliderButton slider && label.startsWith(line.substring(0, colon + 1))) {
                screen.setFocused(slider);
                moveSlider(slider, line.substring(colon + 1).trim());
                return;
            }
        }
        LOGGER.warn("No widget for \"{}\" on the screen", line);
    }

    /** Drags the slider to where its label shows the target; its labels at both ends give the scale. */
    private static void moveSlider(AbstractSliderButton slider, String target) {
        try {
            double wanted = Double.parseDouble(target);
            slider.setValue(0.0);
            double low = number(slider);
            slider.setValue(1.0);
            slider.setValue((wanted - low) / (number(slider) - low));
        } catch (NumberFormatException exception) {
            LOGGER.warn("Not a number: \"{}\"", target);
        }
    }

    private static double number(AbstractWidget widget) {
        String label = widget.getMessage().getString();
        return Double.parseDouble(label.substring(label.indexOf(':') + 1).trim());
    }
} // class Main
