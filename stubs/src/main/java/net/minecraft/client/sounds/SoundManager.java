// Stand-in for Minecraft's sound manager: no audio; it logs and keeps each sound played.
package net.minecraft.client.sounds;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

import org.slf4j.Logger;

public class SoundManager {
    private static final Logger LOGGER = LogUtils.getLogger();

    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) {
        LOGGER.info("Sound {} pitch {} volume {} at ({}, {}, {})", sound.location(), sound.pitch(), sound.volume(),
            sound.x(), sound.y(), sound.z());
        played.add(sound);
    }
} // class SoundManager
