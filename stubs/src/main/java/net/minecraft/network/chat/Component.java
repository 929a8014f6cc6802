// Stand-in of Minecraft 1.20.1's Component: plain text.
package net.minecraft.network.chat;

/**
 * Holds text only, without Minecraft's style and siblings.
 */
public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public static Component m_237119_() {
        return new Component("");
    }

    public String getString() {
        return text;
    }
}
