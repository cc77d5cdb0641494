// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package com.mojang.blaze3d.platform;

public class Window {
    public final int width, height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The GUI-scaled width. */
    public int m_85445_() { return width; }
}
