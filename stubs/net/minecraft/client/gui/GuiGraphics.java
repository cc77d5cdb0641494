// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

/** Records each draw of a frame as a line, coordinates as passed, skipping draws outside the scissor. */
public class GuiGraphics {
    public final List<String> draws = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    public PoseStack m_280168_() { return pose; }

    /**
     * Unlike the game, which intersects a nested scissor with the one it sits in, this pushes the
     * box as it is, so only the innermost box applies.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { scissors.push(new int[]{x1, y1, x2, y2}); }

    public void m_280618_() { scissors.pop(); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        int[] s = scissors.peek();
        if (s != null && (x2 <= s[0] || x1 >= s[2] || y2 <= s[1] || y1 >= s[3])) return;
        draws.add(String.format("fill %d %d %d %d #%08X", x1, y1, x2, y2, color));
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        m_280509_(x, y, x + width, y + 1, color);
        m_280509_(x, y + height - 1, x + width, y + height, color);
        m_280509_(x, y + 1, x + 1, y + height - 1, color);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    public void m_280430_(Font font, Component text, int x, int y, int color) { text(x, y, color, text.marked()); }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { text(x, y, color, text.marked()); }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { text(x, y, color, text); }

    public void m_280488_(Font font, String text, int x, int y, int color) { text(x, y, color, text); }

    public void m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) { text(x, y, color, text.text()); }

    /**
     * Records centerX as it is, whereas the game shifts the text left by half its width.
     */
    public void m_280137_(Font font, String text, int centerX, int y, int color) { text(centerX, y, color, text); }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) { text(centerX, y, color, text.marked()); }

    public void face(ResourceLocation skin, int x, int y, int size) {
        if (inside(x, y)) draws.add(String.format("face %d %d %d %s", x, y, size, skin));
    }

    public void entity(int x, int y, String name) {
        if (inside(x, y)) draws.add(String.format("entity %d %d %s", x, y, name));
    }

    private void text(int x, int y, int color, String text) {
        if (inside(x, y)) draws.add(String.format("text %d %d #%08X %s", x, y, color, text));
    }

    private boolean inside(int x, int y) {
        int[] s = scissors.peek();
        return s == null || (x >= s[0] && x < s[2] && y >= s[1] && y < s[3]);
    }
}
