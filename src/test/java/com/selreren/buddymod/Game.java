/*
 * Plays the game for the tests: each play starts a new Java process of the client as Alice, writes
 * the given lines to its input, and returns everything it printed as lines. Each Game object is
 * bound to one folder, so several plays on it share the friends and settings files. The static
 * helpers split output into looks, each starting at a "screen " line, and assert on those lines:
 * exact lines, a regex that must match a whole line, or substrings that must be absent.
 */
package com.selreren.buddymod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import net.minecraft.client.main.Main;

/**
 * Plays the stand-in client with the mod as a player would: starts it as Alice in one game folder,
 * gives it host lines and returns what it printed.
 */
final class Game {
    /**
     * The folder passed as --gameDir; the config files are read and written under its config
     * subfolder.
     */
    final Path dir;

    Game(Path dir) { this.dir = dir; }

    List<String> play(String... lines) throws Exception {
        // The class path joins the locations of the client's Main class and of Gson, the only two
        // entries the child process gets.
        String classPath = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                + File.pathSeparator + Path.of(Gson.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The child uses the same Java installation as the tests, and its error stream goes to the
        // test's own output so failures stay visible.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, Main.class.getName(), "--username", "Alice", "--gameDir", dir.toString())
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // All lines are written and then the input is closed, which marks the end of the script
        // for the game.
        try (Writer in = new OutputStreamWriter(game.getOutputStream(), StandardCharsets.UTF_8)) {
            for (String line : lines) in.write(line + "\n");
        }
        // readAllBytes blocks until the game closes its output, so out holds everything it
        // printed.
        List<String> out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        game.waitFor();
        return out;
    }

    Path config(String file) { return dir.resolve("config").resolve(file); }

    /**
     * Returns an empty string when no friends file exists, so contains checks simply find nothing.
     */
    String friendsFile() throws Exception {
        return Files.exists(config("buddymod_friends.json")) ? Files.readString(config("buddymod_friends.json")) : "";
    }

    /**
     * The config folder is created first because a fresh folder has none.
     */
    void writeSettings(String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(config("buddymod_settings.json"), json);
    }

    /** The lines of each look, from its screen line to the next look. */
    static List<List<String>> looks(List<String> out) {
        // Lines before the first "screen " line belong to no look and are dropped. For example, a
        // "[chat]" line and then "screen X" followed by "text ..." give a single look of two
        // lines.
        List<List<String>> looks = new ArrayList<>();
        for (String line : out) {
            if (line.startsWith("screen ")) looks.add(new ArrayList<>());
            if (!looks.isEmpty()) looks.get(looks.size() - 1).add(line);
        }
        return looks;
    }

    /**
     * Throws IndexOutOfBoundsException when the output contains no look at all.
     */
    static List<String> lastLook(List<String> out) {
        List<List<String>> looks = looks(out);
        return looks.get(looks.size() - 1);
    }

    static void has(List<String> out, String... lines) {
        // Each line must match an output line exactly, not just a substring of it.
        for (String line : lines) assertTrue(out.contains(line), () -> "missing '" + line + "' in\n" + String.join("\n", out));
    }

    static void hasMatch(List<String> out, String regex) {
        // String.matches needs the regex to cover the whole line.
        assertTrue(out.stream().anyMatch(line -> line.matches(regex)), () -> "nothing matches '" + regex + "' in\n" + String.join("\n", out));
    }

    static void lacks(List<String> out, String... parts) {
        for (String part : parts) {
            // A part is rejected if it appears anywhere inside any output line.
            assertTrue(out.stream().noneMatch(o -> o.contains(part)), () -> "unexpected '" + part + "' in\n" + String.join("\n", out));
        }
    }
}
