// Stand-in of Minecraft 1.20.1's BuiltInRegistries: the item and sound event registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final Registry<Item> f_257033_ = new Registry<>();
    public static final Registry<SoundEvent> f_256894_ = new Registry<>();

    private BuiltInRegistries() {
    }
}
