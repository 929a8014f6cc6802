/*
 * Builds and exposes the client-side Forge config that decides which combat sounds play, how loud
 * they are and how often they may repeat. A static initializer defines every entry in three
 * sections, "sounds", "volumes" and "cooldowns", then builds SPEC once all entries exist. Static
 * getters read each live value, setters change it in memory, and save writes the current values
 * back to the config file.
 */
package com.aldavel.sounds.config;

import com.aldavel.sounds.client.SoundCue;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

public final class SuperiorSoundsClientConfig {
    /**
     * Built only after every entry below has been defined, so the spec covers the toggles, both
     * global values and one volume and one cooldown per cue.
     */
    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue ENABLE_SWORD_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_TOOL_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_BOW_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_CROSSBOW_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_EQUIP_SOUNDS;
    private static final ForgeConfigSpec.DoubleValue MASTER_VOLUME;
    private static final ForgeConfigSpec.DoubleValue PITCH_VARIANCE;
    /**
     * Keyed by every SoundCue constant, since the static block fills both maps from
     * SoundCue.values().
     */
    private static final Map<SoundCue, ForgeConfigSpec.IntValue> SOUND_VOLUME_PERCENTS;
    private static final Map<SoundCue, ForgeConfigSpec.IntValue> SOUND_COOLDOWN_TICKS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Filled in local maps first because the static final fields can be assigned only once,
        // after the loops finish.
        Map<SoundCue, ForgeConfigSpec.IntValue> soundVolumePercents = new EnumMap<>(SoundCue.class);
        Map<SoundCue, ForgeConfigSpec.IntValue> soundCooldownTicks = new EnumMap<>(SoundCue.class);

        // Each push/pop pair opens a named section, and entries defined in between are nested
        // under it in the file.
        builder.push("sounds");
        ENABLE_SWORD_SOUNDS = builder
                .comment("Enable sword swing sounds.")
                .define("enableSwordSounds", true);
        ENABLE_TOOL_SOUNDS = builder
                .comment("Enable tool swing sounds.")
                .define("enableToolSounds", true);
        ENABLE_BOW_SOUNDS = builder
                .comment("Enable bow draw and bow shoot sounds.")
                .define("enableBowSounds", true);
        ENABLE_CROSSBOW_SOUNDS = builder
                .comment("Enable crossbow load and crossbow shoot sounds.")
                .define("enableCrossbowSounds", true);
        ENABLE_EQUIP_SOUNDS = builder
                .comment("Enable weapon/tool equip sounds when changing hotbar slot.")
                .define("enableEquipSounds", true);
        MASTER_VOLUME = builder
                .comment("Master volume multiplier for all Superior Combat Sounds events.")
                .defineInRange("masterVolume", 1.0D, 0.0D, 2.0D);
        PITCH_VARIANCE = builder
                .comment("Random pitch variance applied around 1.0 for repeated sounds.")
                .defineInRange("pitchVariance", 0.04D, 0.0D, 0.5D);
        builder.pop();

        builder.push("volumes");
        // Adding a constant to SoundCue adds a volume entry here automatically, using that cue's
        // own key, comment and default, limited to 0 to 100.
        for (SoundCue cue : SoundCue.values()) {
            soundVolumePercents.put(cue, builder
                    .comment(cue.volumeComment(), "Set to 0 to mute this sound.")
                    .defineInRange(cue.volumeConfigKey(), cue.defaultVolumePercent(), 0, 100));
        }
        builder.pop();

        builder.push("cooldowns");
        // Cooldowns are limited to 0 to 200 ticks, and 0 turns the cooldown off for that cue.
        for (SoundCue cue : SoundCue.values()) {
            soundCooldownTicks.put(cue, builder
                    .comment(cue.cooldownComment(), "Set to 0 to disable the cooldown for this sound.")
                    .defineInRange(cue.cooldownConfigKey(), cue.defaultCooldownTicks(), 0, 200));
        }
        builder.pop();

        SOUND_VOLUME_PERCENTS = soundVolumePercents;
        SOUND_COOLDOWN_TICKS = soundCooldownTicks;
        SPEC = builder.build();
    }

    private SuperiorSoundsClientConfig() {
    }

    public static boolean enableSwordSounds() {
        return ENABLE_SWORD_SOUNDS.get();
    }

    public static void setEnableSwordSounds(boolean enabled) {
        ENABLE_SWORD_SOUNDS.set(enabled);
    }

    public static boolean enableToolSounds() {
        return ENABLE_TOOL_SOUNDS.get();
    }

    public static void setEnableToolSounds(boolean enabled) {
        ENABLE_TOOL_SOUNDS.set(enabled);
    }

    public static boolean enableBowSounds() {
        return ENABLE_BOW_SOUNDS.get();
    }

    public static void setEnableBowSounds(boolean enabled) {
        ENABLE_BOW_SOUNDS.set(enabled);
    }

    public static boolean enableCrossbowSounds() {
        return ENABLE_CROSSBOW_SOUNDS.get();
    }

    public static void setEnableCrossbowSounds(boolean enabled) {
        ENABLE_CROSSBOW_SOUNDS.set(enabled);
    }

    public static boolean enableEquipSounds() {
        return ENABLE_EQUIP_SOUNDS.get();
    }

    public static void setEnableEquipSounds(boolean enabled) {
        ENABLE_EQUIP_SOUNDS.set(enabled);
    }

    public static int volumePercent(SoundCue cue) {
        ForgeConfigSpec.IntValue value = SOUND_VOLUME_PERCENTS.get(cue);
        // Falls back to 100 percent (full volume) for a cue that has no entry in the map.
        return value == null ? 100 : value.get();
    }

    public static void setVolumePercent(SoundCue cue, int volumePercent) {
        ForgeConfigSpec.IntValue value = SOUND_VOLUME_PERCENTS.get(cue);
        // A cue with no entry is ignored instead of being added.
        if (value != null) {
            value.set(volumePercent);
        }
    }

    public static float volumeMultiplier(SoundCue cue) {
        // Turns the stored percent into a 0 to 1 multiplier, for example 75 gives 0.75F and 0
        // gives 0.0F, which mutes the cue.
        return volumePercent(cue) / 100.0F;
    }

    public static int cooldownTicks(SoundCue cue) {
        ForgeConfigSpec.IntValue value = SOUND_COOLDOWN_TICKS.get(cue);
        // Falls back to 0, which means no cooldown, for a cue that has no entry in the map.
        return value == null ? 0 : value.get();
    }

    public static void setCooldownTicks(SoundCue cue, int cooldownTicks) {
        ForgeConfigSpec.IntValue value = SOUND_COOLDOWN_TICKS.get(cue);
        if (value != null) {
            value.set(cooldownTicks);
        }
    }

    public static float masterVolume() {
        return MASTER_VOLUME.get().floatValue();
    }

    public static void setMasterVolume(float masterVolume) {
        // The config stores a double, so the float is widened, for example 0.1F becomes about
        // 0.10000000149 rather than exactly 0.1.
        MASTER_VOLUME.set((double) masterVolume);
    }

    public static float pitchVariance() {
        return PITCH_VARIANCE.get().floatValue();
    }

    public static void setPitchVariance(float pitchVariance) {
        PITCH_VARIANCE.set((double) pitchVariance);
    }

    public static void save() {
        // The setters above only change the value in memory, so this call is needed to persist
        // changes.
        SPEC.save();
    }
}
