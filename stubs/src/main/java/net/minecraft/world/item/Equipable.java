// Stand-in of Minecraft 1.20.1's Equipable.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvent;

public interface Equipable {
    SoundEvent m_150681_();
}
