/*
 * Covers what the later version adds: an armor accent on the local player's step sounds, the armor
 * toggle and volume on the General page, that page's layout, and swings that play no cue while
 * riding or when a block is within reach. Sounds reach the mod as PlayLevelSoundEvent.AtEntity,
 * either from the step command or posted directly in this class.
 */
package com.aldavel.sounds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aldavel.sounds.config.SuperiorSoundsClientConfig;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;

import org.junit.jupiter.api.Test;

/** What only the later version does; the tests of 001's test jar run here too. */
class LaterVersionTest extends ModGame {
    private static final String ACCENT = "minecraft:item.armor.equip_iron";
    /**
     * 0.15 is the volume at which Main's step command plays the stone step.
     */
    private static final String STEP = "minecraft:block.stone.step 0.15";

    @Test
    void aStepPlaysOneArmorAccentATickFromChestAndLegsOrElseFeet() {
        SuperiorSoundsClientConfig.setMasterVolume(1.5F);
        SuperiorSoundsClientConfig.setArmorMovementVolumePercent(200);
        run("give chest minecraft:iron_chestplate", "give feet minecraft:iron_boots");
        // Each step gives one accent at 0.21, three times the 0.07 heard with default volumes at
        // the end of this class.
        assertEquals(List.of(ACCENT + " 0.21", ACCENT + " 0.21", STEP, STEP), play("step", "step"));
        assertEquals(List.of(ACCENT + " 0.21", ACCENT + " 0.21", STEP), play("give legs minecraft:iron_leggings", "tick", "step"));
    }

    @Test
    void theGeneralPageSavesTheArmorToggleAndVolume() {
        // Switches the armor toggle off and sets the first field, the armor volume, to 150
        // percent.
        run("config", "click Armor movement sounds", "type 1 150", "click Save");
        assertFalse(SuperiorSoundsClientConfig.enableArmorMovementSounds());
        assertEquals(150, SuperiorSoundsClientConfig.armorMovementVolumePercent());
        // With the toggle off, the chestplate adds no accent to the step.
        assertEquals(List.of(STEP), play("give chest minecraft:iron_chestplate", "step"));
    }

    /** The help wraps to three lines of 9 at width 300 in the game's font, so the first field and label sit below them. */
    @Test
    void theGeneralPageHelpEndsAboveTheArmorVolumeFieldAndLabel() {
        List<String> shown = run("config", "show");
        int help = y(shown, "  wrapped \"Armor");
        assertTrue(y(shown, "  field") >= help + 27 && y(shown, "  text \"Armor") >= help + 27);
    }

    private static int y(List<String> shown, String prefix) {
        String line = shown.stream().filter(l -> l.startsWith(prefix)).findFirst().orElseThrow();
        // Reads the y after the last comma of the first line with that prefix, as these lines are
        // printed "at x,y"; if no such line exists, this throws and fails the test.
        return Integer.parseInt(line.substring(line.lastIndexOf(',') + 1));
    }

    @Test
    void noSwingCueWhileRidingAMinecartOrWhenTheSwingHitsABlockWithinReach() {
        play("give 0 minecraft:diamond_sword", "tick 20");
        // Riding a minecart silences the swing even at distance 4, which plays a sweep on foot.
        assertEquals(List.of(), play("ride minecart", "look 4", "attack", "tick 6"));
        // At distance 2 the swing hits a block within reach, so no cue plays despite full
        // strength.
        assertEquals(List.of(), play("ride none", "look 2", "tick 20", "attack", "tick"));
        assertEquals(List.of("attack_sweep 1.00"), play("look 4", "tick 20", "attack", "tick"));
    }

    @Test
    void onlyTheLocalPlayersStepSoundGivesAnAccent() {
        run("give chest minecraft:iron_chestplate");
        LocalPlayer player = game.minecraft.f_91074_;
        // The three posts are an armor sound, another player's step and the local player's step in
        // the BLOCKS source.
        postSound(player, SoundEvents.ARMOR_EQUIP_IRON, SoundSource.PLAYERS);
        postSound(new LocalPlayer(player.m_9236_()), SoundEvents.STONE_STEP, SoundSource.PLAYERS);
        postSound(player, SoundEvents.STONE_STEP, SoundSource.BLOCKS);
        assertEquals(List.of(ACCENT + " 0.07", STEP), play("step"));
    }

    private void postSound(Entity entity, SoundEvent sound, SoundSource source) {
        assertEquals(List.of(), play());
        MinecraftForge.EVENT_BUS.post(new PlayLevelSoundEvent.AtEntity(entity, Holder.direct(sound), source));
        assertEquals(List.of(), play());
    }
}
