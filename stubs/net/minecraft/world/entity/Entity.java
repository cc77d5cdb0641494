// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.world.entity;

public class Entity {
}
