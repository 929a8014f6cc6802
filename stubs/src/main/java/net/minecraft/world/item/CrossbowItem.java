// Stand-in of Minecraft 1.20.1's CrossbowItem: a crossbow stack is charged or not.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem() {
        super(0.0D, 4.0D, UseAnim.CROSSBOW);
    }

    public static boolean m_40932_(ItemStack stack) {
        return stack.charged;
    }

    public static void setCharged(ItemStack stack, boolean charged) {
        stack.charged = charged;
    }
}
