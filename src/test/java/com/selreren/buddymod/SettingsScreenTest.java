/*
 * Drives the settings screen and the colour picker through clicks and checks both the drawn values
 * and the saved settings file. The notification time moves in whole seconds and stays between 2
 * and 10. A second play on the same folder starts from the values the first one saved.
 */
package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Settings, from the gear (682,150): colour row (480,189), notifications (480,249), side
 * (480,284), time − (519,319) and + (589,319), Back (480,406). The picker's swatch 0xFF5555 is at
 * (410,205), its Back at (590,371).
 */
class SettingsScreenTest {
    /**
     * JUnit gives each test its own empty folder.
     */
    @TempDir
    Path dir;

    /**
     * Fails with an exception when no settings file was written, and otherwise checks each setting
     * as a substring of the file.
     */
    private static void assertSaved(Game game, String... settings) throws Exception {
        String file = Files.readString(game.config("buddymod_settings.json"));
        for (String setting : settings) assertTrue(file.contains(setting), file);
    }

    @Test
    void notificationSwitchesAndTimeAreSavedTimeStaysWithinTwoToTenAndBackReturns() throws Exception {
        Game game = new Game(dir);
        // The two toggles switch notifications off and move them to the left. Two presses of −
        // take the time from 3 to 2 and then stay at 2.
        List<String> out = game.play("connect Srv", "key K", "click 682 150", "click 480 249", "click 480 284",
                "click 519 319", "click 519 319", "wait 50", "look", "click 480 406", "wait 50", "look");
        assertSaved(game, "\"notificationsEnabled\": false", "\"notificationsTopRight\": false", "\"notificationTime\": 2");
        // The label must show the minimum of 2 s.
        has(Game.looks(out).get(0), "text 554 315 #00FFFFFF 2 s");
        has(Game.lastLook(out), "screen FriendScreen");

        // Three setup lines and ten presses of +.
        String[] lines = new String[13];
        lines[0] = "connect Srv";
        lines[1] = "key K";
        lines[2] = "click 682 150";
        // Starting from the saved 2, ten presses would give 12 without a limit; the saved 10 shows
        // the cap.
        for (int i = 3; i < lines.length; i++) lines[i] = "click 589 319";
        game.play(lines);
        assertSaved(game, "\"notificationTime\": 10");
    }

    @Test
    void thePickersSwatchSetsAndSavesTheColourAndBackReturnsToSettings() throws Exception {
        Game game = new Game(dir);
        // The colour row opens the picker, and the swatch sets the colour.
        List<String> out = game.play("connect Srv", "key K", "click 682 150", "click 480 189", "click 410 205",
                "wait 50", "look", "click 590 371", "wait 50", "look");
        // The picked swatch carries the tick, and the preview shows the star with the name in the
        // picked colour.
        has(Game.looks(out).get(0), "screen ColorPickerScreen", "text 410 201 #FFFFFFFF ✔",
                "text 590 200 #00FFFFFF {#FF5555}⭐ Preview", "entity 590 335 Alice");
        has(Game.lastLook(out), "screen SettingsScreen");
        // The colour is saved as a decimal number: 0xFF5555 is 16733525.
        assertSaved(game, "\"friendNameColor\": " + 0xFF5555);
    }
}
