package com.selreren.buddymod;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Modifier;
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

    // Only transient fields are left out, so the static settings above are written and read.
    private static final transient Gson GSON = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT).setPrettyPrinting().create();
    private static final transient Path FILE = FMLPaths.CONFIGDIR.get().resolve("buddymod_settings.json");

    public static void load() {
        // On first load the missing file is created from the current values.
        if (!FILE.toFile().exists()) {
            save();
            return;
        }
        try (Reader reader = new FileReader(FILE.toFile())) {
            // Gson sets the static settings from the file; an empty file sets none and leaves them as they were.
            GSON.fromJson(reader, ModSettings.class);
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
