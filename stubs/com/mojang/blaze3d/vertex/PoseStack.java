// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps a stack of translate-and-scale poses; the stand-in records draws without applying them. */
public class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new float[]{0, 0, 0, 1, 1, 1}); }

    public void m_85836_() { poses.push(poses.peek().clone()); }

    public void m_252880_(float x, float y, float z) {
        float[] p = poses.peek();
        p[0] += x * p[3];
        p[1] += y * p[4];
        p[2] += z * p[5];
    }

    public void m_85841_(float x, float y, float z) {
        float[] p = poses.peek();
        p[3] *= x;
        p[4] *= y;
        p[5] *= z;
    }

    public void m_85849_() { poses.pop(); }
}
