// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.resources;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    public static ResourceLocation m_118626_() { return new ResourceLocation("minecraft", "skins/default"); }
}
