// Stand-in of Minecraft 1.20.1's EditBox: a text field with a filter and a responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Predicate<String> filter = value -> true;
    private Consumer<String> responder = value -> { };

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, message);
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public String getValue() {
        return value;
    }

    public void m_94144_(String value) {
        // Unlike the game, an unchanged value skips the responder, and text is never cut to a
        // maximum length.
        if (!filter.test(value) || value.equals(this.value)) {
            return;
        }
        this.value = value;
        responder.accept(value);
    }

    public void m_94202_(int color) {
    }

    public void m_94120_() {
    }
}
