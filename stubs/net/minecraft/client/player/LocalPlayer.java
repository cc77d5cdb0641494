// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;

    public LocalPlayer(GameProfile profile, ClientPacketListener connection) {
        super(profile);
        f_108617_ = connection;
    }

    /** Shows the message in the player's own chat. */
    public void m_213846_(Component message) { System.out.println("[chat] " + message.marked()); }
}
