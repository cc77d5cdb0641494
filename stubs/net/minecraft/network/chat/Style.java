// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false);

    /** The RGB colour, or null to take the parent's. */
    public final Integer color;
    public final boolean bold;

    private Style(Integer color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    public Style m_178520_(int rgb) { return new Style(rgb, bold); }

    public Style withFormat(ChatFormatting format) {
        return format == ChatFormatting.BOLD ? new Style(color, true) : new Style(format.color, bold);
    }

    /** This style over the parent's: what this one leaves unset comes from the parent. */
    public Style inherit(Style parent) {
        return new Style(color != null ? color : parent.color, bold || parent.bold);
    }
}
