// Stand-in of Minecraft 1.20.1's ShovelItem.
package net.minecraft.world.item;

public class ShovelItem extends Item {
    public ShovelItem(double attackDamage, double attackSpeed) {
        super(attackDamage, attackSpeed, UseAnim.NONE);
    }
}
