package com.selreren.buddymod;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buddymod", value = Dist.CLIENT)
public class ClientCommandHandler {

    @SubscribeEvent
    public static void onChat(ClientChatEvent event) {
        String message = event.getMessage();

        if (!message.startsWith(".friend")) return;

        event.setCanceled(true);
        String[] args = message.split(" ");

        if (args.length < 2) {
            send(Component.m_237115_("buddymod.chat.usage"));
            return;
        }

        switch (args[1].toLowerCase()) {
            case "add":
                if (args.length < 3) {
                    send(Component.m_237115_("buddymod.chat.add_usage"));
                    return;
                }
                // Запрос дружбы вместо прямого добавления
                BuddyChatManager.sendFriendRequest(args[2]);
                break;

            case "forceadd": // Прямое добавление без запроса
                if (args.length < 3) return;
                FriendManager.addFriend(args[2]);
                send(Component.m_237113_("§aПринудительно добавлен: §f" + args[2]));
                break;

            case "accept":
                if (args.length < 3) return;
                FriendManager.addFriend(args[2]); // Добавляем себе в друзья
                BuddyChatManager.sendAccept(args[2]); // Отправляем ему системный "Ок"
                send(Component.m_237113_("§aВы добавили §f" + args[2] + " §aв друзья."));
                break;

            case "deny":
                if (args.length < 3) return;
                BuddyChatManager.sendDeny(args[2]);
                send(Component.m_237113_("§cЗаявка от §f" + args[2] + " §cотклонена."));
                break;

            case "remove":
                if (args.length < 3) {
                    send(Component.m_237115_("buddymod.chat.remove_usage"));
                    return;
                }
                FriendManager.removeFriend(args[2]);
                send(Component.m_237110_("buddymod.chat.remove_success", args[2]));
                break;

            case "list":
                send(Component.m_237115_("buddymod.chat.list_header"));
                for (String f : FriendManager.getFriendNames()) {
                    send(Component.m_237110_("buddymod.chat.list_item", f));
                }
                break;

            default:
                send(Component.m_237115_("buddymod.chat.unknown"));
        }
    }

    private static void send(Component component) {
        if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.m_213846_(component);
        }
    }
}
