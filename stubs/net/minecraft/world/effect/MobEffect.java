// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.world.effect;

public class MobEffect {
    public final String name;

    public MobEffect(String name) { this.name = name; }
}
