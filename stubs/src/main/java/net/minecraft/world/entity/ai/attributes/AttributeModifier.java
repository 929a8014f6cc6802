// Stand-in of Minecraft 1.20.1's AttributeModifier.
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(String name, double amount) {
}
