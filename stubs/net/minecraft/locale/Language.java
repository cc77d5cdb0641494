// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.locale;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/** The English texts of the loaded lang files; a missing key reads as the key. */
public class Language {
    private static final Map<String, String> texts = new HashMap<>();

    public static void load(Path langFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(langFile)) {
            Map<String, String> loaded = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            if (loaded != null) texts.putAll(loaded);
        }
    }

    public static String get(String key) { return texts.getOrDefault(key, key); }
}
