// Stand-in of Forge 1.20.1's ForgeRegistries.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;

public final class ForgeRegistries {
    /**
     * Forge's field is an IForgeRegistry, not a vanilla Registry.
     */
    public static final Registry<SoundEvent> SOUND_EVENTS = BuiltInRegistries.f_256894_;

    private ForgeRegistries() {
    }
}
