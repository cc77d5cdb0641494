package com.selreren.buddymod;

public class AnimatedFriendEntry {
    public final String name;
    public float appear = 0f;
    public float remove = 0f;
    public float y;
    public float targetY;
    public boolean removing = false;

    public AnimatedFriendEntry(String name, float y) {
        this.name = name;
        this.y = y;
        this.targetY = y;
    }

    public void update(float dt) {
        if (appear < 1) {
            if (!removing) {
                appear += dt * 4;
                if (appear > 1) appear = 1;
            }
        }

        if (removing) {
            remove += dt * 4;
            if (remove > 1) remove = 1;
        }

        y += (targetY - y) * 10f * dt;
    }

    public float getAlpha() {
        return removing ? (1 - remove) : appear;
    }

    public boolean isDead() {
        return removing && remove >= 1;
    }
}
