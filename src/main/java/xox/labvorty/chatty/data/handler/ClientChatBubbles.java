/*
 * Runs chat bubbles on the client. show() places a typewriter-style floating text above an entity
 * and records a Bubble for it. onClientTick then ages each Bubble and drops it once its entity is
 * gone or its lifetime has passed. For newly typed characters it plays the voice sound at a
 * per-character pitch. BUBBLES and lastLevel are shared by these handlers and are cleared on a
 * level change or logout. sendSettings pushes the local VoiceSettings to the server at login.
 */
package xox.labvorty.chatty.data.handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import xox.labvorty.chatty.data.network.VoiceSettingsPacket;
import xox.labvorty.vortylib.data.network.FloatingTextPacket;
import xox.labvorty.vortylib.data.text.ClientFloatingTexts;

/**
 * Client-side chat bubble lifetime, local voice pitch selection, and settings
 * synchronization.
 */
@EventBusSubscriber(Dist.CLIENT)
public final class ClientChatBubbles {
    /**
     * Minimum typing speed in characters per tick; longer messages type faster so typing never
     * takes much more than MAX_TYPE_TICKS.
     */
    private static final float BASE_SPEED = 0.75F;
    private static final int MAX_TYPE_TICKS = 100;
    private static final int HOLD_TICKS = 60;
    private static final float SOUND_VOLUME = 0.6F;
    private static final double HEAD_OFFSET = 0.5;

    /** Active bubbles keyed by entity id so follow-up chat replaces the old one. */
    private static final Map<Integer, Bubble> BUBBLES = new HashMap<>();
    private static ClientLevel lastLevel;

    private ClientChatBubbles() {}

    public static void sendSettings() {
        if (Minecraft.getInstance().getConnection() == null) return;
        PacketDistributor.sendToServer(new VoiceSettingsPacket(
            VoiceSettings.color(),
            VoiceSettings.sound(),
            VoiceSettings.pitch(),
            VoiceSettings.frequency()));
    }

    public static void show(int entityId, String text, int rgb, ResourceLocation voiceId, float voicePitch, int voiceFrequency) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        if (level == null) return;
        Entity entity = level.getEntity(entityId);
        String message = text.strip();
        if (entity == null || message.isEmpty()) return;

        Bubble previous = BUBBLES.remove(entityId);
        // Only one bubble per entity: the old floating text is removed before the new one is
        // added.
        if (previous != null) ClientFloatingTexts.remove(previous.packet);
        // For 50 characters, 50/100 = 0.5 is below 0.75, so speed is 0.75 and typeTicks =
        // ceil(66.67) = 67. For 200 characters, speed is 2.0 and typeTicks is 100.
        float speed = Math.max(BASE_SPEED, message.length() / (float) MAX_TYPE_TICKS);
        int typeTicks = (int) Math.ceil(message.length() / speed);
        Component display = Component.literal(message)
            .withStyle(Style.EMPTY.withColor(rgb & 0xFFFFFF));
        FloatingTextPacket packet = FloatingTextPacket.builder(display, Vec3.ZERO)
            .follow(entity, new Vec3(0.0, entity.getBbHeight() + HEAD_OFFSET, 0.0))
            .typewriter(speed)
            .followXRotation(true)
            .dropShadow(true)
            .lifetime(typeTicks + HOLD_TICKS)
            .fade(5, 15)
            .build();
        ClientFloatingTexts.add(packet);
        // The pitch profile is seeded from the entity's UUID, so the same speaker gets the same
        // per-character variation. The frequency is clamped to 1..3.
        BUBBLES.put(entityId, new Bubble(
            packet,
            message,
            VoiceSoundRegistry.get(voiceId).event(),
            VoiceProfile.of(entity.getUUID(), voicePitch),
            speed,
            VoiceProfile.sanitizeFrequency(voiceFrequency)));
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        // Entity ids belong to a level, so bubbles are forgotten when the level object changes,
        // including when it becomes null.
        if (level != lastLevel) {
            BUBBLES.clear();
            lastLevel = level;
        }
        // Returning while paused keeps ages from advancing, so bubbles resume where they stopped.
        if (level == null || mc.isPaused() || BUBBLES.isEmpty()) return;

        Iterator<Map.Entry<Integer, Bubble>> iterator = BUBBLES.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Bubble> active = iterator.next();
            Bubble bubble = active.getValue();
            Entity entity = level.getEntity(active.getKey());
            bubble.age++;
            // The age is compared with the lifetime given to the floating text, so the sound
            // tracking ends when the text itself expires.
            if (entity == null || bubble.age >= bubble.packet.lifetime()) {
                iterator.remove();
                continue;
            }

            // This counts how many characters the typewriter has revealed. For example, at speed
            // 0.75 and age 4 it gives 3, capped at the message length.
            int typed = Math.min(bubble.text.length(), (int) (bubble.age * bubble.speed));
            if (typed <= bubble.soundIndex) continue;
            char spoken = 0;
            // Only characters revealed since the last tick are scanned. Each non-whitespace
            // character raises the running visible count, and each one whose count is a multiple
            // of frequency becomes the candidate. With frequency 2, the 2nd, 4th and so on
            // qualify. Only the last candidate in the batch is voiced, so a bubble plays at most
            // one sound per tick.
            for (int i = bubble.soundIndex; i < typed; i++) {
                char c = bubble.text.charAt(i);
                if (!Character.isWhitespace(c) && ++bubble.visible % bubble.frequency == 0) spoken = c;
            }
            bubble.soundIndex = typed;
            if (spoken != 0) {
                level.playLocalSound(
                    entity.getX(),
                    entity.getEyeY(),
                    entity.getZ(),
                    bubble.sound,
                    SoundSource.PLAYERS,
                    SOUND_VOLUME,
                    bubble.profile.pitchFor(spoken),
                    false);
            }
        }
    }

    @SubscribeEvent
    public static void onLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        sendSettings();
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing lastLevel as well makes the next tick treat whatever level exists as new.
        BUBBLES.clear();
        lastLevel = null;
    }

    /**
     * Per-bubble tick state. age counts ticks since show, soundIndex is the first character not
     * yet scanned for sound, and visible is the running count of non-whitespace characters used
     * for the frequency cadence.
     */
    private static final class Bubble {
        final FloatingTextPacket packet;
        final String text;
        final SoundEvent sound;
        final VoiceProfile profile;
        final float speed;
        final int frequency;
        int age;
        int soundIndex;
        int visible;

        Bubble(FloatingTextPacket packet, String text, SoundEvent sound,
            VoiceProfile profile, float speed, int frequency) {
            this.packet = packet;
            this.text = text;
            this.sound = sound;
            this.profile = profile;
            this.speed = speed;
            this.frequency = frequency;
        }
    }
} // class ClientChatBubbles
