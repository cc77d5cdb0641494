// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft;

public enum ChatFormatting {
    GOLD(0xFFAA00), GREEN(0x55FF55), GRAY(0xAAAAAA), DARK_GRAY(0x555555), BOLD(null);

    /** The RGB colour, or null for a format such as BOLD. */
    public final Integer color;

    ChatFormatting(Integer color) { this.color = color; }
}
