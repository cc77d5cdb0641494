// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface Component {
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    MutableComponent m_6881_();

    /** Hands each part of the text to out, with its style over the parent's. */
    void visit(Style parent, BiConsumer<Style, String> out);

    default String getString() {
        StringBuilder text = new StringBuilder();
        visit(Style.EMPTY, (style, part) -> text.append(part));
        return text.toString();
    }

    /** The text as the host prints it: each part with a colour of its own after {#RRGGBB}. */
    default String marked() {
        StringBuilder text = new StringBuilder();
        visit(Style.EMPTY, (style, part) -> {
            if (part.isEmpty()) return;
            if (style.color != null) text.append(String.format("{#%06X}", style.color));
            text.append(part);
        });
        return text.toString();
    }
}
