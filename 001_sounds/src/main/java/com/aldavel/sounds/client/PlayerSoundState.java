/*
 * Per-session memory of the local player's sounds: the last selected slot, whether a bow or
 * crossbow was in use last tick, and when each cue last played.
 */
package com.aldavel.sounds.client;

import java.util.EnumMap;
import java.util.Map;

final class PlayerSoundState {
    int lastSelectedSlot = -1;

    private final Map<SoundCue, Long> lastPlayTicks = new EnumMap<>(SoundCue.class);

    boolean wasUsingBow;
    boolean wasUsingCrossbow;

    boolean canPlay(SoundCue cue, long now, int cooldownTicks) {
        if (cooldownTicks <= 0) {
            return true;
        }
        Long lastPlayTick = lastPlayTicks.get(cue);
        // With cooldown 4 and a last play at tick 100, tick 103 is refused and tick 104 is
        // allowed.
        return lastPlayTick == null || now - lastPlayTick >= cooldownTicks;
    }

    void markPlayed(SoundCue cue, long now) {
        lastPlayTicks.put(cue, now);
    }

    void reset() {
        lastSelectedSlot = -1;
        lastPlayTicks.clear();
        wasUsingBow = false;
        wasUsingCrossbow = false;
    }
}
