package com.selreren.buddymod;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

public class ColorPickerScreen extends Screen {
    private final Screen parent;
    private int panelX, panelY, panelW, panelH;
    private float panelAnim = 0f;
    private long lastFrame;

    private final int[] colors = {
            0x55FF55, 0x55FFFF, 0xFF5555, 0xFFFF55,
            0xAA55FF, 0xFFFFFF, 0x00AA00, 0x00AAAA,
            0xAA0000, 0xAAAA00, 0x5500AA, 0x888888,
            0x00FFAA, 0xFF8800, 0xFF00AA, 0x33FF33,
            0x33FFFF, 0xFF3333, 0xFFFF33, 0xCC66FF
    };

    protected ColorPickerScreen(Screen parent) {
        super(Component.m_237115_("buddymod.color.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        this.lastFrame = System.currentTimeMillis();

        this.panelW = 380;
        this.panelH = 250;
        this.panelX = (this.f_96543_ - panelW) / 2;
        this.panelY = (this.f_96544_ - panelH) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        long now = System.currentTimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        this.panelAnim = Math.min(1f, this.panelAnim + dt * 5f);
        float scale = 0.95f + 0.05f * panelAnim;

        this.m_280273_(g);
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x66000000);

        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(this.f_96543_ / 2f, this.f_96544_ / 2f, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);
        g.m_280168_().m_252880_(-this.f_96543_ / 2f, -this.f_96544_ / 2f, 0);

        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF10131A);
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + 2, 0xFF2A2D36);

        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.color.title").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), this.f_96543_ / 2, panelY + 15, 0xFFFFFF);

        renderGrid(g, mouseX, mouseY);
        renderPreview(g, mouseX, mouseY);
        renderBackButton(g, mouseX, mouseY);

        g.m_280168_().m_85849_();

        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void renderGrid(GuiGraphics g, int mouseX, int mouseY) {
        int cols = 5;
        int size = 30;
        int spacing = 10;
        int startX = panelX + 25;
        int startY = panelY + 45;

        for (int i = 0; i < colors.length; i++) {
            int row = i / cols;
            int col = i % cols;
            int x = startX + col * (size + spacing);
            int y = startY + row * (size + spacing);

            boolean hovered = mouseX >= x && mouseX <= x + size && mouseY >= y && mouseY <= y + size;

            g.m_280509_(x - 2, y - 2, x + size + 2, y + size + 2, hovered ? 0xFF3A3F4B : 0xFF161821);
            g.m_280509_(x, y, x + size, y + size, 0xFF000000 | colors[i]);

            if (ModSettings.friendNameColor == colors[i]) {
                g.m_280637_(x - 2, y - 2, size + 4, size + 4, 0xFFFFFFFF);
                g.m_280137_(this.f_96547_, "✔", x + size / 2, y + size / 2 - 4, 0xFFFFFFFF);
            }
        }
    }

    private void renderPreview(GuiGraphics g, int mouseX, int mouseY) {
        int pW = 120;
        int pH = 160;
        int pX = panelX + panelW - pW - 20;
        int pY = panelY + 45;

        g.m_280509_(pX, pY, pX + pW, pY + pH, 0xFF161821);
        g.m_280653_(this.f_96547_, Component.m_237113_("⭐ Preview").m_130938_(style -> style.m_178520_(ModSettings.friendNameColor)), pX + pW / 2, pY + 10, 0xFFFFFF);

        float yaw = (pX + pW / 2f - mouseX) * 0.1f;
        float pitch = (pY + pH / 2f + 40f - mouseY) * 0.1f;

        InventoryScreen.m_274545_(g, pX + pW / 2, pY + pH - 15, 60, yaw, pitch, Minecraft.m_91087_().f_91074_);
    }

    private void renderBackButton(GuiGraphics g, int mouseX, int mouseY) {
        int w = 120; int h = 22;
        int x = panelX + panelW - w - 20;
        int y = panelY + panelH - 35;
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
        g.m_280509_(x, y, x + w, y + h, hovered ? 0xFF3A3F4B : 0xFF2A2D36);
        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.gui.back"), x + w / 2, y + 7, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int cols = 5;
        int size = 30;
        int spacing = 10;
        int startX = panelX + 25;
        int startY = panelY + 45;

        for (int i = 0; i < colors.length; i++) {
            int row = i / cols;
            int col = i % cols;
            int x = startX + col * (size + spacing);
            int y = startY + row * (size + spacing);
            if (mouseX >= x && mouseX <= x + size && mouseY >= y && mouseY <= y + size) {
                ModSettings.friendNameColor = colors[i];
                ModSettings.save();
                return true;
            }
        }

        int bw = 120; int bh = 22;
        int bx = panelX + panelW - bw - 20;
        int by = panelY + panelH - 35;
        if (mouseX >= bx && mouseX <= bx + bw && mouseY >= by && mouseY <= by + bh) {
            this.f_96541_.m_91152_(this.parent);
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override public boolean m_7043_() { return false; }
}
