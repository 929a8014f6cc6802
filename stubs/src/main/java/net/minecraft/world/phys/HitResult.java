// Stand-in of Minecraft 1.20.1's HitResult.
package net.minecraft.world.phys;

/**
 * Keeps no hit location, unlike Minecraft.
 */
public class HitResult {
    private final Type type;

    public HitResult(Type type) {
        this.type = type;
    }

    public Type m_6662_() {
        return type;
    }

    public enum Type {
        MISS,
        BLOCK,
        ENTITY
    }
}
