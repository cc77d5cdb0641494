// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client;

public class KeyMapping {
    public final int key;
    private int clicks;

    public KeyMapping(String name, int key, String category) { this.key = key; }

    /** Counts one press of the key. */
    public void click() { clicks++; }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
