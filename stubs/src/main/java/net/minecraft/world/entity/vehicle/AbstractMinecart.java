// Stand-in of Minecraft 1.20.1's AbstractMinecart.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * Adds nothing to Entity, unlike Minecraft's minecarts.
 */
public abstract class AbstractMinecart extends Entity {
    protected AbstractMinecart(Level level) {
        super(level);
    }
}
