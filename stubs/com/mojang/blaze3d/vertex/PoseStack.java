// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package com.mojang.blaze3d.vertex;

/** The host records draws at the coordinates passed, poses not applied, so no pose is kept. */
public class PoseStack {
    public void m_85836_() {}

    public void m_252880_(float x, float y, float z) {}

    public void m_85841_(float x, float y, float z) {}

    public void m_85849_() {}
}
