// Stand-in for Minecraft's sound instance: what to play, how loud, how high and where.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch,
        double x, double y, double z) {
    /** A sound of the interface, heard at the listener at a quarter volume. */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound.location(), SoundSource.MASTER, 0.25F, pitch, 0.0, 0.0, 0.0);
    }
} // record SimpleSoundInstance
