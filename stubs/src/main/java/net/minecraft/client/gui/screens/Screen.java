// Stand-in of Minecraft 1.20.1's Screen: its widgets, built by init at the window's GUI size.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component f_96539_;
    public final List<AbstractWidget> widgets = new ArrayList<>();
    public Minecraft f_96541_;
    public Font f_96547_;
    public int f_96543_;
    public int f_96544_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** Keyboard focus is not modelled by the stand-in. */
    protected void m_264313_(AbstractWidget widget) {
    }

    public void m_86600_() {
    }

    /**
     * Draws nothing here; the game's render draws every added widget.
     */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * No background is drawn here, unlike the game.
     */
    public void m_280273_(GuiGraphics guiGraphics) {
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
