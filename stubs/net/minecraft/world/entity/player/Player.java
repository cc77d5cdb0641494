// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    private final GameProfile profile;

    public Player(GameProfile profile) { this.profile = profile; }

    public GameProfile m_36316_() { return profile; }
}
