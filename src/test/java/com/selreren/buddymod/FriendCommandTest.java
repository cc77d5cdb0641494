/*
 * Runs the server-side /friend command in singleplayer and checks its chat replies, the saved
 * friends file and the glowing effect given to friends. Each play starts a new process on the same
 * folder, so the second play in the first test also shows that friends saved in one run are loaded
 * in the next.
 */
package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static com.selreren.buddymod.Game.lacks;
import static com.selreren.buddymod.Game.lastLook;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The /friend command of the integrated server, and the glow it gives friends. */
class FriendCommandTest {
    @TempDir
    Path dir;

    @Test
    void friendAddListAndRemoveWorkOnTheFriendList() throws Exception {
        Game game = new Game(dir);
        // The names after singleplayer are the players present in that world, here only Bob.
        List<String> out = game.play("singleplayer Bob", "chat /friend add Bob", "chat /friend list");
        has(out, "[chat] Bob was added to your friends", "[chat] Your friends:", "[chat]  - Bob");
        // A friend added in singleplayer is saved with the server name Singleplayer.
        assertTrue(game.friendsFile().contains("\"server\": \"Singleplayer\""), game.friendsFile());

        has(game.play("singleplayer Bob", "chat /friend remove Bob"), "[chat] Bob was removed from your friends");
        assertFalse(game.friendsFile().contains("Bob"));
    }

    @Test
    void friendAddWithoutANameShowsTheErrorAndAddsNothing() throws Exception {
        Game game = new Game(dir);
        List<String> out = game.play("singleplayer Bob", "chat /friend add", "chat /friend list");
        // A missing name is caught by the command parser, which prints its own incomplete-command
        // error.
        has(out, "[chat] Incomplete command: friend add");
        // No "added" reply and no " - " list row may appear, so the failed add left the list
        // empty.
        lacks(out, "added", " - ");
    }

    @Test
    void aFriendGlowsOnTheServerUntilTenTicksAfterHisRemoval() throws Exception {
        // A tick is 50 ms at 20 ticks a second, so ten ticks are 500 ms. After the removal, the
        // look at 450 ms must still see the glow, and the look at 500 ms must not.
        List<String> out = new Game(dir).play("singleplayer Bob Carl", "chat /friend add Bob", "wait 100", "look",
                "chat /friend remove Bob", "wait 450", "look", "wait 50", "look");
        List<List<String>> looks = Game.looks(out);
        has(looks.get(0), "effect Bob glowing");
        // Carl is no friend and Alice is the player, so neither may glow.
        lacks(looks.get(0), "effect Carl", "effect Alice");
        has(looks.get(1), "effect Bob glowing");
        lacks(lastLook(out), "effect Bob");
    }
}
