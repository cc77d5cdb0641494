// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.world.effect;

public class MobEffectInstance {
    public final MobEffect effect;
    private int ticksLeft;

    public MobEffectInstance(MobEffect effect, int ticks, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.ticksLeft = ticks;
    }

    /** Counts one tick down; false once the effect has run out. */
    public boolean tick() { return --ticksLeft > 0; }
}
