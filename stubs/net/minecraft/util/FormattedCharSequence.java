// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.util;

/** One laid-out line of text. */
public record FormattedCharSequence(String text) {
}
