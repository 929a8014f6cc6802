/*
 * Edits the mod's config screen with typed commands and checks what Save, Cancel and Reset leave
 * in SuperiorSoundsClientConfig and in the toml file under the test's own game folder. Buttons are
 * pressed by label prefix with "click", and fields are filled by a 1-based index with "type".
 * fields() reads the field texts back in 0-based order, and any "cannot" line from a command fails
 * the test.
 */
package com.aldavel.sounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldavel.sounds.client.SoundCue;
import com.aldavel.sounds.config.SuperiorSoundsClientConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class ConfigScreenTest extends ModGame {
    /** Opens the screen and gives the index of the master volume field, the General page's next to last. */
    private int openMasterVolumeField() {
        run("config");
        // type counts fields from 1, so size() - 1 names the next to last field; with 6 fields it
        // gives 5, the fifth.
        return fields().size() - 1;
    }

    @Test
    void saveWritesTheDraftOfEveryTab() throws IOException {
        int master = openMasterVolumeField();
        // The edits span the General and Swords pages, so Save must also write the draft of a page
        // that is no longer shown; "click Sword sounds" turns the sword toggle off.
        run("click Sword sounds", "type " + master + " 150", "type " + (master + 1) + " 10", "click Swords", "type 1 50", "type 2 9", "click Save");
        assertNull(game.minecraft.screen);
        assertFalse(SuperiorSoundsClientConfig.enableSwordSounds());
        // Fields hold percents, so 150 is stored as 1.5 and 10 is stored as 0.1.
        assertEquals(1.5F, SuperiorSoundsClientConfig.masterVolume());
        assertEquals(0.1F, SuperiorSoundsClientConfig.pitchVariance());
        assertEquals(50, SuperiorSoundsClientConfig.volumePercent(SoundCue.SWORD_ATTACK_SWEEP));
        assertEquals(9, SuperiorSoundsClientConfig.cooldownTicks(SoundCue.SWORD_ATTACK_SWEEP));
        assertTrue(Files.readString(gameDir.resolve("config/superior_sounds-client.toml")).contains("masterVolume = 1.5"));
    }

    @Test
    void cancelLeavesTheConfigAsItWas() {
        run("type " + openMasterVolumeField() + " 150", "click Cancel");
        assertNull(game.minecraft.screen);
        assertEquals(1.0F, SuperiorSoundsClientConfig.masterVolume());
    }

    @Test
    void resetFillsTheDefaultsOnEveryPageAndWritesNothingUntilSave() {
        SuperiorSoundsClientConfig.setMasterVolume(0.5F);
        SuperiorSoundsClientConfig.setVolumePercent(SoundCue.TOOL_EQUIP, 10);
        int master = openMasterVolumeField();
        run("click Reset");
        // master - 1 and master are the 0-based places of the last two fields, the master volume
        // and the pitch variance field.
        assertEquals(List.of("100", "4"), fields().subList(master - 1, master + 1));
        run("click Tools");
        assertEquals(List.of("100", "4", "100", "4", "100", "4", "60", "2"), fields());
        // Reset only refills the fields, so the stored 0.5 stays until Save.
        assertEquals(0.5F, SuperiorSoundsClientConfig.masterVolume());
        run("click Save");
        assertEquals(1.0F, SuperiorSoundsClientConfig.masterVolume());
        assertEquals(60, SuperiorSoundsClientConfig.volumePercent(SoundCue.TOOL_EQUIP));
    }

    @Test
    void saveRefusesABadFieldOnAnyPageAndWritesNothing() {
        int master = openMasterVolumeField();
        run("click Sword sounds");
        assertRefused("Master volume is required.", "type " + master + " ");
        assertRefused("Master volume must be between 0 and 200.", "type " + master + " 201");
        // An 11-digit value, beyond int range, is reported as not a number rather than as out of
        // range.
        assertRefused("Master volume must be a number.", "type " + master + " 99999999999");
        // The master field is made valid first, so only the blanked Swords field can refuse the
        // Save pressed back on General.
        assertRefused("Sword sweep volume is required.", "type " + master + " 100", "click Swords", "type 1 ", "click General");
        assertNotNull(game.minecraft.screen);
        assertTrue(SuperiorSoundsClientConfig.enableSwordSounds());
    }

    private void assertRefused(String message, String... edits) {
        run(edits);
        assertTrue(run("click Save", "show").stream().anyMatch(line -> line.contains("\"" + message + "\"")), message);
    }
}
