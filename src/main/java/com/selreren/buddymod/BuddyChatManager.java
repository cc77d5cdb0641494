package com.selreren.buddymod;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class BuddyChatManager {
    public static final String PREFIX_MSG = "#BM_MSG#";
    public static final String PREFIX_REQ = "#BM_REQ#";
    public static final String PREFIX_ACC = "#BM_ACC#";
    public static final String PREFIX_DEN = "#BM_DEN#";

    // Отправляем скрытое сообщение через /msg и сразу пишем его в свою историю
    public static void sendHiddenMessage(String targetName, String text) {
        String myName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
        sendCommand("msg " + targetName + " " + PREFIX_MSG + myName + "|" + text);
        String youStr = Component.m_237115_("buddymod.chat.you").getString();
        addMessageToHistory(targetName, youStr, text);
    }

    public static void sendFriendRequest(String targetName) {
        String myName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
        sendCommand("msg " + targetName + " " + PREFIX_REQ + myName);
        FriendManager.addOutgoingRequest(targetName);
        FriendOverlayNotifier.addCustomNotification(Component.m_237110_("buddymod.chat.req_sent", targetName));
    }

    public static void sendAccept(String targetName) {
        String myName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
        sendCommand("msg " + targetName + " " + PREFIX_ACC + myName);
    }
    public static void sendDeny(String targetName) {
        String myName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
        sendCommand("msg " + targetName + " " + PREFIX_DEN + myName);
    }
    private static void sendCommand(String commandLine) {
        try {
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.f_108617_.m_246623_(commandLine);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }
    public static void addMessageToHistory(String friendName, String sender, String text) {
        FriendInfo info = FriendManager.getInfo(friendName);
        if (info != null) {
            if (info.chatHistory == null) info.chatHistory = new ArrayList<>();
            info.chatHistory.add(new FriendInfo.ChatMessage(sender, text));
            if (info.chatHistory.size() > 30) info.chatHistory.remove(0);
            FriendManager.save();
        }
    }
}
