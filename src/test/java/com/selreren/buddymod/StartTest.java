/*
 * Checks what survives between runs on one folder: a settings file is written on the first start,
 * friends added in one run are listed in the next, and values changed on the settings screen are
 * shown again at the next start. An empty settings file must leave the default values in place.
 */
package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static com.selreren.buddymod.Game.lastLook;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets its own folder, so each starts from no config files.
 */
class StartTest {
    @TempDir
    Path dir;

    @Test
    void aNewStartCreatesTheSettingsAndLoadsTheFriendsOfAnEarlierRun() throws Exception {
        Game game = new Game(dir);
        // The first run writes Bob to the friends file.
        game.play("connect Srv", "chat .friend forceadd Bob");
        // A settings file exists even though no setting was changed.
        assertTrue(Files.exists(game.config("buddymod_settings.json")));

        // A new process lists Bob, so he was loaded from the file.
        has(game.play("connect Srv", "chat .friend list"), "[chat]  - Bob");
    }

    // Settings screen: colour row (480,189), notifications (480,249), side (480,284), time + (589,319).
    @Test
    void settingsChangedOnTheScreensComeBackAtTheNextStart() throws Exception {
        Game game = new Game(dir);
        // Notifications off, left side, time from 3 to 4, and the red swatch; the run ends without
        // Back or Escape.
        game.play("connect Srv", "key K", "click 682 150", "click 480 249", "click 480 284", "click 589 319",
                "click 480 189", "click 410 205");

        List<String> look = lastLook(game.play("connect Srv", "key K", "click 682 150", "wait 100", "look"));
        // In the next run, both switches are drawn at x 570–580, the off position; the side is
        // left, the time is 4 s, and the colour field is red.
        has(look, "fill 570 242 580 256 #FFFFFFFF", "text 365 280 #00FFFFFF Position: left", "fill 570 277 580 291 #FFFFFFFF",
                "text 554 315 #00FFFFFF 4 s", "fill 585 182 597 195 #FFFF5555");
    }

    @Test
    void anEmptySettingsFileLeavesTheValuesAsTheyWere() throws Exception {
        Game game = new Game(dir);
        // The settings file exists but is empty.
        game.writeSettings("");

        List<String> look = lastLook(game.play("connect Srv", "key K", "click 682 150", "wait 100", "look"));
        // The defaults must show: switch at x 585–595, right side, 3 s, and green.
        has(look, "fill 585 242 595 256 #FFFFFFFF", "text 365 280 #00FFFFFF Position: right", "text 554 315 #00FFFFFF 3 s",
                "fill 585 182 597 195 #FF55FF55");
    }
}
