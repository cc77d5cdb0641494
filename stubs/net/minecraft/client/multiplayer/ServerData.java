// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.multiplayer;

public class ServerData {
    public final String f_105363_;

    public ServerData(String name) { f_105363_ = name; }
}
