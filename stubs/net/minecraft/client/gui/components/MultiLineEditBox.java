// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** A text area: wraps its text to its width, the placeholder while empty. */
public class MultiLineEditBox extends AbstractWidget {
    private final Font font;
    private final Component placeholder;
    private String value = "";
    private int limit = Integer.MAX_VALUE;

    public MultiLineEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(x, y, width, height);
        this.font = font;
        this.placeholder = placeholder;
    }

    public void m_239313_(int limit) {
        this.limit = limit;
        m_240159_(value);
    }

    public void m_240159_(String value) { this.value = value.length() > limit ? value.substring(0, limit) : value; }

    public String m_239249_() { return value; }

    @Override
    public void type(String text) { m_240159_(value + text); }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY) {
        renderBox(g);
        if (value.isEmpty()) {
            g.m_280614_(font, placeholder, x + 4, y + 4, 0xFF707070, false);
            return;
        }
        int lineY = y + 4;
        for (FormattedCharSequence line : font.m_92923_(Component.m_237113_(value), width - 8)) {
            g.m_280649_(font, line, x + 4, lineY, 0xFFE0E0E0, false);
            lineY += 9;
        }
    }
}
