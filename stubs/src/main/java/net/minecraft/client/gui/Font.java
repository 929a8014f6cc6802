// Stand-in of Minecraft 1.20.1's Font; the stand-in draws text by printing it.
package net.minecraft.client.gui;

public class Font {
}
