/*
 * Declares the client-side Forge config for combat sound events and exposes it through static
 * getters and setters. A static initializer builds every entry once at class load: a "sounds"
 * section with per-category toggles, armor movement volume, master volume and pitch variance, then
 * "volumes" and "cooldowns" sections holding one integer entry per SoundCue. SPEC is built last so
 * it contains every entry. Setters change the live values, and save() writes them back through
 * SPEC. Lookups for a cue without an entry fall back to full volume or no cooldown.
 */
package com.aldavel.sounds.config;

import com.aldavel.sounds.client.SoundCue;

import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.common.ForgeConfigSpec;

@SuppressWarnings("deprecation")
public final class SuperiorSoundsClientConfig {
    /**
     * Assigned only after all three sections are defined and popped, so it holds every entry.
     */
    public static final ForgeConfigSpec SPEC;

    private static final ForgeConfigSpec.BooleanValue ENABLE_SWORD_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_TOOL_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_BOW_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_CROSSBOW_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_EQUIP_SOUNDS;
    private static final ForgeConfigSpec.BooleanValue ENABLE_ARMOR_MOVEMENT_SOUNDS;
    private static final ForgeConfigSpec.IntValue ARMOR_MOVEMENT_VOLUME_PERCENT;

    private static final ForgeConfigSpec.DoubleValue MASTER_VOLUME;
    private static final ForgeConfigSpec.DoubleValue PITCH_VARIANCE;

    /**
     * Filled with one entry for every SoundCue by the static block; lookups still null-check, so a
     * cue without an entry returns a default instead of failing.
     */
    private static final Map<SoundCue, ForgeConfigSpec.IntValue> SOUND_VOLUME_PERCENTS;
    private static final Map<SoundCue, ForgeConfigSpec.IntValue> SOUND_COOLDOWN_TICKS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        // Filled locally and assigned to the static finals only at the end, so each final field is
        // set exactly once.
        Map<SoundCue, ForgeConfigSpec.IntValue> soundVolumePercents = new EnumMap<>(SoundCue.class);
        Map<SoundCue, ForgeConfigSpec.IntValue> soundCooldownTicks = new EnumMap<>(SoundCue.class);

        // Every entry defined until the matching pop sits inside the "sounds" section, so the key
        // path becomes sounds.enableSwordSounds; each push must be matched by a pop before build.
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
        ENABLE_ARMOR_MOVEMENT_SOUNDS = builder
                .comment("Enable armor movement accents that play when stepping.")
                .define("enableArmorMovementSounds", true);
        // The 0 to 200 range lets armorMovementVolumeMultiplier return anything from 0.0 up to
        // 2.0.
        ARMOR_MOVEMENT_VOLUME_PERCENT = builder
                .comment("Armor movement accent volume as a percentage.")
                .defineInRange("armorMovementVolumePercent", 100, 0, 200);
        MASTER_VOLUME = builder
                .comment("Master volume multiplier for all Superior Combat Sounds events.")
                .defineInRange("masterVolume", 1.0D, 0.0D, 2.0D);
        PITCH_VARIANCE = builder
                .comment("Random pitch variance applied around 1.0 for repeated sounds.")
                .defineInRange("pitchVariance", 0.04D, 0.0D, 0.5D);
        builder.pop();

        builder.push("volumes");
        // Key, default and first comment line come from each cue. The 0 to 100 range caps
        // volumeMultiplier at 1.0.
        for (SoundCue cue : SoundCue.values()) {
            soundVolumePercents.put(cue, builder
                    .comment(cue.volumeComment(), "Set to 0 to mute this sound.")
                    .defineInRange(cue.volumeConfigKey(), cue.defaultVolumePercent(), 0, 100));
        }
        builder.pop();

        builder.push("cooldowns");
        // Cooldowns are whole ticks from 0 to 200, with the default supplied by each cue.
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

    /**
     * Setters change only the in-memory value; call save() to write it to the file.
     */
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

    public static boolean enableArmorMovementSounds() {
        return ENABLE_ARMOR_MOVEMENT_SOUNDS.get();
    }

    public static void setEnableArmorMovementSounds(boolean enabled) {
        ENABLE_ARMOR_MOVEMENT_SOUNDS.set(enabled);
    }

    public static int armorMovementVolumePercent() {
        return ARMOR_MOVEMENT_VOLUME_PERCENT.get();
    }

    public static void setArmorMovementVolumePercent(int volumePercent) {
        ARMOR_MOVEMENT_VOLUME_PERCENT.set(volumePercent);
    }

    public static float armorMovementVolumeMultiplier() {
        // Converts the stored percentage to a multiplier, e.g. 150 becomes 1.5F and 0 mutes the
        // accent.
        return armorMovementVolumePercent() / 100.0F;
    }

    /**
     * Returns 100, meaning unchanged volume, when the map has no entry; EnumMap.get also returns
     * null for a null cue, so a null cue yields 100.
     */
    public static int volumePercent(SoundCue cue) {
        ForgeConfigSpec.IntValue value = SOUND_VOLUME_PERCENTS.get(cue);
        return value == null ? 100 : value.get();
    }

    /**
     * A cue with no entry is ignored silently, leaving nothing to save.
     */
    public static void setVolumePercent(SoundCue cue, int volumePercent) {
        ForgeConfigSpec.IntValue value = SOUND_VOLUME_PERCENTS.get(cue);
        if (value != null) {
            value.set(volumePercent);
        }
    }

    /**
     * For example, a stored 75 becomes 0.75F, which callers can combine with masterVolume.
     */
    public static float volumeMultiplier(SoundCue cue) {
        return volumePercent(cue) / 100.0F;
    }

    /**
     * Falls back to 0, the same value the config comment uses to mean no cooldown.
     */
    public static int cooldownTicks(SoundCue cue) {
        ForgeConfigSpec.IntValue value = SOUND_COOLDOWN_TICKS.get(cue);
        return value == null ? 0 : value.get();
    }

    public static void setCooldownTicks(SoundCue cue, int cooldownTicks) {
        ForgeConfigSpec.IntValue value = SOUND_COOLDOWN_TICKS.get(cue);
        if (value != null) {
            value.set(cooldownTicks);
        }
    }

    /**
     * The spec stores a double; it is narrowed to float here for the sound API.
     */
    public static float masterVolume() {
        return MASTER_VOLUME.get().floatValue();
    }

    public static void setMasterVolume(float masterVolume) {
        // Widened back to double because the entry was defined with double bounds.
        MASTER_VOLUME.set((double) masterVolume);
    }

    public static float pitchVariance() {
        return PITCH_VARIANCE.get().floatValue();
    }

    public static void setPitchVariance(float pitchVariance) {
        PITCH_VARIANCE.set((double) pitchVariance);
    }

    /**
     * Persists every value changed through the setters above.
     */
    public static void save() {
        SPEC.save();
    }
}
