/*
 * Checks the rules that stand between an action and a played cue. Each rule is set through
 * SuperiorSoundsClientConfig setters before the actions run: cooldowns counted in ticks, zero
 * volume as mute, category toggles, and the classing of the plain items that Main registers for
 * unknown ids.
 */
package com.aldavel.sounds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aldavel.sounds.client.SoundCue;
import com.aldavel.sounds.config.SuperiorSoundsClientConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

class SoundRulesTest extends ModGame {
    @Test
    void aCueOnCooldownIsSkippedAndKeepsItsLastPlayTick() {
        SuperiorSoundsClientConfig.setCooldownTicks(SoundCue.BOW_SHOOT, 10);
        play("give 0 minecraft:bow", "tick");
        assertEquals(List.of("bow_shoot 1.00"), play("use", "release"));
        // 5 ticks after the shot, the 10-tick cooldown still holds.
        assertEquals(List.of(), play("tick 5", "use", "release"));
        // Another 5 ticks make 10 since the shot that played; had the skipped shot counted, this
        // one would be blocked too.
        assertEquals(List.of("bow_shoot 1.00"), play("tick 5", "use", "release"));
    }

    @Test
    void aZeroCooldownNeverBlocksAndAMutedCueStartsNoCooldown() {
        SuperiorSoundsClientConfig.setCooldownTicks(SoundCue.BOW_SHOOT, 0);
        play("give 0 minecraft:bow", "tick");
        assertEquals(List.of("bow_shoot 1.00", "bow_shoot 1.00"), play("use", "release", "use", "release"));
        SuperiorSoundsClientConfig.setCooldownTicks(SoundCue.BOW_SHOOT, 1);
        SuperiorSoundsClientConfig.setVolumePercent(SoundCue.BOW_SHOOT, 0);
        // Volume 0 plays nothing and starts no cooldown, so the next shot on the same tick still
        // sounds under a 1-tick cooldown.
        assertEquals(List.of(), play("tick", "use", "release"));
        SuperiorSoundsClientConfig.setVolumePercent(SoundCue.BOW_SHOOT, 100);
        assertEquals(List.of("bow_shoot 1.00"), play("use", "release"));
        // The pull cue needs a tick of use, so it shows only here, where that same tick also ends
        // the 1-tick cooldown.
        assertEquals(List.of("bow_pull 1.00", "bow_shoot 1.00"), play("use", "tick", "release"));
    }

    @Test
    void plainItemsAreClassifiedByRegistryPathThenByAttackDamage() {
        SuperiorSoundsClientConfig.setEnableCrossbowSounds(false);
        run("give 0 othermod:war_hammer", "give 1 othermod:long_bow", "give 2 othermod:heavy_crossbow", "give 3 minecraft:trident",
                "give 4 othermod:pebble");
        // othermod ids get plain items from Main, so only their path and attack damage can class
        // them.
        assertEquals(List.of("tool_equip 0.60"), play("tick"));
        assertEquals(List.of("bow_equip 1.00"), play("select 1", "tick"));
        // The heavy crossbow is classed as a crossbow, whose sounds are off, and not as a bow.
        assertEquals(List.of(), play("select 2", "tick"));
        assertEquals(List.of("sword_equip 1.00"), play("select 3", "tick"));
        assertEquals(List.of(), play("select 4", "tick"));
        SuperiorSoundsClientConfig.setEnableCrossbowSounds(true);
        // Once crossbow sounds are enabled, a crossbow plays the bow_equip cue.
        assertEquals(List.of("bow_equip 1.00"), play("select 2", "tick"));
    }

    @Test
    void eachCategoryToggleSilencesItsCues() {
        SuperiorSoundsClientConfig.setEnableSwordSounds(false);
        SuperiorSoundsClientConfig.setEnableToolSounds(false);
        SuperiorSoundsClientConfig.setEnableBowSounds(false);
        SuperiorSoundsClientConfig.setEnableCrossbowSounds(false);
        run("give 0 minecraft:diamond_sword", "give 1 minecraft:iron_axe", "give 2 minecraft:bow", "give 3 minecraft:crossbow", "look 4");
        assertEquals(List.of(), play("tick 20", "attack", "tick", "select 1", "tick 20", "attack", "tick",
                "select 2", "tick", "use", "tick", "release", "select 3", "tick", "use", "tick 30", "release", "use", "tick"));
    }

    @Test
    void switchedOffSoundsStillRecordTheSlotChangeAndThePullStart() {
        SuperiorSoundsClientConfig.setEnableEquipSounds(false);
        run("give 1 minecraft:bow");
        assertEquals(List.of(), play("select 1", "tick"));
        SuperiorSoundsClientConfig.setEnableBowSounds(false);
        assertEquals(List.of(), play("use", "tick"));
        SuperiorSoundsClientConfig.setEnableEquipSounds(true);
        SuperiorSoundsClientConfig.setEnableBowSounds(true);
        // Both toggles are back on, yet nothing plays, because the slot change and the pull start
        // were already recorded while they were off.
        assertEquals(List.of(), play("tick"));
    }
}
