package xox.labvorty.chatty;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** The stand-in game, started once a test JVM (Surefire forks one a test class) in a new game folder. */
final class Game {
    static final Minecraft MC;
    static final MinecraftServer SERVER;

    static {
        try {
            System.setProperty("gameDir", Files.createTempDirectory("chatty").toString());
            MC = Main.start();
        } catch (Exception exception) {
            throw new ExceptionInInitializerError(exception);
        }
        SERVER = MC.getConnection().player().server;
    }

    private Game() {}

    static ServerPlayer player(String name) {
        return SERVER.getPlayers().stream().filter(player -> player.getScoreboardName().equals(name)).findFirst().orElseThrow();
    }

    static ServerPlayer dev() {
        return MC.getConnection().player();
    }
} // class Game
