// Stand-in of Minecraft 1.20.1's Item: its attack damage and speed, and how it is used.
package net.minecraft.world.item;

public class Item {
    final double attackDamage;
    private final double attackSpeed;
    final UseAnim useAnimation;

    public Item() {
        this(0.0D, 4.0D, UseAnim.NONE);
    }

    public Item(double attackDamage, double attackSpeed, UseAnim useAnimation) {
        this.attackDamage = attackDamage;
        this.attackSpeed = attackSpeed;
        this.useAnimation = useAnimation;
    }

    /** Attacks per second; the player's attack strength refills in 20 / speed ticks. */
    public double getAttackSpeed() {
        return attackSpeed;
    }
}
