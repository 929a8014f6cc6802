// Stand-in of Minecraft 1.20.1's ItemStack: one item, and a crossbow's charged flag.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;
    boolean charged;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public boolean m_41619_() {
        return item == null || item == Items.AIR;
    }

    /**
     * Gives only a damage modifier; Minecraft's weapons also give an attack speed modifier.
     */
    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        Item held = m_41720_();
        if (slot != EquipmentSlot.MAINHAND || held.attackDamage <= 0.0D) {
            return ImmutableMultimap.of();
        }
        return ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier("Weapon modifier", held.attackDamage));
    }

    public UseAnim m_41780_() {
        return m_41720_().useAnimation;
    }
}
