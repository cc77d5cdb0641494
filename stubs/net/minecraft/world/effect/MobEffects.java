// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19619_ = new MobEffect("glowing");
}
