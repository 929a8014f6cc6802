/*
 * Lists every player sound the client handlers can play, each constant bundling readable wording,
 * the config keys and defaults for its volume percent and cooldown in ticks, and the registered
 * sound event it plays. Handlers pass a constant around as the identity of a sound, and the config
 * and cooldown lookups take the constant itself. Its accessors supply keys, defaults and comment
 * text, so a new sound means one new constant with its own keys.
 */
package com.aldavel.sounds.client;

import com.aldavel.sounds.init.ModSoundEvents;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.RegistryObject;

public enum SoundCue {
    /**
     * Attack cues default to full volume and a 4-tick cooldown, so two matching swings 3 ticks
     * apart sound only once.
     */
    SWORD_ATTACK_SWEEP(
            "sword sweep attack sounds",
            "swordAttackSweepVolumePercent",
            100,
            "swordAttackSweepCooldownTicks",
            4,
            ModSoundEvents.PLAYER_ATTACK_SWEEP),
    SWORD_ATTACK_STRONG(
            "sword strong attack sounds",
            "swordAttackStrongVolumePercent",
            100,
            "swordAttackStrongCooldownTicks",
            4,
            ModSoundEvents.PLAYER_ATTACK_STRONG),
    SWORD_ATTACK_CRIT(
            "sword critical attack sounds",
            "swordAttackCritVolumePercent",
            100,
            "swordAttackCritCooldownTicks",
            4,
            ModSoundEvents.PLAYER_ATTACK_CRIT),
    SWORD_ATTACK_AIR(
            "sword air attack sounds",
            "swordAttackAirVolumePercent",
            100,
            "swordAttackAirCooldownTicks",
            4,
            ModSoundEvents.PLAYER_ATTACK_AIR),
    /**
     * Equip cues default to a 2-tick cooldown: slot changes at ticks 100, 101 and 102 sound at 100
     * and 102 only.
     */
    SWORD_EQUIP(
            "sword equip sounds",
            "swordEquipVolumePercent",
            100,
            "swordEquipCooldownTicks",
            2,
            ModSoundEvents.PLAYER_SWORD_EQUIP),
    TOOL_ATTACK_STRONG(
            "tool strong attack sounds",
            "toolAttackStrongVolumePercent",
            100,
            "toolAttackStrongCooldownTicks",
            4,
            ModSoundEvents.PLAYER_TOOL_ATTACK_STRONG),
    TOOL_ATTACK_CRIT(
            "tool critical attack sounds",
            "toolAttackCritVolumePercent",
            100,
            "toolAttackCritCooldownTicks",
            4,
            ModSoundEvents.PLAYER_TOOL_ATTACK_CRIT),
    TOOL_ATTACK_AIR(
            "tool air attack sounds",
            "toolAttackAirVolumePercent",
            100,
            "toolAttackAirCooldownTicks",
            4,
            ModSoundEvents.PLAYER_TOOL_ATTACK_AIR),
    /**
     * The only cue whose default volume is below 100, at 60 percent.
     */
    TOOL_EQUIP(
            "tool equip sounds",
            "toolEquipVolumePercent",
            60,
            "toolEquipCooldownTicks",
            2,
            ModSoundEvents.PLAYER_TOOL_EQUIP),
    BOW_PULL(
            "bow pull sounds",
            "bowPullVolumePercent",
            100,
            "bowPullCooldownTicks",
            4,
            ModSoundEvents.PLAYER_BOW_PULL),
    /**
     * Shoot cues default to a 1-tick cooldown, which refuses only a second shot in the same tick
     * as the first.
     */
    BOW_SHOOT(
            "bow shoot sounds",
            "bowShootVolumePercent",
            100,
            "bowShootCooldownTicks",
            1,
            ModSoundEvents.PLAYER_BOW_SHOOT),
    CROSSBOW_PULL(
            "crossbow pull sounds",
            "crossbowPullVolumePercent",
            100,
            "crossbowPullCooldownTicks",
            4,
            ModSoundEvents.PLAYER_CROSSBOW_PULL),
    CROSSBOW_SHOOT(
            "crossbow shoot sounds",
            "crossbowShootVolumePercent",
            100,
            "crossbowShootCooldownTicks",
            1,
            ModSoundEvents.PLAYER_CROSSBOW_SHOOT),
    /**
     * The equip handler plays this for both bow and crossbow items, so one cooldown covers both:
     * with the default, swapping from bow to crossbow within 2 ticks sounds once.
     */
    BOW_EQUIP(
            "the shared bow and crossbow equip sound",
            "bowEquipVolumePercent",
            100,
            "bowEquipCooldownTicks",
            2,
            ModSoundEvents.PLAYER_BOW_EQUIP);

    /**
     * Wording inserted into the generated comment text.
     */
    private final String description;
    private final String volumeConfigKey;
    private final int defaultVolumePercent;
    private final String cooldownConfigKey;
    private final int defaultCooldownTicks;
    /**
     * Registry handle that the handlers check with isPresent before calling get.
     */
    private final RegistryObject<SoundEvent> soundEvent;

    SoundCue(
            String description,
            String volumeConfigKey,
            int defaultVolumePercent,
            String cooldownConfigKey,
            int defaultCooldownTicks,
            RegistryObject<SoundEvent> soundEvent) {
        this.description = description;
        this.volumeConfigKey = volumeConfigKey;
        this.defaultVolumePercent = defaultVolumePercent;
        this.cooldownConfigKey = cooldownConfigKey;
        this.defaultCooldownTicks = defaultCooldownTicks;
        this.soundEvent = soundEvent;
    }

    public String volumeConfigKey() {
        return volumeConfigKey;
    }

    public int defaultVolumePercent() {
        return defaultVolumePercent;
    }

    /**
     * For example, BOW_PULL gives "Volume for bow pull sounds as a percentage."
     */
    public String volumeComment() {
        return "Volume for " + description + " as a percentage.";
    }

    public String cooldownConfigKey() {
        return cooldownConfigKey;
    }

    public int defaultCooldownTicks() {
        return defaultCooldownTicks;
    }

    /**
     * For example, SWORD_EQUIP gives "Cooldown for sword equip sounds in ticks."
     */
    public String cooldownComment() {
        return "Cooldown for " + description + " in ticks.";
    }

    public RegistryObject<SoundEvent> soundEvent() {
        return soundEvent;
    }
}
