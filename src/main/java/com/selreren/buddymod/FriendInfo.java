package com.selreren.buddymod;

import java.util.ArrayList;
import java.util.List;

public class FriendInfo {
    public String name;
    public String date;
    public String server;
    public String note;

    public List<ChatMessage> chatHistory = new ArrayList<>();

    public static class ChatMessage {
        public String sender;
        public String text;
        public long time;

        public ChatMessage(String sender, String text) {
            this.sender = sender;
            this.text = text;
            this.time = System.currentTimeMillis();
        }
    }

    public FriendInfo(String name, String date, String server, String note) {
        this.name = name;
        this.date = date;
        this.server = server;
        this.note = note;
    }
}
