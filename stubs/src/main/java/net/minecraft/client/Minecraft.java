// Stand-in for Minecraft's client: level, screen, connection, key mappings, reload listeners and sounds,
// with the host's join, leave, tick and key input. Nothing is rendered and nothing is heard.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    /** The GUI size of an 854 by 480 window at GUI scale 2. */
    private static final int GUI_WIDTH = 427;
    private static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable ClientLevel level;
    public @Nullable Screen screen;
    public final Font font = new Font();
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final List<PreparableReloadListener> reloadListeners = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    private @Nullable ClientPacketListener connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public @Nullable ClientPacketListener getConnection() {
        return connection;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    /** As in single player, the game pauses while a screen is open. */
    public boolean isPaused() {
        return screen != null;
    }

    public void setScreen(@Nullable Screen newScreen) {
        screen = newScreen;
        if (newScreen != null) newScreen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** Runs every registered reload listener over the resource packs. */
    public void reloadResourcePacks() {
        ResourceManager manager = new ResourceManager();
        reloadListeners.forEach(listener -> listener.reload(manager));
    }

    /** Joins the player's server: the connection, then the level with the players in it, then LoggingIn. */
    public void join(ServerPlayer player) {
        connection = new ClientPacketListener(player);
        level = new ClientLevel();
        for (ServerPlayer other : player.server.getPlayers()) {
            if (other.dimension.equals(player.dimension)) {
                level.addEntity(new Entity(other.getId(), other.getUUID(), other.dimension, other.position()));
            }
        }
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
    }

    /** Leaves the server: LoggingOut, then the connection and the level go and the player logs out. */
    public void leave() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        ServerPlayer player = connection.player();
        connection = null;
        level = null;
        player.server.logout(player);
    }

    public void tick() {
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** A key press goes to the open screen, or else counts a click of each key mapping bound to it. */
    public void pressKey(int key) {
        if (screen != null) {
            screen.keyPressed(key, 0, 0);
            return;
        }
        for (KeyMapping mapping : keyMappings) {
            if (mapping.key == key) mapping.clickCount++;
        }
    }
} // class Minecraft
