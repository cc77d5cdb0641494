/*
 * Checks the friend list screen opened by key K: the row contents, the case-insensitive search,
 * the Add button, scrolling, the delete confirmation and the ✔/✖ buttons on each tab. Rows are 35
 * px apart, starting with the first row's text at y 220, so the nth row's text stands at 220 +
 * 35·(n−1). Each test builds its state through chat and whisper lines, then clicks at the fixed
 * coordinates given in the class comment.
 */
package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static com.selreren.buddymod.Game.hasMatch;
import static com.selreren.buddymod.Game.lacks;
import static com.selreren.buddymod.Game.lastLook;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The friend list (key K): search box (400,150), Add (620,150), tabs Friends (326,187) and Incoming
 * (479,187) and Outgoing (632,187); the first row spans y 210-240 with ✔ at (650,225), ✖ at (670,225).
 */
class FriendScreenTest {
    /**
     * JUnit gives each test its own empty folder.
     */
    @TempDir
    Path dir;

    @Test
    void keyKOpensTheListWithEachFriendsFaceNameAndStatus() throws Exception {
        // Bob is on the server and Dan is not, so one row must show Online and the other Offline.
        List<String> look = lastLook(new Game(dir).play("connect Srv Bob", "chat .friend forceadd Bob",
                "chat .friend forceadd Dan", "key K", "wait 1000", "look"));
        // Bob's face uses his own skin and Dan's the default one; both names are in the friend
        // colour, and the status colour tells online from offline.
        has(look, "screen FriendScreen", "face 280 216 16 minecraft:skins/bob", "text 305 220 #FF55FF55 Bob",
                "text 600 220 #FF55FF55 Online", "face 280 251 16 minecraft:skins/default", "text 305 255 #FF55FF55 Dan",
                "text 600 255 #FF777777 Offline");
        // No raw buddymod. key may be drawn, so every label was resolved to text.
        lacks(look, "buddymod.");
    }

    @Test
    void typingInTheSearchBoxFiltersTheRowsIgnoringCase() throws Exception {
        // Typing "dA" must match Dan regardless of case.
        List<String> look = lastLook(new Game(dir).play("connect Srv", "chat .friend forceadd Bob",
                "chat .friend forceadd Dan", "key K", "click 400 150", "type dA", "wait 1000", "look"));
        // Bob is filtered out, so Dan moves up to the first row.
        has(look, "text 305 220 #FF55FF55 Dan");
        lacks(look, "Bob");
    }

    @Test
    void addSendsARequestForTheTypedNameAndClearsTheBoxButNotForABlankOne() throws Exception {
        // After Zed is sent, three spaces are typed and Add is clicked again; a blank name must
        // send nothing.
        List<String> out = new Game(dir).play("connect Srv", "key K", "click 400 150", "type Zed", "click 620 150",
                "type   ", "click 620 150", "wait 50", "look");
        // Only one line may reach the server, the request for Zed.
        assertEquals(1, out.stream().filter(l -> l.startsWith("[server]")).count(), out::toString);
        has(out, "[server] /msg Zed #BM_REQ#Alice");
        // The box must hold only the three spaces, so it was cleared after Zed was sent.
        has(lastLook(out), "fill 275 140 575 162 #FFFFFFFF", "text 279 147 #FFE0E0E0   ");
    }

    @Test
    void scrollingMovesALongListWithinItsBounds() throws Exception {
        List<String> lines = new ArrayList<>(List.of("connect Srv"));
        // Eight friends need more room than the list shows, so the list can scroll.
        for (int i = 1; i <= 8; i++) lines.add("chat .friend forceadd F" + i);
        // Ten notches down, then ten notches up, each followed by a wait.
        lines.addAll(List.of("key K", "wait 1000", "scroll 480 300 -10", "wait 1000", "look",
                "scroll 480 300 10", "wait 1000", "look"));
        List<String> out = new Game(dir).play(lines.toArray(String[]::new));
        List<List<String>> looks = Game.looks(out);
        // Unscrolled, F8 would stand at 220 + 7·35 = 465. At 370 it sits 95 px higher, and ten
        // notches go no further than that, so the scroll stops at the end of the list.
        has(looks.get(0), "text 305 370 #FF55FF55 F8");
        // F1 would be at 220 − 95 = 125, above the rows, so it is not drawn.
        lacks(looks.get(0), " F1");
        // Eased back from above, the row stands within a pixel of its place.
        hasMatch(looks.get(1), "text 305 2(19|20) #FF55FF55 F1");
    }

