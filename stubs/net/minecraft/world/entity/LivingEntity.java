// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    /** Adds the effect, in place of the same effect's earlier instance. */
    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.effect, effect);
        return true;
    }

    /** One tick: each effect counts down, and those run out are gone. */
    public void tickEffects() { effects.values().removeIf(effect -> !effect.tick()); }

    public Collection<MobEffectInstance> activeEffects() { return effects.values(); }
}
