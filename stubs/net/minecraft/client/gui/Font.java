// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

/** Every character is 6 px wide. */
public class Font {
    public static final int CHAR_WIDTH = 6;

    public int m_92852_(Component text) { return text.getString().length() * CHAR_WIDTH; }

    /** Wraps the text into lines of at most width px, breaking at a space where there is one. */
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        int perLine = Math.max(1, width / CHAR_WIDTH);
        String rest = text.getString();
        List<FormattedCharSequence> lines = new ArrayList<>();
        while (rest.length() > perLine) {
            int cut = rest.lastIndexOf(' ', perLine);
            if (cut <= 0) cut = perLine;
            lines.add(new FormattedCharSequence(rest.substring(0, cut)));
            rest = rest.substring(cut).stripLeading();
        }
        lines.add(new FormattedCharSequence(rest));
        return lines;
    }
}
