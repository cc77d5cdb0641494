// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package com.mojang.authlib;

public class GameProfile {
    private final String name;

    public GameProfile(String name) { this.name = name; }

    public String getName() { return name; }
}
