// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal text, or a translation key with its arguments, then the appended components. */
public class MutableComponent implements Component {
    /**
     * Only %s and %n$s count as arguments here; the game also reads %% as a literal percent sign.
     */
    private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?s");

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.withFormat(format);
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting format : formats) m_130940_(format);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, key, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public void visit(Style parent, BiConsumer<Style, String> out) {
        Style own = style.inherit(parent);
        if (key == null) {
            out.accept(own, text);
        } else {
            String format = Language.get(key);
            Matcher m = ARGUMENT.matcher(format);
            int at = 0, next = 0;
            while (m.find()) {
                out.accept(own, format.substring(at, m.start()));
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An argument index past the end prints as empty text in this stub, while the
                // game's translatable component fails to format and shows the whole format string
                // plainly.
                Object arg = index < args.length ? args[index] : "";
                if (arg instanceof Component component) component.visit(own, out);
                else out.accept(own, String.valueOf(arg));
                at = m.end();
            }
            out.accept(own, format.substring(at));
        }
        for (Component sibling : siblings) sibling.visit(own, out);
    }
}
