// Stand-in of Forge, not Forge: a plain replacement that lets buddymod build and run here.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