    @Test
    void scrolledDownAClickOnTheSearchBoxFocusesItAndFewerRowsStartAtTheTop() throws Exception {
        List<String> lines = new ArrayList<>(List.of("connect Srv"));
        for (int i = 1; i <= 8; i++) lines.add("chat .friend forceadd F" + i);
        // The click at y 155 falls inside the search box (y 140–162) while the list is scrolled
        // down, and the typed filter leaves a single row.
        lines.addAll(List.of("key K", "wait 500", "scroll 480 300 -10", "wait 1000", "click 400 155", "type F8",
                "wait 1000", "look"));
        List<String> look = lastLook(new Game(dir).play(lines.toArray(String[]::new)));
        // The single row must stand at the top, y 220, even though the list was scrolled before.
        has(look, "screen FriendScreen", "fill 275 140 575 162 #FFFFFFFF", "text 305 220 #FF55FF55 F8");
    }

    @Test
    void aClickOnTheFooterActsOnNoIncomingRowHiddenBehindIt() throws Exception {
        List<String> lines = new ArrayList<>(List.of("connect Srv"));
        // Seven incoming requests, so the last row falls at the bottom under the footer.
        for (int i = 1; i <= 7; i++) lines.add("whisper R" + i + " #BM_REQ#R" + i);
        // y 425 lies in the seventh row's span (420–450), but that row is behind the footer, so
        // the ✖ and ✔ clicks there must do nothing.
        lines.addAll(List.of("key K", "click 479 187", "wait 1000", "click 670 425", "click 650 425"));
        // No accept or deny may reach the server.
        lacks(new Game(dir).play(lines.toArray(String[]::new)), "[server]");
    }

    @Test
    void deleteOnAFriendRowAsksFirstAndOnlyYesRemovesHim() throws Exception {
        Game game = new Game(dir);
        // The first ✖ opens the confirmation, and the click at (520,290) must close it without
        // removing Bob. The second ✖ followed by (430,290) confirms the removal.
        List<String> out = game.play("connect Srv", "chat .friend forceadd Bob", "key K", "wait 1000",
                "click 670 225", "wait 50", "look", "click 520 290", "wait 50", "look", "click 670 225", "click 430 290",
                "wait 500", "look");
        List<List<String>> looks = Game.looks(out);
        has(looks.get(0), "text 480 250 #00FFFFFF Remove Bob?");
        has(looks.get(1), "text 305 220 #FF55FF55 Bob");
        lacks(looks.get(1), "Remove Bob?");
        lacks(lastLook(out), "Bob");
        assertFalse(game.friendsFile().contains("Bob"));
    }

    @Test
    void onAnIncomingRowTheTickAcceptsAndTheCrossDenies() throws Exception {
        Game game = new Game(dir);
        // Eve's request is accepted with ✔. Fay's request arrives later and is denied with ✖ after
        // the Incoming tab is clicked again.
        List<String> out = game.play("connect Srv", "whisper Eve #BM_REQ#Eve", "key K", "click 479 187", "wait 1000",
                "click 650 225", "whisper Fay #BM_REQ#Fay", "click 479 187", "wait 1000", "click 670 225", "wait 500", "look");
        has(out, "[server] /msg Eve #BM_ACC#Alice", "[server] /msg Fay #BM_DEN#Alice");
        // Both incoming rows must be gone, so no row text is left at x 305.
        lacks(lastLook(out), "text 305 ");
        assertTrue(game.friendsFile().contains("\"Eve\""));
        assertFalse(game.friendsFile().contains("Fay"));
    }

    @Test
    void onAnOutgoingRowTheCrossOnlyDropsTheRequest() throws Exception {
        // The cross on an outgoing row must drop Zed's request without any answer whispered to
        // him.
        List<String> out = new Game(dir).play("connect Srv", "chat .friend add Zed", "key K", "click 632 187",
                "wait 1000", "click 670 225", "wait 500", "look");
        lacks(lastLook(out), "text 305 ");
        // No deny whisper may be sent for an outgoing request.
        lacks(out, "#BM_DEN#");
    }
}
