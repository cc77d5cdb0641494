/*
 * Feeds hidden #BM_ lines to the client, both as whispers and as raw received system lines, and
 * checks that they are consumed: never shown in chat, turned into friend history, requests or
 * answers, and notifications. A tagged line counts only when the name in its body equals the
 * whisperer, and the player's own echoed whispers are ignored.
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

/** Hidden lines arriving as whispers and as system messages; tabs Incoming (479,187), Outgoing (632,187). */
class IncomingMessageTest {
    /**
     * JUnit gives each test its own empty folder.
     */
    @TempDir
    Path dir;

    @Test
    void aMessageFromAFriendLandsInHisHistoryWithANotification() throws Exception {
        Game game = new Game(dir);
        // The same message format arrives once as a whisper and once as a "[sender -> Alice]"
        // line. The body is the sender's name, then "|", then the text, and the text may contain
        // "->" itself.
        List<String> out = game.play("connect Srv", "chat .friend forceadd Bob", "whisper Bob #BM_MSG#Bob|hi -> there",
                "recv [Bob -> Alice] #BM_MSG#Bob|and more", "wait 500", "look");
        // Neither the whisper wording nor any #BM_ tag may reach the chat output.
        lacks(out, "whispers", "#BM_");
        has(lastLook(out), "text 820 16 #FFFFFFFF New message from Bob");
        String friends = game.friendsFile();
        assertTrue(friends.contains("\"text\": \"hi -\\u003e there\"") && friends.contains("\"text\": \"and more\""), friends);
    }

    @Test
    void aBodyNamingAnotherSenderThanTheWhispererChangesNothing() throws Exception {
        Game game = new Game(dir);
        // A third player whispers a message that names Bob and an accept that names Zed, so the
        // body's name differs from the whisperer's.
        List<String> out = game.play("connect Srv", "chat .friend forceadd Bob", "chat .friend add Zed",
                "whisper Mallory #BM_MSG#Bob|spoofed", "whisper Mallory #BM_ACC#Zed", "wait 100", "look");
        // Neither line may cause a notification.
        lacks(out, "New message", "accepted");
        // No message is stored and Zed is not made a friend.
        assertFalse(game.friendsFile().contains("spoofed") || game.friendsFile().contains("\"Zed\""), game.friendsFile());
    }

    @Test
    void aRequestIsRecordedAsIncomingUnlessTheSenderIsAFriend() throws Exception {
        // Dan's request arrives as a received system line. Bob's request is ignored because Bob is
        // already a friend.
        List<String> out = new Game(dir).play("connect Srv", "chat .friend forceadd Bob", "recv [Dan -> Alice] #BM_REQ#Dan",
                "whisper Bob #BM_REQ#Bob", "key K", "click 479 187", "wait 1000", "look");
        lacks(out, "#BM_");
        List<String> look = lastLook(out);
        has(look, "text 305 220 #FF55FF55 Dan", "text 802 16 #FFFFFFFF Friend request from Dan");
        // No second row at y 255, so Bob was not listed as incoming.
        lacks(look, "text 305 255");
    }

    @Test
    void anAnswerAcceptingMakesAFriendAndOneDenyingDropsTheRequest() throws Exception {
        Game game = new Game(dir);
        // Bob accepts by whisper and Carl denies by a received system line; afterwards the
        // Outgoing tab must be empty.
        List<String> out = game.play("connect Srv", "chat .friend add Bob", "chat .friend add Carl",
                "whisper Bob #BM_ACC#Bob", "recv [Carl -> Alice] #BM_DEN#Carl", "key K", "click 632 187", "wait 1000", "look");
        lacks(lastLook(out), "text 305 ");
        has(lastLook(out), "text 748 66 #FFFFFFFF Bob accepted your friend request");
        assertTrue(game.friendsFile().contains("\"Bob\""));
        assertFalse(game.friendsFile().contains("Carl"));
    }

    @Test
    void yourOwnWhisperEchoChangesNothing() throws Exception {
        Game game = new Game(dir);
        // Lines echoing the player's own whispers must not be taken as incoming messages or
        // answers.
        List<String> out = game.play("connect Srv", "chat .friend forceadd Bob",
                "recv You whisper to Bob: #BM_MSG#Bob|echo", "recv You whisper to Bob: #BM_ACC#Bob",
                "recv [Alice -> Bob] #BM_ACC#Alice");
        lacks(out, "#BM_");
        // Neither the echoed text nor Alice may end up in the friends file.
        assertFalse(game.friendsFile().contains("echo") || game.friendsFile().contains("Alice"), game.friendsFile());
    }
}
