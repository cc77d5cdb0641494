// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class InventoryScreen {
    /** Draws the entity's figure standing at x, y, turned by yaw and pitch. */
    public static void m_274545_(GuiGraphics g, int x, int y, int scale, float yaw, float pitch, LivingEntity entity) {
        g.entity(x, y, entity instanceof Player player ? player.m_36316_().getName() : "none");
    }
}
