package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static com.selreren.buddymod.Game.hasMatch;
import static com.selreren.buddymod.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A friend's note screen, opened by a click on his row (400,225): note area (300,280), Save
 * (300,375), chat input (500,375), >> (670,375); chat lines from (465,175), 16 px a line.
 */
class FriendNoteScreenTest {
    private static final String OPEN = "click 400 225";

    @TempDir
    Path dir;

    @Test
    void aClickOnAFriendRowShowsHisDateAndServerAndSaveKeepsTheNoteAndFadesBack() throws Exception {
        Game game = new Game(dir);
        List<String> out = game.play("connect Srv", "chat .friend forceadd Bob", "key K", "wait 1000", OPEN,
                "wait 300", "look", "click 300 280", "type met at spawn", "click 300 375", "wait 50", "look", "wait 500", "look");
        List<List<String>> looks = Game.looks(out);
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        has(looks.get(0), "screen FriendNoteScreen", "text 280 185 #00FFFFFF {#AAAAAA}Friends since",
                "text 280 197 #00FFFFFF " + today, "text 280 227 #00FFFFFF Srv");
        has(looks.get(1), "screen FriendNoteScreen");
        has(looks.get(2), "screen FriendScreen");
        assertTrue(game.friendsFile().contains("\"note\": \"met at spawn\""), game.friendsFile());
    }

    @Test
    void theHistoryIsShownAndSendAddsAHiddenMessageButNotABlankOne() throws Exception {
        List<String> out = new Game(dir).play("connect Srv", "chat .friend forceadd Bob", "whisper Bob #BM_MSG#Bob|hi",
                "key K", "wait 1000", OPEN, "click 670 375", "click 500 375", "type hello", "click 670 375",
                "wait 1000", "look", "key ESCAPE", "wait 500", "look");
        assertEquals(List.of("[server] /msg Bob #BM_MSG#Alice|hello"), out.stream().filter(l -> l.startsWith("[server]")).toList());
        List<List<String>> looks = Game.looks(out);
        // The view eases to the top from far below it, and stands within a pixel of it.
        hasMatch(looks.get(0), "text 465 17[45] #00FFFFFF §eBob: §fhi");
        hasMatch(looks.get(0), "text 465 19[01] #00FFFFFF §aYou: §fhello");
        has(looks.get(1), "screen FriendScreen");
    }

    @Test
    void aLongHistoryScrollsByTheWheelAndByDraggingTheBar() throws Exception {
        List<String> lines = new ArrayList<>(List.of("connect Srv", "chat .friend forceadd Bob"));
        for (int i = 10; i < 40; i++) lines.add("whisper Bob #BM_MSG#Bob|m" + i);
        lines.addAll(List.of("key K", "wait 1000", OPEN, "wait 1000", "look", "scroll 560 250 -5", "wait 1000", "look",
                "press 678 200", "drag 678 237", "release 678 237", "wait 1000", "look"));
        List<List<String>> looks = Game.looks(new Game(dir).play(lines.toArray(String[]::new)));
        hasMatch(looks.get(0), "text 465 17[45] #00FFFFFF §eBob: §fm10");
        // 100 px down by the wheel: m16 is the top line; the drag of 37 px moves 37/185 of the 305 px range.
        has(looks.get(1), "text 465 171 #00FFFFFF §eBob: §fm16");
        lacks(looks.get(1), "§fm15");
        has(looks.get(2), "text 465 174 #00FFFFFF §eBob: §fm20");
        lacks(looks.get(2), "§fm19");
    }
}
