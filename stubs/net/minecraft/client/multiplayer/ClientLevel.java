// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

/** The world as the client sees it: the other players in it. */
public class ClientLevel {
    public final List<Player> players = new ArrayList<>();
}
