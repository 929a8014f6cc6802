// Stand-in of Minecraft 1.20.1's Attributes.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22281_ = new Attribute();

    private Attributes() {
    }
}
