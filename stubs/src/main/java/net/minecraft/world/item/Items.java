// Stand-in of Minecraft 1.20.1's Items: the vanilla items the stand-in client knows.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;

/**
 * Registers only these Minecraft items, so any other item id finds nothing.
 */
public final class Items {
    public static final Item AIR = register("air", new Item());
    /**
     * Damage and speed are the totals the game shows, with the player's base 1 and 4 included,
     * unlike Minecraft's modifiers.
     */
    public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(7.0D, 1.6D));
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(4.0D, 1.2D));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(9.0D, 0.9D));
    public static final Item IRON_SHOVEL = register("iron_shovel", new ShovelItem(4.5D, 1.0D));
    public static final Item IRON_HOE = register("iron_hoe", new HoeItem(1.0D, 3.0D));
    public static final Item BOW = register("bow", new BowItem());
    public static final Item CROSSBOW = register("crossbow", new CrossbowItem());
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(SoundEvents.ARMOR_EQUIP_IRON));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(SoundEvents.ARMOR_EQUIP_IRON));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(SoundEvents.ARMOR_EQUIP_IRON));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(SoundEvents.ARMOR_EQUIP_IRON));
    public static final Item SHIELD = register("shield", new Item(0.0D, 4.0D, UseAnim.BLOCK));
    public static final Item TRIDENT = register("trident", new Item(9.0D, 1.1D, UseAnim.NONE));

    private Items() {
    }

    private static Item register(String path, Item item) {
        return BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("minecraft", path), item);
    }
}
