// Stand-in for VortyLib's floating text: a text over a point or an entity, how it types, shows and fades.
package xox.labvorty.vortylib.data.network;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record FloatingTextPacket(Component text, Vec3 position, @Nullable Entity followed, Vec3 offset,
        float typewriterSpeed, boolean followXRotation, boolean dropShadow, int lifetime, int fadeIn, int fadeOut) {
    public static Builder builder(Component text, Vec3 position) {
        return new Builder(text, position);
    }

    public static final class Builder {
        private final Component text;
        private final Vec3 position;
        private @Nullable Entity followed;
        private Vec3 offset = Vec3.ZERO;
        private float typewriterSpeed;
        private boolean followXRotation;
        private boolean dropShadow;
        private int lifetime;
        private int fadeIn;
        private int fadeOut;

        Builder(Component text, Vec3 position) {
            this.text = text;
            this.position = position;
        }

        /** Keeps the text at the offset from the entity. */
        public Builder follow(Entity entity, Vec3 newOffset) {
            followed = entity;
            offset = newOffset;
            return this;
        }

        /** Reveals the text at this many characters a tick. */
        public Builder typewriter(float speed) {
            typewriterSpeed = speed;
            return this;
        }

        public Builder followXRotation(boolean follow) {
            followXRotation = follow;
            return this;
        }

        public Builder dropShadow(boolean shadow) {
            dropShadow = shadow;
            return this;
        }

        /** The ticks until the text ends. */
        public Builder lifetime(int ticks) {
            lifetime = ticks;
            return this;
        }

        public Builder fade(int inTicks, int outTicks) {
            fadeIn = inTicks;
            fadeOut = outTicks;
            return this;
        }

        public FloatingTextPacket build() {
            return new FloatingTextPacket(text, position, followed, offset, typewriterSpeed, followXRotation, dropShadow,
                lifetime, fadeIn, fadeOut);
        }
    }
} // record FloatingTextPacket
