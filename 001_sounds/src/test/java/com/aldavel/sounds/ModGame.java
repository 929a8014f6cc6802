package com.aldavel.sounds;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod with the stand-in client's own loader, in a fresh game folder for each test, and
 * plays typed commands. In 002 the same mod resources load with 002's classes first on the class
 * path, as in its jar.
 */
abstract class ModGame {
    @TempDir
    Path gameDir;
    Main game;

    @BeforeEach
    void startGame() throws Exception {
        game = Main.start(Path.of(SuperiorSoundsMod.class.getProtectionDomain().getCodeSource().getLocation().toURI()), gameDir);
    }

    /** Each sound the commands played as "id volume"; the mod's own ids lose "superior_sounds:player_". */
    List<String> play(String... commands) {
        return run(commands).stream()
                .filter(line -> line.startsWith("sound "))
                .map(line -> line.replaceFirst("sound (superior_sounds:player_)?(\\S+) \\S+ volume (\\S+) pitch .*", "$2 $3"))
                .toList();
    }

    List<String> run(String... commands) {
        List<String> output = game.minecraft.output;
        int from = output.size();
        for (String command : commands) {
            game.run(command);
        }
        List<String> printed = List.copyOf(output.subList(from, output.size()));
        assertEquals(List.of(), printed.stream().filter(line -> line.startsWith("cannot ")).toList());
        return printed;
    }

    /** The texts of the open screen's fields, in order. */
    List<String> fields() {
        return run("show").stream()
                .filter(line -> line.startsWith("  field "))
                .map(line -> line.replaceFirst("  field \"(.*)\" at .*", "$1"))
                .toList();
    }
}
