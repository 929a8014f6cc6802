/*
 * Mod entry point run at load: registers the client config file, attaches the config screen on the
 * client side only, and registers the mod's sound events on the mod event bus.
 */
package com.aldavel.sounds;

import com.aldavel.sounds.client.SuperiorSoundsClientHooks;
import com.aldavel.sounds.config.SuperiorSoundsClientConfig;
import com.aldavel.sounds.init.ModSoundEvents;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(SuperiorSoundsMod.MOD_ID)
public final class SuperiorSoundsMod {
    public static final String MOD_ID = "superior_sounds";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public SuperiorSoundsMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, SuperiorSoundsClientConfig.SPEC, "superior_sounds-client.toml");
        // DistExecutor runs this supplier only on the client distribution, so a dedicated server
        // never loads the client hooks class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> SuperiorSoundsClientHooks::registerConfigScreen);

        ModSoundEvents.register(FMLJavaModLoadingContext.get().getModEventBus());
        LOGGER.info("Initialized {}", MOD_ID);
    }
}
