// Stand-in of Minecraft 1.20.1's HoeItem.
package net.minecraft.world.item;

public class HoeItem extends Item {
    public HoeItem(double attackDamage, double attackSpeed) {
        super(attackDamage, attackSpeed, UseAnim.NONE);
    }
}
