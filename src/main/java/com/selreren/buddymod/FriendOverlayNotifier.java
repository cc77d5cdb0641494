/*
 * Shows short fading boxes in a corner when friends appear among the names returned by
 * m_105142_(). While ModSettings.notificationsEnabled is set, onClientTick compares those names
 * with knownOnline once per tick and queues a Notification for each friend not present on the
 * previous tick, skipping the local player. onRenderOverlay draws the queue and drops expired
 * entries. onLogOut empties both collections, so friends already online are announced again after
 * the next join.
 */
package com.selreren.buddymod;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buddymod")
public class FriendOverlayNotifier {

    private static class Notification {
        Component text;
        long startTime;

        Notification(Component text) {
            this.text = text;
            this.startTime = System.currentTimeMillis();
        }
    }

    private static final List<Notification> notifications = new ArrayList<>();
    private static final Set<String> knownOnline = new HashSet<>();

    @SubscribeEvent
    public static void onLogOut(ClientPlayerNetworkEvent.LoggingOut event) {
        knownOnline.clear();
        notifications.clear();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.m_91403_() == null) return;

        Set<String> currentOnline = new HashSet<>();
        mc.m_91403_().m_105142_().forEach(info -> {
            String name = info.m_105312_().getName();
            currentOnline.add(name);

            // Тумблер в настройках, друг и ещё не был онлайн
            if (ModSettings.notificationsEnabled && FriendManager.isFriend(name) && !knownOnline.contains(name)) {
                if (!name.equals(mc.f_91074_.m_36316_().getName())) {

                    // Создаем компонент с автоматическим переводом
                    addCustomNotification(Component.m_237110_("buddymod.notification.online", name));
                }
            }
        });

        // These two lines make knownOnline equal to this tick's names, and they run even while
        // notifications are off, so turning them on later does not announce everyone already
        // present.
        knownOnline.removeIf(name -> !currentOnline.contains(name));
        knownOnline.addAll(currentOnline);
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiEvent.Post event) {
        if (!ModSettings.notificationsEnabled || notifications.isEmpty()) return;

        Minecraft mc = Minecraft.m_91087_();
        GuiGraphics g = event.getGuiGraphics();

        // Each notification lives notificationTime seconds, fading in over the first 300 ms and
        // out over the last 600 ms: with 3 s, at 2700 ms the factor is 1 - (2700 - 2400) / 600 =
        // 0.5, which gives alpha 127.
        long showTime = ModSettings.notificationTime * 1000L;
        long fadeTime = 600L;
        int yOffset = 10;
        int screenWidth = event.getWindow().m_85445_();

        Iterator<Notification> it = notifications.iterator();
        while (it.hasNext()) {
            Notification n = it.next();
            long life = System.currentTimeMillis() - n.startTime;

            if (life > showTime) { it.remove(); continue; }

            float alphaMult = 1.0f;
            if (life < 300) alphaMult = life / 300f;
            else if (life > showTime - fadeTime) alphaMult = 1.0f - (float)(life - (showTime - fadeTime)) / fadeTime;

            int alpha = (int) (alphaMult * 255);
            // Nearly invisible entries are skipped without advancing yOffset, so the boxes below
            // move up into their place.
            if (alpha < 5) continue;

            int textWidth = mc.f_91062_.m_92852_(n.text);
            int boxW = textWidth + 20;
            int boxH = 20;
            // Boxes are 20 pixels tall and stacked 25 apart from y 10, with a 10-pixel margin on
            // the right or the left depending on notificationsTopRight.
            int x = ModSettings.notificationsTopRight ? (screenWidth - boxW - 10) : 10;

            // The alpha goes into the top byte over fixed RGB, so the background, the one-pixel
            // top line and the text fade together.
            g.m_280509_(x, yOffset, x + boxW, yOffset + boxH, (alpha << 24) | 0x10131A);
            g.m_280509_(x, yOffset, x + boxW, yOffset + 1, (alpha << 24) | 0xFFD700);

            // Рендерим Component напрямую
            g.m_280614_(mc.f_91062_, n.text, x + 10, yOffset + 6, (alpha << 24) | 0xFFFFFF, false);
            yOffset += boxH + 5;
        }
    }

    // Метод для добавления компонентов
    public static void addCustomNotification(Component text) {
        notifications.add(new Notification(text));
    }
}
