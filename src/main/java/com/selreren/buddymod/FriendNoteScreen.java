/*
 * Shows one friend's stored details, an editable note and a scrollable chat history inside an
 * animated panel centred on the screen. The FriendInfo is fetched once in the constructor; when it
 * is null, only the empty panel, the widgets and the buttons appear. The mouse wheel and scrollbar
 * drags move targetChatScroll, and renderChatArea clamps it against the freshly wrapped history
 * and eases chatScroll toward it. The save button passes the note to FriendManager.updateNote and
 * sets isClosing, and m_7379_ sets it without saving; the panel then fades until panelAnim reaches
 * 0 and parent goes to m_91152_.
 */
package com.selreren.buddymod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class FriendNoteScreen extends Screen {
    private final Screen parent;
    private final String friendName;
    private final FriendInfo info;

    private MultiLineEditBox noteArea;
    private EditBox chatInput;

    private int panelX, panelY;
    private final int panelW = 440, panelH = 260;

    private float panelAnim = 0f;
    private boolean isClosing = false;
    private long lastFrame;

    // Прокрутка чата
    private float chatScroll = 0;
    private float targetChatScroll = 0;
    private int maxChatScroll = 0; // Максимальный скролл
    private boolean isDraggingScroll = false; // Для ползунка
    private double dragStartY = 0;

    public FriendNoteScreen(Screen parent, String friendName) {
        super(Component.m_237110_("buddymod.notes.title", friendName));
        this.parent = parent;
        this.friendName = friendName;
        // Held as FriendManager's own entry rather than a copy, so changes to it show on the next
        // draw; null if the name is not a friend.
        this.info = FriendManager.getInfo(friendName);
    }

    @Override
    protected void m_7856_() {
        this.lastFrame = System.currentTimeMillis();

        // Centres the 440x260 panel: on a 640-wide screen panelX is (640 - 440) / 2 = 100. The
        // widgets below are placed relative to these values, so everything is recomputed on each
        // m_7856_ call.
        this.panelX = (this.f_96543_ - panelW) / 2;
        this.panelY = (this.f_96544_ - panelH) / 2;

        // Поле заметок слева от чата
        this.noteArea = new MultiLineEditBox(this.f_96547_, panelX + 20, panelY + 120, 160, 80, Component.m_237113_("Note"), Component.m_237113_("..."));
        this.noteArea.m_239313_(250); // Лимит символов
        if (info != null) this.noteArea.m_240159_(info.note);
        this.m_142416_(this.noteArea);

        // Поле ввода сообщения
        this.chatInput = new EditBox(this.f_96547_, panelX + 200, panelY + panelH - 35, 195, 20, Component.m_237113_(""));
        this.chatInput.m_257771_(Component.m_237115_("buddymod.chat.hint"));
        this.chatInput.m_94199_(256);
        this.m_142416_(this.chatInput);

        // An oversized start pins the view to the newest message. renderChatArea clamps both to
        // the height of the history it has just laid out before use.
        this.targetChatScroll = 99999;
        this.chatScroll = targetChatScroll;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Any wheel movement between the divider at panelX+190 and panelX+420 scrolls the chat,
        // whatever the height; a delta of 1 lowers the target by 20 pixels, toward older messages.
        if (mouseX >= panelX + 190 && mouseX <= panelX + 420) {
            this.targetChatScroll -= (delta * 20);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // dt is wall-clock seconds since the previous call, or since m_7856_ on the first one, so
        // the animation speed does not depend on how often this runs.
        long now = System.currentTimeMillis(); float dt = (now - lastFrame) / 1000f; lastFrame = now;
        // At 6 per second the panel opens or closes in about a sixth of a second; once closing
        // drives panelAnim to 0 or below, parent is handed to m_91152_.
        if (isClosing) { panelAnim -= dt * 6f; if (panelAnim <= 0) this.f_96541_.m_91152_(parent); }
        else panelAnim = Math.min(1f, panelAnim + dt * 6f);
        float scale = 0.92f + 0.08f * panelAnim;

        this.m_280273_(g);
        // Backdrop alpha runs from 0 to 120 in the top byte with zero RGB, so the backdrop is
        // black. On the last closing frame panelAnim is below 0 and the alpha stays at 0.
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, (int)(Math.max(0f, panelAnim) * 120) << 24);

        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(this.f_96543_/2f, this.f_96544_/2f, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);
        g.m_280168_().m_252880_(-this.f_96543_/2f, -this.f_96544_/2f, 0);

        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF10131A);
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + 2, 0xFF2A2D36);
        g.m_280509_(panelX + 190, panelY + 20, panelX + 191, panelY + panelH - 20, 0xFF2A2D36);

        // Friend details and chat are skipped without an entry, while the buttons below are drawn
        // either way.
        if (info != null) {
            g.m_280653_(this.f_96547_, Component.m_237113_("⭐ " + info.name).m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), panelX + 100, panelY + 15, 0xFFFFFF);

            // Мета информация
            renderInfo(g, "buddymod.notes.date", info.date, panelY + 45);
            renderInfo(g, "buddymod.notes.server", info.server, panelY + 75);
            g.m_280614_(this.f_96547_, Component.m_237115_("buddymod.notes.note_label").m_130940_(ChatFormatting.GRAY), panelX + 20, panelY + 105, 0xFFFFFF, false);

            g.m_280614_(this.f_96547_, Component.m_237115_("buddymod.chat.history").m_130940_(ChatFormatting.GRAY), panelX + 200, panelY + 15, 0xFFFFFF, false);

            // Рендеринг чата со скроллом
            renderChatArea(g, dt);
        }

        super.m_88315_(g, mouseX, mouseY, partialTick);

        renderSendBtn(g, mouseX, mouseY);
        renderSaveBtn(g, mouseX, mouseY);

        g.m_280168_().m_85849_();
    }

    private void renderChatArea(GuiGraphics g, float dt) {
        int chatX = panelX + 200, chatY = panelY + 30;
        // chatH is 260 - 75 = 185; the same geometry is repeated in m_6375_ and m_7979_, so the
        // three places must change together.
        int chatW = 220, chatH = panelH - 75;

        g.m_280509_(chatX, chatY, chatX + chatW, chatY + chatH, 0xFF161821); // Фон окна чата
        // With no history only the background is drawn, and maxChatScroll keeps its previous
        // value.
        if (info == null || info.chatHistory == null || info.chatHistory.isEmpty()) return;

        int textWidthLimit = chatW - 15;
        int totalContentHeight = 0;
        // Every wrapped line with its top within the content, laid out before the view is clamped.
        List<FormattedCharSequence> chatLines = new ArrayList<>();
        List<Integer> lineTops = new ArrayList<>();
        String youStr = Component.m_237115_("buddymod.chat.you").getString();

        for (FriendInfo.ChatMessage msg : info.chatHistory) {
            // Own messages are recognised by the localized you label or by a fixed literal, and
            // are shown with that label in place of the stored sender.
            boolean isMe = msg.sender.equals(youStr) || msg.sender.equals("Вы");
            String prefix = isMe ? "§a" + youStr + ": §f" : "§e" + msg.sender + ": §f";

            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(Component.m_237113_(prefix + msg.text), textWidthLimit);

            for (FormattedCharSequence line : lines) {
                chatLines.add(line);
                lineTops.add(totalContentHeight);
                // Each wrapped line takes 12 pixels and each message adds a 4-pixel gap: two
                // messages of one and two lines give 12 + 4 + 24 + 4 = 44.
                totalContentHeight += 12;
            }
            totalContentHeight += 4;
        }

        // The extra 10 leaves a margin under the last line. With 20 one-line messages the content
        // is 20 * 16 = 320, so maxChatScroll is 320 - 185 + 10 = 145, while content that fits
        // gives 0.
        this.maxChatScroll = Math.max(0, totalContentHeight - chatH + 10);
        // Both are clamped to this frame's content, so an oversized target shows the newest
        // message at the bottom at once, and the view never eases in from past the end.
        targetChatScroll = Math.max(0, Math.min(targetChatScroll, maxChatScroll));
        chatScroll = Math.min(chatScroll, maxChatScroll);
        // Eases by 15 times the remaining gap per second: at a dt of 0.016 the view covers about a
        // quarter of the distance on each call.
        chatScroll += (targetChatScroll - chatScroll) * 15f * dt;

        // Обрезка чата, 8 пикселей справа оставлены под ползунок
        g.m_280588_(chatX, chatY, chatX + chatW - 8, chatY + chatH);
        for (int i = 0; i < chatLines.size(); i++) {
            float currentY = chatY + 5 - chatScroll + lineTops.get(i);
            // Only lines overlapping the box are drawn.
            if (currentY + 10 > chatY && currentY < chatY + chatH) {
                g.m_280649_(this.f_96547_, chatLines.get(i), chatX + 5, (int)currentY, 0xFFFFFF, false);
            }
        }
        g.m_280618_();

        if (maxChatScroll > 0) {
            int barW = 4;
            int barX = chatX + chatW - barW - 2;
            int barY = chatY + 2;
            int barH = chatH - 4;

            g.m_280509_(barX, barY, barX + barW, barY + barH, 0x55000000); // Фон полоски
            // Thumb size follows the visible share: with chatH 185 and maxChatScroll 145 the ratio
            // is 185 / 330 ≈ 0.56, so on the 181-pixel track the thumb is 101 pixels, and it is
            // never below 12.
            float visibleRatio = (float) chatH / (chatH + maxChatScroll);
            int thumbH = Math.max(12, (int)(barH * visibleRatio));
            float scrollProgress = chatScroll / (float)maxChatScroll;
            // The position uses the eased chatScroll, so the thumb glides with the text; at
            // chatScroll 145 it sits 181 - 101 = 80 pixels down the track.
            int thumbY = barY + (int)(scrollProgress * (barH - thumbH));

            g.m_280509_(barX, thumbY, barX + barW, thumbY + thumbH, 0xFF666666); // Серый ползунок
        }
    }

    private void renderInfo(GuiGraphics g, String key, String value, int y) {
        g.m_280614_(this.f_96547_, Component.m_237115_(key).m_130940_(ChatFormatting.GRAY), panelX + 20, y, 0xFFFFFF, false);
        g.m_280056_(this.f_96547_, value, panelX + 20, y + 12, 0xFFFFFF, false);
    }

    private void renderSendBtn(GuiGraphics g, int mx, int my) {
        // This 20x20 square and the save box below must match the hit tests in m_6375_.
        int x = panelX + 400, y = panelY + panelH - 35;
        boolean hov = mx >= x && mx <= x + 20 && my >= y && my <= y + 20;
        g.m_280509_(x, y, x + 20, y + 20, hov ? 0xFF3A3F4B : 0xFF2A2D36);
        g.m_280137_(this.f_96547_, ">>", x + 10, y + 6, 0xFFFFFF);
    }

    private void renderSaveBtn(GuiGraphics g, int mx, int my) {
        int x = panelX + 20, y = panelY + panelH - 35, w = 160, h = 20;
        boolean hov = mx >= x && mx <= x + w && my >= y && my <= y + h;
        g.m_280509_(x, y, x + w, y + h, hov ? 0xFF35D07F : 0xFF2ECC71);
        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.notes.save"), x + w/2, y + 6, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Начать тащить ползунок
        if (maxChatScroll > 0 && button == 0) {
            // The grab zone is 8 pixels wide and starts 6 pixels inside the chat box's right edge,
            // so it is wider than the 4-pixel bar drawn; it is checked before the buttons.
            int chatX = panelX + 200, chatY = panelY + 30, chatW = 220, chatH = panelH - 75;
            int barW = 8;
            int barX = chatX + chatW - 6;
            if (mouseX >= barX && mouseX <= barX + barW && mouseY >= chatY && mouseY <= chatY + chatH) {
                isDraggingScroll = true;
                dragStartY = mouseY;
                return true;
            }
        }

        // Сохранить
        int saveX = panelX + 20, saveW = 160, saveY = panelY + panelH - 35;
        if (mouseX >= saveX && mouseX <= saveX + saveW && mouseY >= saveY && mouseY <= saveY + 20) {
            // Only this path stores the note, because m_7379_ starts closing without writing it.
            FriendManager.updateNote(friendName, noteArea.m_239249_());
            isClosing = true;
            return true;
        }

        // Отправить
        int sendX = panelX + 400, sendY = panelY + panelH - 35;
        if (mouseX >= sendX && mouseX <= sendX + 20 && mouseY >= sendY && mouseY <= sendY + 20) {
            // Blank or all-space input still consumes the click but sends nothing.
            String msg = chatInput.m_94155_().trim();
            if (!msg.isEmpty()) {
                BuddyChatManager.sendHiddenMessage(friendName, msg);
                chatInput.m_94144_("");
                // This is the same oversized target as in m_7856_, so the view follows to the end
                // of the history.
                targetChatScroll = 99999;
            }
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Двигаем чат
        if (isDraggingScroll && maxChatScroll > 0) {
            int chatH = panelH - 75;
            double deltaY = mouseY - dragStartY;
            // The drag distance is scaled from box height to scroll range: with maxChatScroll 145,
            // a 37-pixel drag moves the target 37 / 185 * 145 = 29 pixels.
            double scrollRatio = deltaY / chatH;
            targetChatScroll += (float) (scrollRatio * maxChatScroll);
            targetChatScroll = Math.max(0, Math.min(targetChatScroll, maxChatScroll));
            // Resetting the start point makes each event add only the movement since the previous
            // one.
            dragStartY = mouseY;
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) isDraggingScroll = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override public void m_7379_() { isClosing = true; }
    @Override public boolean m_7043_() { return false; }
}
