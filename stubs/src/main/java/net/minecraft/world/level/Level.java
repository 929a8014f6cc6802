// Stand-in of Minecraft 1.20.1's client level: its clock, and the sounds played in it, which it prints.
package net.minecraft.world.level;

import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class Level {
    public long gameTime;

    public long m_46467_() {
        return gameTime;
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        Minecraft.m_91087_().print(String.format(Locale.ROOT, "sound %s %s volume %.2f pitch %.2f", sound.getLocation(), source, volume, pitch));
    }
}
