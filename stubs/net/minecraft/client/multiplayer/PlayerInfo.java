// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** One tab-list entry. */
public class PlayerInfo {
    private final GameProfile profile;
    private Component tabListName;

    public PlayerInfo(GameProfile profile) { this.profile = profile; }

    public GameProfile m_105312_() { return profile; }

    public void m_105323_(Component name) { tabListName = name; }

    public Component m_105331_() { return tabListName; }

    public ResourceLocation m_105337_() { return new ResourceLocation("minecraft", "skins/" + profile.getName().toLowerCase()); }
}
