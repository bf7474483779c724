// Stand-in for Minecraft's sound categories: the two that are played here.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    PLAYERS
} // enum SoundSource
