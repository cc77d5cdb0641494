// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;

/** A player on the integrated server. */
public class ServerPlayer extends Player {
    public ServerPlayer(GameProfile profile) { super(profile); }
}
