// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int KEY_K = 75;
    public static final int KEY_ESCAPE = 256;
}
