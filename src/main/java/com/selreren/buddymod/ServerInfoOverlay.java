/*
 * After each GUI render pass, draws one grey line at (10, 10), wrapping a status in the
 * buddymod.gui.server text. The status is a translated singleplayer label when m_257720_ is true.
 * Otherwise it is the f_105363_ field of the server data, or an unknown label when there is none.
 */
package com.selreren.buddymod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buddymod", value = Dist.CLIENT)
public class ServerInfoOverlay {

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // With f_91074_ null the method returns before building any text.
        if (mc.f_91074_ == null) return;

        Component serverStatus;

        if (mc.m_257720_()) {
            serverStatus = Component.m_237115_("buddymod.gui.singleplayer");
        } else {
            ServerData server = mc.m_91089_();
            serverStatus = server != null ? Component.m_237113_(server.f_105363_) : Component.m_237115_("buddymod.gui.unknown");
        }

        Component text = Component.m_237110_("buddymod.gui.server", serverStatus);
        event.getGuiGraphics().m_280430_(mc.f_91062_, text, 10, 10, 0xAAAAAA);
    }
}
