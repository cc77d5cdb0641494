package com.selreren.buddymod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Global client settings, backed by buddymod_settings.json in the Forge config directory.
 */
public class ModSettings {
    public static int friendNameColor = 0x55FF55;

    public static boolean notificationsEnabled = true;
    public static boolean notificationsTopRight = true;

    public static int notificationTime = 3;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("buddymod_settings.json");

    public static void load() {
        // On first load the missing file is created from the current values.
        if (!FILE.toFile().exists()) {
            save();
            return;
        }
        try (Reader reader = new FileReader(FILE.toFile())) {
            ModSettings data = GSON.fromJson(reader, ModSettings.class);
            // An empty file yields null and leaves the defaults.
            if (data == null) return;

            friendNameColor = friendNameColor;
            notificationsEnabled = notificationsEnabled;
            notificationsTopRight = notificationsTopRight;
            notificationTime = notificationTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void save() {
        try (Writer writer = new FileWriter(FILE.toFile())) {
            GSON.toJson(new ModSettings(), writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
