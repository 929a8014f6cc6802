// Stand-in of Minecraft 1.20.1's SoundEvents: the two vanilla sounds the stand-in client plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent STONE_STEP = register("block.stone.step");
    public static final SoundEvent ARMOR_EQUIP_IRON = register("item.armor.equip_iron");

    private SoundEvents() {
    }

    private static SoundEvent register(String path) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", path);
        return BuiltInRegistries.f_256894_.register(id, SoundEvent.m_262824_(id));
    }
}
