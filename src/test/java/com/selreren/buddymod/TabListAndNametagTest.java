/*
 * Checks how friends are marked in the tab list and on name tags: a gold star before the name,
 * with the name in the chosen friend colour. Other players keep the names the server gave them,
 * and a removed friend gets the server's name back. The colour comes either from a settings file
 * written before the run or from the picker during it.
 */
package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static com.selreren.buddymod.Game.lastLook;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets its own folder.
 */
class TabListAndNametagTest {
    @TempDir
    Path dir;

    @Test
    void friendsShowTheGoldStarAndTheChosenColourInTheTabList() throws Exception {
        Game game = new Game(dir);
        // 0x55FFFF is written as the decimal number 5636095.
        game.writeSettings("{\"friendNameColor\": " + 0x55FFFF + "}");
        // The friend was added as "bob" but is marked as Bob, so the name match ignores case.
        has(lastLook(game.play("connect Srv Bob Carl", "chat .friend forceadd bob", "wait 100", "look")),
                "tab Alice", "tab {#FFAA00}⭐ {#55FFFF}Bob", "tab Carl");
    }

    @Test
    void theServersTabNamesStayForOthersAndComeBackWhenAFriendIsRemoved() throws Exception {
        // The server sets its own tab names for Bob and Carl before Bob becomes a friend.
        List<List<String>> looks = Game.looks(new Game(dir).play("connect Srv Bob Carl", "tabname Bob [Blue] Bob",
                "tabname Carl [Red] Carl", "chat .friend forceadd Bob", "wait 100", "look", "chat .friend remove Bob",
                "wait 100", "look"));
        // Without a colour setting, the friend's name is drawn in green. Carl keeps the server's
        // name.
        has(looks.get(0), "tab {#FFAA00}⭐ {#55FF55}Bob", "tab [Red] Carl");
        // After the removal, Bob's server name is shown again.
        has(looks.get(1), "tab [Blue] Bob", "tab [Red] Carl");
    }

    // Settings (682,150), its colour row (480,189), the swatch 0xFF5555 (410,205).
    @Test
    void aFriendsNametagTakesTheColourPickedOnThePicker() throws Exception {
        Game game = new Game(dir);
        // Escape closes the screens so the look shows the world with its name tags; Carl's tag
        // stays plain.
        has(lastLook(game.play("connect Srv Bob Carl", "chat .friend forceadd Bob", "key K", "click 682 150",
                        "click 480 189", "click 410 205", "key ESCAPE", "wait 50", "look")),
                "screen none", "nametag Bob {#FFAA00}⭐ {#FF5555}Bob", "nametag Carl Carl");
    }
}
