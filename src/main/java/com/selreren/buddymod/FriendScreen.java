/*
 * Shows a friends panel with a search box, Add and settings buttons, three tabs, and a scrolling
 * list of names taken from FriendManager's friends, incoming or outgoing collections. syncEntries
 * brings the row list up to date whenever the search text, tab or data changes. Rows that stop
 * matching are flagged removing rather than dropped, and new matches are appended at listBottom.
 * Each m_88315_ frame gives live rows their slots, culls dead rows and refills deleteBounds and
 * acceptBounds. m_6375_ hit-tests those maps, and while confirmDelete is set it acts only on Yes
 * and No.
 */
package com.selreren.buddymod;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class FriendScreen extends Screen {

    /**
     * Serves both as the live search filter read by syncEntries and as the name sent by the Add
     * button.
     */
    private EditBox nameInput;
    /**
     * Set in m_7856_ from a fixed 460 by 350 size; m_6375_ recomputes its hit areas from these
     * same values.
     */
    private int panelX, panelY, panelW, panelH;
    /**
     * Rows show from 115 px below the panel top to 50 px above its bottom: 350 - 165 = 185 px, a
     * little over five 35 px rows.
     */
    private int listTop, listBottom;
    private int scroll = 0;
    private final int entryHeight = 35;

    private enum Tab { FRIENDS, INCOMING, OUTGOING }
    private Tab currentTab = Tab.FRIENDS;

    /**
     * Rows in display order: a name keeps the position where it was first inserted, and newly
     * matched names go to the end.
     */
    private final List<AnimatedFriendEntry> entries = new ArrayList<>();
    /**
     * Maps a name to {left, top, right, bottom} of its ✖ hit box, filled only for hovered live
     * rows; acceptBounds holds the ✔ boxes the same way.
     */
    private final Map<String, int[]> deleteBounds = new HashMap<>();
    private final Map<String, int[]> acceptBounds = new HashMap<>();
    /**
     * Name awaiting delete confirmation; while non-null, m_88315_ draws the dialog last and
     * m_6375_ handles only its buttons.
     */
    private String confirmDelete = null;

    private float panelAnim = 0f;
    private long lastFrame;

    /**
     * Per-row animation state: y eased toward a target row, and an alpha that fades in while shown
     * and out while removing.
     */
    private static class AnimatedEntry {
        String name;
        float y;
        float alpha = 0f;
        boolean removing = false;

        AnimatedEntry(String name, float startY) {
            this.name = name;
            this.y = startY;
        }

        // Eases the entry toward its target row and fades it in or out.
        void update(float targetY, float dt) {
            // Each call closes speed * dt of the gap: at dt 0.05 a row 40 px away moves 20 px,
            // then 10, then 5; at dt 0.1 it lands in one step.
            float speed = 10.0f;
            this.y += (targetY - y) * speed * dt;

            if (removing) {
                // At 5 per second a full fade takes 0.2 s; the clamp below holds alpha in 0..1
                // whatever dt is.
                alpha -= 5.0f * dt;
            } else {
                if (alpha < 1.0f) alpha += 5.0f * dt;
            }
            alpha = Math.max(0f, Math.min(1f, alpha));
        }

        boolean isDead() {
            return removing && alpha <= 0f;
        }
    }

    public FriendScreen() { super(Component.m_237115_("buddymod.gui.title")); }

    @Override
    protected void m_7856_() {
        // Reset here so the first dt is small; left at its default of 0 it would span all of
        // currentTimeMillis.
        this.lastFrame = System.currentTimeMillis();
        this.panelW = 460;
        this.panelH = 350;
        // With f_96543_ = 854 the panel starts at x (854 - 460) / 2 = 197.
        this.panelX = (this.f_96543_ - panelW) / 2;
        this.panelY = (this.f_96544_ - panelH) / 2;

        this.listTop = panelY + 115;
        this.listBottom = panelY + panelH - 50;
        
        this.nameInput = new EditBox(this.f_96547_, panelX + 25, panelY + 45, panelW - 160, 22, Component.m_237113_(""));
        this.nameInput.m_257771_(Component.m_237115_("buddymod.gui.search").m_130940_(ChatFormatting.DARK_GRAY));
        // Every text change re-filters the list, so rows fade in or out as the user types.
        this.nameInput.m_94151_(s -> syncEntries());
        this.m_142416_(nameInput);
        
        syncEntries();
    }

    /**
     * Updates entries in place instead of rebuilding it, so rows animate to their new places
     * rather than jump.
     */
    private void syncEntries() {
        // Lowercasing both sides makes the filter a case-insensitive substring match; an empty
        // query matches every name.
        String query = nameInput.m_94155_().toLowerCase();

        Collection<String> currentList;
        if (currentTab == Tab.FRIENDS) currentList = FriendManager.getFriendNames();
        else if (currentTab == Tab.INCOMING) currentList = FriendManager.incomingRequests;
        else currentList = FriendManager.outgoingRequests;

        for (AnimatedFriendEntry entry : entries) {
            // A row that is fading out gets unflagged if it matches again, so it returns in place.
            if (!currentList.contains(entry.name) || (!query.isEmpty() && !entry.name.toLowerCase().contains(query))) {
                entry.removing = true;
            } else {
                entry.removing = false;
            }
        }

        for (String name : currentList) {
            if (query.isEmpty() || name.toLowerCase().contains(query)) {
                // The check also sees fading rows, so a name is never held twice; new rows start
                // at listBottom and rise into their slot.
                if (entries.stream().noneMatch(e -> e.name.equals(name))) {
                    entries.add(new AnimatedFriendEntry(name, listBottom));
                }
            }
        }
        // A scroll of no notches clamps the scroll to the rows left.
        m_6050_(0, 0, 0);
    }

    /**
     * delta 1 lowers scroll by 20 px; counting only live rows, like the layout, the clamp lets 8
     * rows scroll at most 280 - 185 = 95 px.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        scroll -= (int) (delta * 20);
        int totalHeight = (int) (entries.stream().filter(e -> !e.removing).count() * entryHeight);
        int maxScroll = Math.max(0, totalHeight - (listBottom - listTop));
        scroll = Math.min(maxScroll, Math.max(0, scroll));
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        long now = System.currentTimeMillis();
        // Wall-clock seconds since the previous frame, so animation speed follows real time rather
        // than frame rate.
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        
        // The panel grows from 95% to full size over 0.25 s.
        panelAnim = Math.min(1f, panelAnim + dt * 4f);
        float scale = 0.95f + (0.05f * panelAnim);

        this.m_280273_(g);
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x77000000);

        g.m_280168_().m_85836_();
        // Translate, scale, translate back: the panel scales about the screen centre rather than
        // the origin.
        g.m_280168_().m_252880_(this.f_96543_ / 2f, this.f_96544_ / 2f, 0);
        g.m_280168_().m_85841_(scale, scale, 1f);
        g.m_280168_().m_252880_(-this.f_96543_ / 2f, -this.f_96544_ / 2f, 0);

        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xFF10131A);
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + 2, 0xFF2A2D36);
        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.gui.title").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), this.f_96543_ / 2, panelY + 15, 0xFFFFFF);

        super.m_88315_(g, mouseX, mouseY, partialTick);
        renderControls(g, mouseX, mouseY);
        renderTabs(g, mouseX, mouseY);
        renderAnimatedFriendList(g, mouseX, mouseY, dt);
        renderServerFooter(g);

        // Popped before the dialog, so the confirm box is drawn unscaled at the coordinates
        // m_6375_ tests.
        g.m_280168_().m_85849_();

        if (confirmDelete != null) {
            renderConfirmBox(g, mouseX, mouseY);
        }
    }

    private void renderTabs(GuiGraphics g, int mouseX, int mouseY) {
        int tabY = panelY + 80;
        // Three equal tabs of 460 / 3 = 153 px, leaving one pixel past the third.
        int tabW = panelW / 3;
        drawTab(g, mouseX, mouseY, Component.m_237115_("buddymod.gui.tab.friends").getString(), panelX, tabY, tabW, currentTab == Tab.FRIENDS);
        drawTab(g, mouseX, mouseY, Component.m_237115_("buddymod.gui.tab.incoming").getString(), panelX + tabW, tabY, tabW, currentTab == Tab.INCOMING);
        drawTab(g, mouseX, mouseY, Component.m_237115_("buddymod.gui.tab.outgoing").getString(), panelX + (tabW * 2), tabY, tabW, currentTab == Tab.OUTGOING);
    }

    private void drawTab(GuiGraphics g, int mouseX, int mouseY, String text, int x, int y, int w, boolean isActive) {
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + 25;
        g.m_280509_(x, y, x + w, y + 25, isActive ? 0xFF1C1F27 : (hovered ? 0xFF161821 : 0xFF10131A));
        if (isActive) g.m_280509_(x, y + 23, x + w, y + 25, 0xFF35D07F);
        g.m_280137_(this.f_96547_, text, x + w / 2, y + 8, isActive ? 0xFFFFFF : 0xAAAAAA);
    }

    /**
     * Lays out, draws and collects hit boxes in one pass, so the boxes match what was drawn.
     */
    private void renderAnimatedFriendList(GuiGraphics g, int mouseX, int mouseY, float dt) {
        // Cleared first, so only icons drawn this frame can be clicked.
        deleteBounds.clear();
        acceptBounds.clear();
        g.m_280588_(panelX, listTop, panelX + panelW, listBottom);
        
        // Slots start at listTop minus scroll: scroll 40 puts the first slot 40 px above the
        // visible band.
        float currentTargetY = listTop - scroll;
        entries.removeIf(AnimatedFriendEntry::isDead);

        for (AnimatedFriendEntry entry : entries) {
            entry.targetY = currentTargetY;
            entry.update(dt);
            
            // Only live rows advance the slot, so rows below a fading row start moving up at once.
            if (!entry.removing) {
                currentTargetY += entryHeight;
            }

            int y = (int) entry.y;
            int alpha = (int) (entry.getAlpha() * 255);
            // Skipped rows get no hover and no hit boxes.
            if (alpha < 1) continue;
            
            // The hover area is the card, which ends 5 px above the next row, where it shows within the list.
            boolean hovered = mouseX >= panelX + 20 && mouseX <= panelX + panelW - 20 && mouseY >= y && mouseY <= y + entryHeight - 5
                    && mouseY >= listTop && mouseY < listBottom;
            // The fade fills the top byte of the card colour: alpha 128 gives 0x80161821.
            int cardColor = (alpha << 24) | (hovered ? 0x1C1F27 : 0x161821);
            
            g.m_280509_(panelX + 20, y, panelX + panelW - 20, y + entryHeight - 5, cardColor);
            PlayerFaceRenderer.m_280354_(g, getSkin(entry.name), panelX + 30, y + 6, 16);
            // Masking the setting to RGB lets the row's fade replace any alpha it carries.
            g.m_280056_(this.f_96547_, entry.name, panelX + 55, y + 10, (alpha << 24) | (ModSettings.friendNameColor & 0xFFFFFF), false);

            if (currentTab == Tab.FRIENDS) {
                boolean online = isOnline(entry.name);
                Component statusText = Component.m_237115_(online ? "buddymod.gui.online" : "buddymod.gui.offline");
                g.m_280614_(this.f_96547_, statusText, panelX + panelW - 110, y + 10, (alpha << 24) | (online ? 0x55FF55 : 0x777777), false);
                
                if (hovered && !entry.removing) {
                    g.m_280488_(this.f_96547_, "✖", panelX + panelW - 45, y + 10, (alpha << 24) | 0xFF5555);
                    // The hit box is 20 px wide and the full 35 px pitch, taller than the 30 px
                    // card.
                    deleteBounds.put(entry.name, new int[]{panelX + panelW - 50, y, panelX + panelW - 30, y + entryHeight});
                }
            }
            else if (currentTab == Tab.INCOMING) {
                if (hovered && !entry.removing) {
                    g.m_280488_(this.f_96547_, "✔", panelX + panelW - 65, y + 10, (alpha << 24) | 0x55FF55);
                    acceptBounds.put(entry.name, new int[]{panelX + panelW - 70, y, panelX + panelW - 50, y + entryHeight});
                    
                    g.m_280488_(this.f_96547_, "✖", panelX + panelW - 45, y + 10, (alpha << 24) | 0xFF5555);
                    deleteBounds.put(entry.name, new int[]{panelX + panelW - 50, y, panelX + panelW - 30, y + entryHeight});
                }
            }
            else if (currentTab == Tab.OUTGOING) {
                g.m_280056_(this.f_96547_, Component.m_237115_("buddymod.gui.waiting").getString(), panelX + panelW - 130, y + 10, (alpha << 24) | 0xAAAAAA, false);
                if (hovered && !entry.removing) {
                    g.m_280488_(this.f_96547_, "✖", panelX + panelW - 45, y + 10, (alpha << 24) | 0xFF5555);
                    deleteBounds.put(entry.name, new int[]{panelX + panelW - 50, y, panelX + panelW - 30, y + entryHeight});
                }
            }
        }
        g.m_280618_();
    }

    private void renderControls(GuiGraphics g, int mouseX, int mouseY) {
        // The input spans panelX + 25 to + 325, so Add covers + 333 to + 413 and the gear + 421 to
        // + 443; m_6375_ repeats this geometry.
        int addX = nameInput.m_252754_() + nameInput.m_5711_() + 8;
        int btnH = 22;
        boolean hoverAdd = mouseX >= addX && mouseX <= addX + 80 && mouseY >= nameInput.m_252907_() && mouseY <= nameInput.m_252907_() + btnH;
        g.m_280509_(addX, nameInput.m_252907_(), addX + 80, nameInput.m_252907_() + btnH, hoverAdd ? 0xFF35D07F : 0xFF2ECC71);
        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.gui.add"), addX + 40, nameInput.m_252907_() + 7, 0xFFFFFF);
        
        int gearX = addX + 88;
        boolean hoverGear = mouseX >= gearX && mouseX <= gearX + 22 && mouseY >= nameInput.m_252907_() && mouseY <= nameInput.m_252907_() + btnH;
        g.m_280509_(gearX, nameInput.m_252907_(), gearX + 22, nameInput.m_252907_() + btnH, hoverGear ? 0xFF3A3F4B : 0xFF2A2D36);
        g.m_280137_(this.f_96547_, "⚙", gearX + 11, nameInput.m_252907_() + 7, 0xFFFFFF);
    }
    
    private void renderServerFooter(GuiGraphics g) {
        g.m_280509_(panelX + 20, panelY + panelH - 35, panelX + panelW - 20, panelY + panelH - 10, 0xFF161821);
        g.m_280614_(this.f_96547_, Component.m_237115_("buddymod.gui.footer.manage"), panelX + 35, panelY + panelH - 27, 0xAAAAAA, false);
    }

    private void renderConfirmBox(GuiGraphics g, int mouseX, int mouseY) {
        // Centred on the screen, not the panel; Yes spans cx - 80..cx - 10 and No spans cx +
        // 10..cx + 80, the same ranges m_6375_ tests.
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xAA000000);
        int cx = f_96543_ / 2, cy = f_96544_ / 2;
        g.m_280509_(cx - 100, cy - 40, cx + 100, cy + 40, 0xFF10131A);
        g.m_280653_(this.f_96547_, Component.m_237110_("buddymod.gui.delete_confirm", confirmDelete), cx, cy - 20, 0xFFFFFF);
        g.m_280509_(cx - 80, cy + 10, cx - 10, cy + 30, 0xFFB33939);
        g.m_280509_(cx + 10, cy + 10, cx + 80, cy + 30, 0xFF2A2D36);
        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.gui.yes"), cx - 45, cy + 16, 0xFFFFFF);
        g.m_280653_(this.f_96547_, Component.m_237115_("buddymod.gui.no"), cx + 45, cy + 16, 0xFFFFFF);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Every click is consumed while a delete is pending; clicks outside the two buttons do
        // nothing.
        if (confirmDelete != null) {
            int cx = f_96543_ / 2, cy = f_96544_ / 2;
            if (mouseY >= cy + 10 && mouseY <= cy + 30) {
                if (mouseX >= cx - 80 && mouseX <= cx - 10) {
                    FriendManager.removeFriend(confirmDelete);
                    confirmDelete = null;
                    syncEntries();
                } else if (mouseX >= cx + 10 && mouseX <= cx + 80)
                    confirmDelete = null;
            }
            return true;
        }

        int tabY = panelY + 80;
        int tabW = panelW / 3;
        // On a shared tab edge the left tab wins; a click in this strip beyond the panel keeps the
        // tab but still re-syncs and is consumed.
        if (mouseY >= tabY && mouseY <= tabY + 25) {
            if (mouseX >= panelX && mouseX <= panelX + tabW) currentTab = Tab.FRIENDS;
            else if (mouseX >= panelX + tabW && mouseX <= panelX + (tabW * 2)) currentTab = Tab.INCOMING;
            else if (mouseX >= panelX + (tabW * 2) && mouseX <= panelX + panelW) currentTab = Tab.OUTGOING;
            syncEntries();
            return true;
        }

        int addX = nameInput.m_252754_() + nameInput.m_5711_() + 8;
        if (mouseX >= addX && mouseX <= addX + 80 && mouseY >= nameInput.m_252907_() && mouseY <= nameInput.m_252907_() + 22) {
            String name = nameInput.m_94155_().trim();
            // A blank name sends nothing, yet the click is still consumed.
            if (!name.isEmpty()) {
                BuddyChatManager.sendFriendRequest(name);
                nameInput.m_94144_("");
                syncEntries();
            }
            return true;
        }

        int gearX = addX + 88;
        if (mouseX >= gearX && mouseX <= gearX + 22 && mouseY >= nameInput.m_252907_() && mouseY <= nameInput.m_252907_() + 22) {
            f_96541_.m_91152_(new SettingsScreen(this));
            return true;
        }

        // On friends the ✖ only opens the dialog; on incoming it denies and drops the request; on
        // outgoing it drops the request locally with no message sent.
        for (var e : deleteBounds.entrySet()) {
            var b = e.getValue();
            if (mouseX >= b[0] && mouseX <= b[2] && mouseY >= b[1] && mouseY <= b[3]) {
                if (currentTab == Tab.FRIENDS) confirmDelete = e.getKey();
                else if (currentTab == Tab.INCOMING) {
                    BuddyChatManager.sendDeny(e.getKey());
                    FriendManager.removeIncomingRequest(e.getKey());
                } else if (currentTab == Tab.OUTGOING) FriendManager.removeOutgoingRequest(e.getKey());
                syncEntries();
                return true;
            }
        }

        for (var e : acceptBounds.entrySet()) {
            var b = e.getValue();
            if (mouseX >= b[0] && mouseX <= b[2] && mouseY >= b[1] && mouseY <= b[3]) {
                // After the request is removed, syncEntries fades the row out of the incoming tab.
                FriendManager.addFriend(e.getKey());
                FriendManager.removeIncomingRequest(e.getKey());
                BuddyChatManager.sendAccept(e.getKey());
                syncEntries();
                return true;
            }
        }
        
        // A click on a friend row left of the delete column (the right 55 px) opens that friend's
        // note screen. It uses the animated y, so a moving row is hit where it currently is, and
        // only within the list, where rows show.
        if (currentTab == Tab.FRIENDS && mouseY >= listTop && mouseY < listBottom) {
            for (AnimatedFriendEntry entry : entries) {
                // Fading rows are not clickable, as they get no hover icons either.
                if (entry.removing) continue;
                if (mouseX >= panelX + 20 && mouseX <= panelX + panelW - 55 && mouseY >= entry.y && mouseY <= entry.y + entryHeight - 5) {
                    f_96541_.m_91152_(new FriendNoteScreen(this, entry.name));
                    return true;
                }
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Falls back to DefaultPlayerSkin when m_91403_ is null or m_104938_ finds no entry for the
     * name.
     */
    private ResourceLocation getSkin(String name) {
        if (f_96541_.m_91403_() != null) {
            PlayerInfo info = f_96541_.m_91403_().m_104938_(name);
            if (info != null) return info.m_105337_();
        }
        return DefaultPlayerSkin.m_118626_();
    }

    /**
     * Online means the same lookup as getSkin finds the name; with no m_91403_ every name shows
     * offline.
     */
    private boolean isOnline(String name) {
        if (f_96541_.m_91403_() == null) return false;
        return f_96541_.m_91403_().m_104938_(name) != null;
    }

    @Override
    public boolean m_7043_() { return false; }
}
