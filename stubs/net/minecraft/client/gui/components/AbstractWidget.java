// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected boolean focused;

    protected AbstractWidget(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int m_252754_() { return x; }

    public int m_252907_() { return y; }

    public int m_5711_() { return width; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    public void setFocused(boolean focused) { this.focused = focused; }

    /** Takes typed text; the stand-in's widgets take no wheel, drag or release. */
    public abstract void type(String text);

    public abstract void render(GuiGraphics g, int mouseX, int mouseY);

    /** The box of a text field: a light edge, brighter while focused, around a black inside. */
    protected void renderBox(GuiGraphics g) {
        g.m_280509_(x, y, x + width, y + height, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        g.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF000000);
    }
}
