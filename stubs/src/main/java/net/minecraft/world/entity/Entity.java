// Stand-in of Minecraft 1.20.1's Entity: position, movement flags, vehicle and the block it looks at.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class Entity {
    private final Level level;
    public float f_19789_;
    public boolean onGround = true;
    public boolean sprinting;
    public Entity vehicle;
    /** How far away the block under the crosshair is; infinite when the crosshair is on air. */
    public double lookDistance = Double.POSITIVE_INFINITY;

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return 0.5D;
    }

    public double m_20186_() {
        return 64.0D;
    }

    public double m_20189_() {
        return 0.5D;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public float m_20205_() {
        return 0.6F;
    }

    public HitResult m_19907_(double distance, float partialTick, boolean fluids) {
        return new HitResult(lookDistance <= distance ? HitResult.Type.BLOCK : HitResult.Type.MISS);
    }
}
