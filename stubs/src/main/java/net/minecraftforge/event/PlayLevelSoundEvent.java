// Stand-in of Forge 1.20.1's PlayLevelSoundEvent.
package net.minecraftforge.event;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.Event;

/**
 * Carries no level, volume or pitch and cannot change the sound, unlike Forge.
 */
public class PlayLevelSoundEvent extends Event {
    private final Holder<SoundEvent> sound;
    private final SoundSource source;

    protected PlayLevelSoundEvent(Holder<SoundEvent> sound, SoundSource source) {
        this.sound = sound;
        this.source = source;
    }

    public Holder<SoundEvent> getSound() {
        return sound;
    }

    public SoundSource getSource() {
        return source;
    }

    public static class AtEntity extends PlayLevelSoundEvent {
        private final Entity entity;

        public AtEntity(Entity entity, Holder<SoundEvent> sound, SoundSource source) {
            super(sound, source);
            this.entity = entity;
        }

        public Entity getEntity() {
            return entity;
        }
    }
}
