// Stand-in of Minecraft 1.20.1's LivingEntity: equipment, the arm swing and item use.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    /**
     * Fixed here, whereas Minecraft's swing length varies with Haste and Mining Fatigue.
     */
    private static final int SWING_TICKS = 6;

    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private int swingTicksLeft;
    private ItemStack useItem = ItemStack.EMPTY;
    public int useTicks;

    public LivingEntity(Level level) {
        super(level);
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public void startUsingItem(ItemStack stack) {
        useItem = stack;
        useTicks = 0;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
    }

    public float m_21324_(float partialTick) {
        return swingTicksLeft > 0 ? (SWING_TICKS - swingTicksLeft + partialTick) / SWING_TICKS : 0.0F;
    }

    /**
     * Always restarts the swing, whereas Minecraft lets a swing run until it is half done.
     */
    public void swing() {
        swingTicksLeft = SWING_TICKS;
    }

    public void tick() {
        if (swingTicksLeft > 0) {
            swingTicksLeft--;
        }
        if (m_6117_()) {
            useTicks++;
        }
    }
}
