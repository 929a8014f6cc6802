// Stand-in of Minecraft 1.20.1's PickaxeItem.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(double attackDamage, double attackSpeed) {
        super(attackDamage, attackSpeed, UseAnim.NONE);
    }
}
