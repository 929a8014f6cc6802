// Stand-in of Minecraft 1.20.1's GuiGraphics: prints each string drawn and where.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    private final Minecraft minecraft;

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        draw("centered", text, x, y);
    }

    public int m_280430_(Font font, Component text, int x, int y, int color) {
        draw("text", text, x, y);
        // Returns x here; the game's drawString returns the x where the drawn text ends.
        return x;
    }

    public void m_280554_(Font font, Component text, int x, int y, int width, int color) {
        draw("wrapped", text, x, y);
    }

    private void draw(String kind, Component text, int x, int y) {
        minecraft.print("  " + kind + " \"" + text.getString() + "\" at " + x + "," + y);
    }
}
