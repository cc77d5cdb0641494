// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** A screen with its widgets: a click focuses the widget under the pointer, typing goes to the focused one. */
public abstract class Screen {
    public Minecraft f_96541_;
    public Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) {}

    /** Called each time the screen is set: takes the game's size and builds the widgets anew. */
    public final void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) widget.render(g, mouseX, mouseY);
    }

    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (focused != null) focused.setFocused(false);
        focused = null;
        for (AbstractWidget widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) focused = widget;
        }
        if (focused != null) focused.setFocused(true);
        return focused != null;
    }

    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }

    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) { return false; }

    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }

    public void keyPressed(int key) {
        if (key == InputConstants.KEY_ESCAPE) m_7379_();
    }

    public void type(String text) {
        if (focused != null) focused.type(text);
    }

    public void m_7379_() { f_96541_.m_91152_(null); }

    public boolean m_7043_() { return true; }
}
