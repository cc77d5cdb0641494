package com.selreren.buddymod;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only subscriber. It registers the K binding (BuddyMod adds registerKeys to the mod bus) and
 * opens a new FriendScreen when the binding reports a press.
 */
@Mod.EventBusSubscriber(modid = "buddymod", value = Dist.CLIENT)
public class KeyHandler {

    private static final KeyMapping OPEN_GUI =
        new KeyMapping(
                "key.buddymod.open_gui",
                InputConstants.KEY_K,
                "key.categories.buddymod"
        );

    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_GUI);
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        // Checked on each key event. Every press creates a fresh screen.
        if (OPEN_GUI.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new FriendScreen());
        }
    }
}
