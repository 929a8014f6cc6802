// Stand-in of Minecraft 1.20.1's AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    /**
     * Fixed here; the game's widgets can be moved.
     */
    public final int x;
    public final int y;
    private Component message;
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, Component message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }
}
