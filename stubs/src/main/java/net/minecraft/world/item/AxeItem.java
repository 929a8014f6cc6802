// Stand-in of Minecraft 1.20.1's AxeItem.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(double attackDamage, double attackSpeed) {
        super(attackDamage, attackSpeed, UseAnim.NONE);
    }
}
