package com.selreren.buddymod;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "buddymod", value = Dist.CLIENT)
public class BuddyChatHandler {

    @SubscribeEvent
    public static void onPlayerChat(ClientChatReceivedEvent.Player event) {
        processMessage(event.getMessage().getString(), event);
    }

    @SubscribeEvent
    public static void onSystemChat(ClientChatReceivedEvent.System event) {
        processMessage(event.getMessage().getString(), event);
    }

    private static void processMessage(String rawText, Event event) {
        if (!rawText.contains("#BM_")) return;

        if (event.isCancelable()) {
            event.setCanceled(true);
        }

        try {
            String myName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
            int startIndex = rawText.indexOf("#BM_");
            // Only the server's text before the payload tells who whispers to whom; the payload is the sender's own text.
            String lowerText = rawText.substring(0, startIndex).toLowerCase();
            // The server writes the whisperer's name first: "Bob whispers to you: ", "[Bob -> Alice] ".
            String whisperer = lowerText.replaceFirst("(?s)^[^a-z0-9_]*([a-z0-9_]*).*", "$1");

            // Проверка: если я сам шепчу этому игроку, то игнорируем сообщение
            if (lowerText.contains("you whisper") || lowerText.contains("вы шепчете")
                    || (lowerText.contains("->") && whisperer.equals(myName.toLowerCase()))) {
                return; // Исходящее сообщение уже записано в историю при отправке
            }

            String payload = rawText.substring(startIndex);
            // The name in the payload must be the whisperer's own, since anyone can write any name there.
            if (!payload.toLowerCase().matches("(?s)#bm_[a-z]+#" + whisperer + "(\\|.*)?")) return;

            if (payload.startsWith(BuddyChatManager.PREFIX_MSG)) {
                String data = payload.substring(BuddyChatManager.PREFIX_MSG.length());
                String[] parts = data.split("\\|", 2);
                if (parts.length == 2) {
                    String sender = parts[0];
                    String text = parts[1];
                    if (!sender.equals(myName)) {
                        // Только чужие сообщения!
                        BuddyChatManager.addMessageToHistory(sender, sender, text);
                        FriendOverlayNotifier.addCustomNotification(Component.m_237110_("buddymod.chat.new_msg", sender));
                    }
                }
            }
            else if (payload.startsWith(BuddyChatManager.PREFIX_REQ)) {
                String sender = payload.substring(BuddyChatManager.PREFIX_REQ.length());
                if (!sender.equals(myName)) {
                    FriendManager.addIncomingRequest(sender);
                    FriendOverlayNotifier.addCustomNotification(Component.m_237110_("buddymod.chat.new_req", sender));
                }
            }
            else if (payload.startsWith(BuddyChatManager.PREFIX_ACC)) {
                String sender = payload.substring(BuddyChatManager.PREFIX_ACC.length());
                FriendManager.removeOutgoingRequest(sender);
                FriendManager.addFriend(sender);
                FriendOverlayNotifier.addCustomNotification(Component.m_237110_("buddymod.chat.req_acc", sender));
            }
            else if (payload.startsWith(BuddyChatManager.PREFIX_DEN)) {
                String sender = payload.substring(BuddyChatManager.PREFIX_DEN.length());
                FriendManager.removeOutgoingRequest(sender);
                FriendOverlayNotifier.addCustomNotification(Component.m_237110_("buddymod.chat.req_den", sender));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
