// Stand-in of Minecraft 1.20.1's BowItem.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem() {
        super(0.0D, 4.0D, UseAnim.BOW);
    }
}
