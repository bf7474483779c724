package xox.labvorty.chatty.data.handler;

import java.util.UUID;

import net.minecraft.util.Mth;

/**
 * Deterministic local voice pitch profile for one player.
 *
 * <p>The base [0.5, 2.0] pitch is stored by {@link VoiceSettings}; these helpers only
 * create each player's consistent variation around that base.
 */
public final class VoiceProfile {
    private final long seed;
    private final float basePitch;
    private final float spread;

    private VoiceProfile(long seed, float basePitch) {
        this.seed = seed;
        this.basePitch = basePitch;
        // Spread lies in [0.05, 0.25), so per-character pitch varies by at most that amount around
        // the base before clamping.
        this.spread = 0.05F + unit(mix(seed, 2L)) * 0.2F;
    }

    public static VoiceProfile of(UUID playerId, float basePitch) {
        // Both halves of the UUID feed the seed, so a player gets the same profile on every
        // client.
        long seed = playerId.getMostSignificantBits() ^
            Long.rotateLeft(playerId.getLeastSignificantBits(), 32);
        return new VoiceProfile(seed, basePitch);
    }

    public static float sanitizePitch(float pitch) {
        // NaN and infinities become 1.0 instead of being clamped.
        if (!Float.isFinite(pitch)) return 1.0F;
        return Mth.clamp(pitch, 0.5F, 2.0F);
    }

    public static int sanitizeFrequency(int frequency) {
        return Mth.clamp(frequency, 1, 3);
    }

    public float pitchFor(char character) {
        // For a given player, the same character always gets the same offset.
        float deviation = (unit(mix(seed, character)) - 0.5F) * 2.0F * spread;
        return sanitizePitch(basePitch + deviation);
    }

    private static long mix(long seed, long value) {
        // Scrambles seed and value together so neighbouring characters get unrelated hashes.
        long z = seed + value * 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return z ^ (z >>> 31);
    }

    /** Maps the high 24 bits of the hash to a float in [0, 1). */
    private static float unit(long hash) {
        return (hash >>> 40) / 16_777_216.0F;
    }
} // class VoiceProfile
