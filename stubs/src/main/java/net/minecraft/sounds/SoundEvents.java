// Stand-in for Minecraft's vanilla sound events: the note block sounds that the mod names, by their vanilla ids.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> NOTE_BLOCK_BANJO = noteBlock("banjo");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASEDRUM = noteBlock("basedrum");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = noteBlock("bass");
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = noteBlock("bell");
    public static final Holder<SoundEvent> NOTE_BLOCK_BIT = noteBlock("bit");
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = noteBlock("chime");
    public static final Holder<SoundEvent> NOTE_BLOCK_DIDGERIDOO = noteBlock("didgeridoo");
    public static final Holder<SoundEvent> NOTE_BLOCK_FLUTE = noteBlock("flute");
    public static final Holder<SoundEvent> NOTE_BLOCK_GUITAR = noteBlock("guitar");
    public static final Holder<SoundEvent> NOTE_BLOCK_IRON_XYLOPHONE = noteBlock("iron_xylophone");
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = noteBlock("pling");
    public static final Holder<SoundEvent> NOTE_BLOCK_XYLOPHONE = noteBlock("xylophone");

    private SoundEvents() {}

    /**
     * Each holder here only wraps an event that is registered nowhere; in Minecraft these fields
     * are references into the sound event registry.
     */
    private static Holder<SoundEvent> noteBlock(String instrument) {
        SoundEvent event = SoundEvent.createVariableRangeEvent(
            ResourceLocation.fromNamespaceAndPath("minecraft", "block.note_block." + instrument));
        return () -> event;
    }
} // class SoundEvents
