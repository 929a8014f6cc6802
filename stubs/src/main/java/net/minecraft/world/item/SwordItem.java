// Stand-in of Minecraft 1.20.1's SwordItem.
package net.minecraft.world.item;

public class SwordItem extends Item {
    public SwordItem(double attackDamage, double attackSpeed) {
        super(attackDamage, attackSpeed, UseAnim.NONE);
    }
}
