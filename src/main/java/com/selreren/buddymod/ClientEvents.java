package com.selreren.buddymod;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buddymod", value = Dist.CLIENT)
public class ClientEvents {

    // Ник друга над головой: золотая звезда + выбранный цвет
    @SubscribeEvent
    public static void onRenderName(RenderNameTagEvent event) {
        if (event.getEntity() instanceof Player player) {
            String name = player.m_36316_().getName();

            if (FriendManager.isFriend(name)) {
                Component newName = Component.m_237113_("⭐ ")
                        .m_130938_(style -> style.m_178520_(0xFFAA00)) // Золотая звезда
                        .m_7220_(Component.m_237113_(name).m_130938_(style -> style.m_178520_(ModSettings.friendNameColor)));

                event.setContent(newName);
            }
        }
    }

    /** The name the server gave each tab-list entry that now shows a star, put back once it is no friend's. */
    private static final Map<PlayerInfo, Component> serverNames = new WeakHashMap<>();

    // Подсветка друзей в списке игроков (Tab)
    @SubscribeEvent
    public static void onClientTickTab(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.m_91403_() == null) return;

        mc.m_91403_().m_105142_().forEach(info -> {
            String name = info.m_105312_().getName();
            if (FriendManager.isFriend(name)) {
                if (!serverNames.containsKey(info)) serverNames.put(info, info.m_105331_());
                // Звезда + выбранный цвет
                info.m_105323_(
                        Component.m_237113_("⭐ ") // <--- Звезда
                                .m_130938_(style -> style.m_178520_(0xFFAA00))
                                .m_7220_(Component.m_237113_(name).m_130938_(style -> style.m_178520_(ModSettings.friendNameColor)))
                );
            } else if (serverNames.containsKey(info)) {
                // Больше не друг: возвращаем имя, которое дал сервер
                info.m_105323_(serverNames.remove(info));
            }
        });
    }
}
