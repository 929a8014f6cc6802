/*
 * Plays game actions through the harness and checks which of the mod's cues sound, and how loud,
 * as the "id volume" lines that play() returns. Tests first give items and tick so that the equip
 * cue is out of the way, then attack, use, release or select and tick.
 */
package com.aldavel.sounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.aldavel.sounds.client.SoundCue;
import com.aldavel.sounds.client.SuperiorSoundsConfigScreen;
import com.aldavel.sounds.config.SuperiorSoundsClientConfig;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

import org.junit.jupiter.api.Test;

class SoundJobsTest extends ModGame {
    @Test
    void loadingRegistersEveryCueSoundAndTheConfigScreen() {
        for (SoundCue cue : SoundCue.values()) {
            SoundEvent event = cue.soundEvent().get();
            assertEquals("superior_sounds", event.getLocation().namespace());
            // Each cue's event must also be registered under its own location, not merely carry
            // the superior_sounds namespace.
            assertEquals(event.getLocation(), BuiltInRegistries.f_256894_.m_7981_(event));
        }
        run("config");
        assertInstanceOf(SuperiorSoundsConfigScreen.class, game.minecraft.screen);
    }

    @Test
    void aSlotChangePlaysTheEquipCueOfTheHeldItem() {
        SuperiorSoundsClientConfig.setMasterVolume(0.5F);
        SuperiorSoundsClientConfig.setVolumePercent(SoundCue.SWORD_EQUIP, 80);
        run("give 0 minecraft:diamond_sword", "give 1 minecraft:iron_axe", "give 2 minecraft:crossbow");
        // 0.5 master times 80 percent gives 0.40, and the first tick already plays for slot 0
        // without any select.
        assertEquals(List.of("sword_equip 0.40"), play("tick"));
        // The axe gets 0.30: the 0.5 master times the tool equip's 60 percent, the value that
        // Reset restores in ConfigScreenTest.
        assertEquals(List.of("tool_equip 0.30"), play("select 1", "tick"));
        assertEquals(List.of("bow_equip 0.50"), play("select 2", "tick"));
        // Selecting the slot already held is no change, so nothing plays.
        assertEquals(List.of(), play("select 2", "tick"));
    }

    /**
     * 001 plays on the attack key, 002 on the tick that starts a free swing, so each attack is
     * followed by a tick. Looking at a block 4 away, out of the mod's reach, keeps the attack
     * strength from resetting.
     */
    @Test
    void anAttackPlaysTheCueThatStrengthAndCritSelect() {
        play("give 0 minecraft:diamond_sword", "give 1 minecraft:iron_pickaxe", "tick");
        assertEquals(List.of("attack_air 1.00"), play("attack", "tick"));
        // Distance 4 lies within the 4.5 PICK_RANGE, so Main does not reset the strength, and 20
        // ticks recharge it.
        assertEquals(List.of("attack_sweep 1.00"), play("look 4", "tick 20", "attack", "tick"));
        assertEquals(List.of("attack_crit 1.00"), play("fall 2", "tick 20", "attack", "tick"));
        assertEquals(List.of("attack_crit 1.00"), play("sprint on", "fall 2", "tick 20", "attack", "tick"));
        // Sprint is still on from the line above, so a full swing on the ground gives
        // attack_strong, not attack_sweep.
        assertEquals(List.of("attack_strong 1.00"), play("land", "tick 20", "attack", "tick"));
        assertEquals(List.of("tool_equip 0.60", "tool_attack_strong 1.00"), play("select 1", "tick 20", "attack", "tick"));
        assertEquals(List.of("tool_attack_crit 1.00"), play("fall 2", "tick 20", "attack", "tick"));
        // Looking at air makes Main reset the strength, and 6 ticks leave the second swing weak;
        // only the last line is checked.
        List<String> weakSwing = play("land", "look air", "attack", "tick 6", "attack", "tick");
        assertEquals("tool_attack_air 1.00", weakSwing.get(weakSwing.size() - 1));
    }

    @Test
    void aBowPullsOnceWhenUseStartsAndShootsOnRelease() {
        play("give 0 minecraft:bow", "tick");
        assertEquals(List.of("bow_pull 1.00"), play("use", "tick 10"));
        assertEquals(List.of("bow_shoot 1.00"), play("release", "tick"));
    }

    @Test
    void aCrossbowPullsWhenUseStartsAndShootsOnlyWhenCharged() {
        play("give 0 minecraft:crossbow", "tick");
        // 30 ticks pass the 25 of CROSSBOW_CHARGE_TICKS, so the release charges the crossbow
        // without a cue.
        assertEquals(List.of("crossbow_pull 1.00"), play("use", "tick 30", "release"));
        // Using a charged crossbow only uncharges it in Main, and that use is when the shoot cue
        // plays.
        assertEquals(List.of("crossbow_shoot 1.00"), play("use", "tick"));
        assertEquals(List.of("crossbow_pull 1.00"), play("use", "tick"));
    }

    @Test
    void loggingOutAndInClearsTheCooldowns() {
        play("give 0 minecraft:bow", "tick");
        // Two shots with no tick between them give one cue, because the second is on cooldown.
        assertEquals(List.of("bow_shoot 1.00"), play("use", "release", "use", "release"));
        assertEquals(List.of("bow_shoot 1.00"), play("logout", "use", "release"));
        assertEquals(List.of("bow_shoot 1.00"), play("login", "use", "release"));
    }
}
