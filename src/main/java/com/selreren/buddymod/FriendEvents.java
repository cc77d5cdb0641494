package com.selreren.buddymod;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buddymod")
public class FriendEvents {

    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {
        FriendCommand.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player instanceof ServerPlayer player) {
            String name = player.m_36316_().getName();
            if (FriendManager.isFriend(name)) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 10, 0, false, false));
            }
        }
    }

    public static class ClientEvents {
        @SubscribeEvent
        public static void onRenderName(RenderNameTagEvent event) {
            if (event.getEntity() instanceof Player player) {
                String name = player.m_36316_().getName();

                if (FriendManager.isFriend(name)) {
                    // Собираем красивый ник: Звезда + Окрашенный ник
                    Component newName = Component.m_237113_("⭐ ")
                            .m_130940_(ChatFormatting.GOLD) // Звездочку красим в золото
                            .m_7220_(Component.m_237113_(name).m_130940_(ChatFormatting.GREEN)); // Ник красим в зеленый

                    // Заменяем оригинальный текст
                    event.setContent(newName);
                }
            }
        }
    }
}
