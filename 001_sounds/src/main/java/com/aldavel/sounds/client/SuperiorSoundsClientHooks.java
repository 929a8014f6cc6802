package com.aldavel.sounds.client;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

/**
 * Client-only hooks. SuperiorSoundsMod reaches this class only on the client, so a dedicated server
 * never loads the screen classes.
 */
public final class SuperiorSoundsClientHooks {
    private SuperiorSoundsClientHooks() {
    }

    /**
     * Registers SuperiorSoundsConfigScreen as the screen that the Mods list's Config button opens.
     */
    public static void registerConfigScreen() {
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new SuperiorSoundsConfigScreen(parent)));
    }
}
