// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field: 32 characters unless set, the hint while empty, the responder on each change. */
public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height); }

    public void m_257771_(Component hint) { this.hint = hint; }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    public String m_94155_() { return value; }

    public void m_94144_(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        if (responder != null) responder.accept(this.value);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) m_94144_(value);
    }

    @Override
    public void type(String text) { m_94144_(value + text); }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY) {
        renderBox(g);
        int textY = y + (height - 8) / 2;
        if (!value.isEmpty()) g.m_280056_(null, value, x + 4, textY, 0xFFE0E0E0, true);
        else if (hint != null) g.m_280614_(null, hint, x + 4, textY, 0xFF707070, false);
    }
}
