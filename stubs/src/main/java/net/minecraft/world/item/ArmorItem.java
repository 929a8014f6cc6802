// Stand-in of Minecraft 1.20.1's ArmorItem: armor with an equip sound.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public class ArmorItem extends Item implements Equipable {
    private final SoundEvent equipSound;

    public ArmorItem(SoundEvent equipSound) {
        this.equipSound = equipSound;
    }

    @Override
    public SoundEvent m_150681_() {
        return equipSound;
    }
}
