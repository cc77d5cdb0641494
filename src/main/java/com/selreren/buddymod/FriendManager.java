/*
 * Keeps the friend list in a static map keyed by lower-cased name and persists it as
 * pretty-printed JSON in the Forge config directory. load replaces the map from the file, and
 * addFriend, removeFriend and updateNote each call save right after a change, rewriting the whole
 * file. Lookups lower-case their argument, while FriendInfo.name keeps the spelling first given.
 * The two request sets live only in memory.
 */
package com.selreren.buddymod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.loading.FMLPaths;

public class FriendManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Insertion order is kept and Gson writes in that order, so getFriendNames lists friends in
     * the order they were added or stored.
     */
    private static final Map<String, FriendInfo> friends = new LinkedHashMap<>();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("buddymod_friends.json");

    // Загрузка
    public static void load() {
        try {
            // A missing file leaves the current map as it is.
            if (!FILE.toFile().exists()) return;

            try (Reader reader = new FileReader(FILE.toFile())) {
                Type type = new TypeToken<Map<String, FriendInfo>>(){}.getType();
                Map<String, FriendInfo> loaded = GSON.fromJson(reader, type);

                // Gson yields null for an empty file, and the map is cleared only after a
                // successful parse, so a bad file keeps the previous entries.
                if (loaded != null) {
                    friends.clear();
                    friends.putAll(loaded);
                    for (FriendInfo info : friends.values()) {
                        // Entries stored without chatHistory get an empty list, so readers can
                        // iterate it without null checks.
                        if (info.chatHistory == null) {
                            info.chatHistory = new ArrayList<>();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Сохранение
    public static void save() {
        try (Writer writer = new FileWriter(FILE.toFile())) {
            GSON.toJson(friends, writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addFriend(String name) {
        String lowerName = name.toLowerCase();
        // Duplicates are ignored case-insensitively: adding Steve after steve neither changes nor
        // saves anything.
        if (!friends.containsKey(lowerName)) {
            // Получаем текущую дату
            String currentDate = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));

            // Получаем текущий сервер
            Minecraft mc = Minecraft.m_91087_();
            String currentServer;
            if (mc.m_257720_()) {
                currentServer = "Singleplayer";
            } else {
                currentServer = mc.m_91089_() != null ? mc.m_91089_().f_105363_ : "Unknown";
            }

            // конструктор (name, date, server, note)
            FriendInfo info = new FriendInfo(name, currentDate, currentServer, "");
            friends.put(lowerName, info);
            save();
        }
    }

    public static void removeFriend(String name) {
        if (friends.remove(name.toLowerCase()) != null) {
            save();
        }
    }

    public static List<String> getFriendNames() {
        List<String> names = new ArrayList<>();
        for (FriendInfo info : friends.values()) {
            names.add(info.name);
        }
        return names;
    }

    public static Set<String> getFriends() {
        // The HashSet drops insertion order but keeps each name's original case.
        return new HashSet<>(getFriendNames()); // Переиспользуем логику
    }

    public static void updateNote(String name, String newNote) {
        FriendInfo info = friends.get(name.toLowerCase());
        if (info != null) {
            info.note = newNote;
            save(); // Сразу сохраняем в JSON
        }
    }

    public static final Set<String> incomingRequests = new HashSet<>();
    public static final Set<String> outgoingRequests = new HashSet<>();

    /**
     * Request sets compare names exactly, unlike the friend map, and an incoming request from an
     * existing friend is dropped.
     */
    public static void addIncomingRequest(String name) { if(!isFriend(name)) incomingRequests.add(name); }
    public static void addOutgoingRequest(String name) { outgoingRequests.add(name); }
    public static void removeIncomingRequest(String name) { incomingRequests.remove(name); }
    public static void removeOutgoingRequest(String name) { outgoingRequests.remove(name); }
    public static boolean isFriend(String name) { return name != null && friends.containsKey(name.toLowerCase()); }

    // Вспомогательный метод, чтобы доставать данные одного друга
    public static FriendInfo getInfo(String name) {
        // Returns the stored object itself, or null for a non-friend; edits made through it reach
        // the file only on the next save.
        return friends.get(name.toLowerCase());
    }
}
