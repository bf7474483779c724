// Stand-in for the client's level: its entities by id, and local sounds.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class ClientLevel {
    private final Map<Integer, Entity> entities = new HashMap<>();

    public void addEntity(Entity entity) {
        entities.put(entity.getId(), entity);
    }

    public @Nullable Entity getEntity(int id) {
        return entities.get(id);
    }

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch, boolean distanceDelay) {
        // Here distanceDelay is ignored and the sound plays at once, unlike Minecraft, which
        // delays a distant sound when it is set.
        Minecraft.getInstance().getSoundManager().play(
            new SimpleSoundInstance(sound.location(), source, volume, pitch, x, y, z));
    }
} // class ClientLevel
