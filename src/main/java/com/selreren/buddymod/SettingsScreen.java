/*
 * Draws a centred settings panel whose rows show the current ModSettings values: a colour swatch,
 * two toggles, a time selector and a back button. m_6375_ hit-tests the same row offsets to flip
 * or step a setting, call ModSettings.save(), or pass another screen to f_96541_.m_91152_. Panel
 * geometry is computed in m_7856_ and read by every drawing and click method, so that must run
 * first. The pixel offsets appear in both the render helpers and m_6375_, so any layout change has
 * to be made in both places.
 */
package com.selreren.buddymod;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SettingsScreen extends Screen {
    private final Screen parent;
    private int panelX, panelY, panelW, panelH;
    /**
     * Opening progress from 0 to 1; it drives the panel's scale.
     */
    private float panelAnim = 0.0f;
    /**
     * Time of the previous frame in milliseconds, used to compute each frame's delta.
     */
    private long lastFrame;

    protected SettingsScreen(Screen parent) {
        super(Component.m_237115_("buddymod.settings.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Resetting the timestamp here keeps the first delta small, so the animation does not jump
        // on the first frame.
        this.lastFrame = System.currentTimeMillis();
        this.panelW = 280;
        this.panelH = 320;
        // Centres the panel, e.g. (400 - 280) / 2 = 60 when f_96543_ is 400.
        this.panelX = (this.f_96543_ - this.panelW) / 2;
        this.panelY = (this.f_96544_ - this.panelH) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        long now = System.currentTimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;

        // Advances 5 units per second and clamps at 1, so the animation ends after 0.2 s; a 16 ms
        // frame adds 0.08.
        panelAnim = Math.min(1f, panelAnim + dt * 5.0f);
        // Scale grows from 0.95 to 1.0 as the animation finishes.
        float scale = 0.95f + 0.05f * panelAnim;

        this.m_280273_(g);
        // The translucent overlay is drawn before the pose push, so it stays unscaled and covers
        // the full area.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x66000000);

        g.m_280168_().m_85836_();
        // Translate to the centre, scale, then translate back, so the panel grows around the
        // centre point and not around the origin.
        g.m_280168_().m_252880_((float)this.f_96543_/2, (float)this.f_96544_/2, 0);
        g.m_280168_().m_85841_(scale, scale, 1.0f);
        g.m_280168_().m_252880_(-(float)this.f_96543_/2, -(float)this.f_96544_/2, 0);

        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF10131A);
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + 2, 0xFF2A2D36);

        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.settings.title").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), this.f_96543_ / 2, panelY + 20, 0xFFFFFF);

        // Section: Appearance
        renderSectionTitle(g, Component.m_237115_("buddymod.settings.appearance"), panelY + 50);
        renderColorOption(g, mouseX, mouseY, panelY + 65);

        // Section: Notifications
        renderSectionTitle(g, Component.m_237115_("buddymod.settings.notifications"), panelY + 110);
        renderToggle(g, mouseX, mouseY, Component.m_237115_("buddymod.settings.enabled"), ModSettings.notificationsEnabled, panelY + 125);
        
        Component posSide = Component.m_237115_(ModSettings.notificationsTopRight ? "buddymod.settings.right" : "buddymod.settings.left");
        Component posLabel = Component.m_237110_("buddymod.settings.pos", posSide);
        // The label names the side for the current value, but the switch stays on whenever
        // notificationsTopRight is true.
        renderToggle(g, mouseX, mouseY, posLabel, ModSettings.notificationsTopRight, panelY + 160);
        
        renderTimeSelector(g, mouseX, mouseY, panelY + 195);

        // Back Button
        renderBackButton(g, mouseX, mouseY);

        // Pops the pose pushed above; super's drawing happens after this, so it is not scaled.
        g.m_280168_().m_85849_();
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void renderSectionTitle(GuiGraphics g, Component text, int y) {
        g.m_280614_(this.f_96547_, text.m_6881_().m_130940_(ChatFormatting.GRAY), panelX + 20, y, 0xAAAAAA, false);
    }

    private void renderColorOption(GuiGraphics g, int mouseX, int mouseY, int y) {
        int x = panelX + 15, w = panelW - 30, h = 28;
        // Bounds are inclusive on both ends, matching the checks in m_6375_.
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        g.m_280509_(x, y, x + w, y + h, hovered ? 0xFF1C1F27 : 0xFF161821);
        g.m_280430_(this.f_96547_, Component.m_237115_("buddymod.settings.color"), x + 10, y + 10, 0xFFFFFF);
        // ORing in 0xFF000000 forces the top byte to full alpha, whatever friendNameColor holds.
        g.m_280509_(x + w - 20, y + 7, x + w - 8, y + 20, 0xFF000000 | ModSettings.friendNameColor);
    }

    private void renderToggle(GuiGraphics g, int mouseX, int mouseY, Component label, boolean value, int y) {
        int x = panelX + 15, w = panelW - 30, h = 28;
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        g.m_280509_(x, y, x + w, y + h, hovered ? 0xFF1C1F27 : 0xFF161821);
        g.m_280430_(this.f_96547_, label, x + 10, y + 10, 0xFFFFFF);

        int tx = x + w - 35, ty = y + 9;
        // 25x10 track, green when on.
        g.m_280509_(tx, ty, tx + 25, ty + 10, value ? 0xFF2ECC71 : 0xFF3A3F4B);
        // The 10-wide knob sits at the track's right end (tx+15) when on and at the left end when
        // off, and it extends 2 px above and below the track.
        g.m_280509_(value ? tx + 15 : tx, ty - 2, (value ? tx + 15 : tx) + 10, ty + 12, 0xFFFFFFFF);
    }

    private void renderTimeSelector(GuiGraphics g, int mouseX, int mouseY, int y) {
        int x = panelX + 15, w = panelW - 30, h = 28;
        g.m_280509_(x, y, x + w, y + h, 0xFF161821);
        g.m_280430_(this.f_96547_, Component.m_237115_("buddymod.settings.time"), x + 10, y + 10, 0xFFFFFF);

        int plusBtnX = x + w - 25;
        int minusBtnX = x + w - 95;
        // 44 px right of the minus button, which puts the centre of the value text between the two
        // buttons.
        int textCenterX = minusBtnX + 35 + 9;

        renderSmallButton(g, mouseX, mouseY, "-", minusBtnX, y + 6);
        Component timeVal = Component.m_237110_("buddymod.settings.seconds", ModSettings.notificationTime);
        g.m_280653_(this.f_96547_, timeVal, textCenterX, y + 10, 0xFFFFFF);
        renderSmallButton(g, mouseX, mouseY, "+", plusBtnX, y + 6);
    }

    private void renderSmallButton(GuiGraphics g, int mouseX, int mouseY, String text, int x, int y) {
        boolean hovered = mouseX >= x && mouseX <= x + 18 && mouseY >= y && mouseY <= y + 16;
        g.m_280509_(x, y, x + 18, y + 16, hovered ? 0xFF3A3F4B : 0xFF2A2D36);
        g.m_280137_(this.f_96547_, text, x + 9, y + 4, 0xFFFFFF);
    }

    private void renderBackButton(GuiGraphics g, int mouseX, int mouseY) {
        int w = 80, h = 22, x = panelX + (panelW - w) / 2, y = panelY + panelH - 35;
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        g.m_280509_(x, y, x + w, y + h, hovered ? 0xFF3A3F4B : 0xFF2A2D36);
        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.gui.back"), x + w / 2, y + 7, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int x = panelX + 15, w = panelW - 30;

        // All settings rows share this horizontal span; rows are picked by their y offsets, each
        // 28 high, e.g. the colour row spans 65 to 93.
        if (mouseX >= x && mouseX <= x + w) {
            // Color picker
            if (mouseY >= panelY + 65 && mouseY <= panelY + 93) {
                this.f_96541_.m_91152_(new ColorPickerScreen(this));
                return true;
            }
            // Notifications Enabled
            if (mouseY >= panelY + 125 && mouseY <= panelY + 153) {
                ModSettings.notificationsEnabled = !ModSettings.notificationsEnabled;
                ModSettings.save();
                return true;
            }
            // Notification Pos
            if (mouseY >= panelY + 160 && mouseY <= panelY + 188) {
                ModSettings.notificationsTopRight = !ModSettings.notificationsTopRight;
                ModSettings.save();
                return true;
            }
            // Notification Time
            if (mouseY >= panelY + 201 && mouseY <= panelY + 217) {
                // The 201 to 217 band matches the buttons drawn at panelY + 195 + 6 with a height
                // of 16; minus spans x+w-95 to x+w-77.
                if (mouseX >= x + w - 95 && mouseX <= x + w - 77) {
                    // Stops at 2; a click at the limit is not consumed and falls through to the
                    // later checks.
                    if (ModSettings.notificationTime > 2) { ModSettings.notificationTime--; ModSettings.save(); return true; }
                }
                if (mouseX >= x + w - 25 && mouseX <= x + w - 7) {
                    // Caps at 10.
                    if (ModSettings.notificationTime < 10) { ModSettings.notificationTime++; ModSettings.save(); return true; }
                }
            }
        }

        // Back Button
        int bw = 80, bx = panelX + (panelW - bw) / 2, by = panelY + panelH - 35;
        // Same box as renderBackButton: 80 wide, centred, 22 high, starting 35 px above the panel
        // bottom.
        if (mouseX >= bx && mouseX <= bx + bw && mouseY >= by && mouseY <= by + 22) {
            this.f_96541_.m_91152_(parent);
            return true;
        }
        // Clicks outside every control go to the superclass handler.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override public boolean m_7043_() { return false; }
}
