// Stand-in of Minecraft 1.20.1's Player: inventory, game mode and attack strength.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    private int attackStrengthTicker;

    public Player(Level level) {
        super(level);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : super.m_6844_(slot);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /** The stand-in player plays in survival. */
    public boolean m_7500_() {
        return false;
    }

    public float m_36403_(float partialTick) {
        float delay = (float) (20.0D / m_21205_().m_41720_().getAttackSpeed());
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / delay));
    }

    public void resetAttackStrengthTicker() {
        attackStrengthTicker = 0;
    }

    @Override
    public void tick() {
        super.tick();
        // Unlike Minecraft, switching the held item does not reset this ticker.
        attackStrengthTicker++;
    }
}
