/*
 * Drives the .friend chat subcommands through a fresh game process and checks three things: what
 * reaches the server, what is shown in chat, and what is saved in the friends file. Requests,
 * accepts and denies reach the server as /msg whispers whose body carries a #BM_ tag and the own
 * name. A missing name or an unknown subcommand only produces a chat message.
 */
package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static com.selreren.buddymod.Game.lacks;
import static com.selreren.buddymod.Game.lastLook;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The .friend chat commands; the Outgoing tab of the friend list is at (632,187). */
class FriendChatCommandTest {
    /**
     * JUnit gives each test its own empty folder, so no friends or settings carry over from
     * another test.
     */
    @TempDir
    Path dir;

    @Test
    void addSendsARequestRecordsItAsOutgoingAndQueuesANotification() throws Exception {
        // The second add has no name and must only print its usage. The Outgoing tab is opened
        // before the look so the pending request is drawn.
        List<String> out = new Game(dir).play("connect Srv", "chat .friend add Bob", "chat .friend add",
                "key K", "click 632 187", "wait 1000", "look");
        has(out, "[server] /msg Bob #BM_REQ#Alice", "[chat] Usage: .friend add <name>");
        // The typed .friend line itself never reaches the server; only the whisper produced from
        // it does.
        lacks(out, "[server] .friend");
        // The look must show Bob's row with the "Waiting..." status in the Outgoing tab, plus the
        // queued notification at the top.
        has(lastLook(out), "text 305 220 #FF55FF55 Bob", "text 580 220 #FFAAAAAA Waiting...",
                "text 784 16 #FFFFFFFF Friend request sent to Bob");
    }

    @Test
    void forceaddAddsTheFriendWithTodaysDateAndTheServer() throws Exception {
        Game game = new Game(dir);
        // The second forceadd differs only in case, so it must not create another entry.
        game.play("connect Srv", "chat .friend forceadd Bob", "chat .friend forceadd bob");
        String friends = game.friendsFile();
        // The date is stored as day, month and four-digit year, separated by dots.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertTrue(friends.contains("\"name\": \"Bob\"") && friends.contains("\"date\": \"" + today + "\"")
                && friends.contains("\"server\": \"Srv\""), friends);
        // This string is the pretty-printed shape an entry keyed bob would have, so its absence
        // shows no second friend was written.
        assertFalse(friends.contains("\"bob\": {\n    \"name\": \"bob\""), "a name differing by case is no second friend");
    }

    @Test
    void acceptAddsTheFriendAndAnswersAndDenyAnswers() throws Exception {
        Game game = new Game(dir);
        // accept both adds the friend and answers with #BM_ACC#, while deny only answers with
        // #BM_DEN# and saves nothing.
        List<String> out = game.play("connect Srv", "chat .friend accept Bob", "chat .friend deny Carl");
        has(out, "[server] /msg Bob #BM_ACC#Alice", "[server] /msg Carl #BM_DEN#Alice");
        assertTrue(game.friendsFile().contains("\"Bob\""));
        assertFalse(game.friendsFile().contains("Carl"));
    }

    @Test
    void removeRemovesAndSavesAndListShowsTheRest() throws Exception {
        Game game = new Game(dir);
        // Bob is removed by the lowercase name, so removal matches names regardless of case; the
        // chat reply echoes the name as it was typed.
        List<String> out = game.play("connect Srv", "chat .friend forceadd Bob", "chat .friend forceadd Carl",
                "chat .friend remove bob", "chat .friend remove", "chat .friend list");
        has(out, "[chat] bob was removed from your friends", "[chat] Usage: .friend remove <name>",
                "[chat] Your friends:", "[chat]  - Carl");
        // Only Carl may remain in the list output.
        lacks(out, " - Bob");
        assertFalse(game.friendsFile().contains("Bob"));
    }

    @Test
    void friendAloneAndAnUnknownSubcommandShowTheirMessages() throws Exception {
        // "hello" is not a .friend line, so it must go on to the server unchanged.
        List<String> out = new Game(dir).play("connect Srv", "chat .friend", "chat .friend zap", "chat hello");
        has(out, "[chat] Usage: .friend <add|forceadd|accept|deny|remove|list> [name]",
                "[chat] Unknown subcommand. Try add, forceadd, accept, deny, remove or list", "[server] hello");
    }
}
