/*
 * Keeps the client's sound timing state: per-cue last-play ticks for cooldowns, and flags holding
 * last tick's bow, crossbow and swing state for edge detection. A tick marker admits one armor
 * accent per tick, and reset restores the initial values.
 */
package com.aldavel.sounds.client;

import java.util.EnumMap;
import java.util.Map;

final class PlayerSoundState {
    int lastSelectedSlot = -1;
    private final Map<SoundCue, Long> lastPlayTicks = new EnumMap<>(SoundCue.class);
    boolean wasUsingBow;
    boolean wasUsingCrossbow;
    boolean wasSwingingAttack;
    private long lastArmorAccentTick = Long.MIN_VALUE;

    boolean canPlay(SoundCue cue, long now, int cooldownTicks) {
        if (cooldownTicks <= 0) {
            return true;
        }
        Long lastPlayTick = this.lastPlayTicks.get(cue);
        // Checking records nothing; callers call markPlayed after playing. A never-played cue
        // passes, and with cooldown 10 a play at tick 100 blocks until tick 110.
        return lastPlayTick == null || now - lastPlayTick >= cooldownTicks;
    }

    void markPlayed(SoundCue cue, long now) {
        this.lastPlayTicks.put(cue, now);
    }

    boolean canPlayArmorAccent(long now) {
        if (this.lastArmorAccentTick == now) {
            return false;
        }
        this.lastArmorAccentTick = now;
        return true;
    }

    void reset() {
        this.lastSelectedSlot = -1;
        this.lastPlayTicks.clear();
        this.wasUsingBow = false;
        this.wasUsingCrossbow = false;
        this.wasSwingingAttack = false;
        this.lastArmorAccentTick = Long.MIN_VALUE;
    }
}
