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
    void theHistoryIsShownAndSendAddsAHiddenMessageButNotABlankOneAndShowsItAtTheBottom() throws Exception {
        List<String> lines = new ArrayList<>(List.of("connect Srv", "chat .friend forceadd Bob"));
        for (int i = 10; i < 21; i++) lines.add("whisper Bob #BM_MSG#Bob|m" + i);
        lines.addAll(List.of("key K", "wait 1000", OPEN, "click 670 375", "click 500 375", "type hello", "click 670 375",
                "wait 1000", "look", "key ESCAPE", "wait 500", "look"));
        List<String> out = new Game(dir).play(lines.toArray(String[]::new));
        assertEquals(List.of("[server] /msg Bob #BM_MSG#Alice|hello"), out.stream().filter(l -> l.startsWith("[server]")).toList());
        List<List<String>> looks = Game.looks(out);
        // Eleven lines fit the box; the sent twelfth scrolls it by 17 px and stands whole at the bottom.
        hasMatch(looks.get(0), "text 465 33[34] #00FFFFFF §aYou: §fhello");
        lacks(looks.get(0), "§fm10");
        has(looks.get(1), "screen FriendScreen");
    }

    @Test
    void aLongHistoryOpensAtTheNewestAndScrollsByTheWheelAndByDraggingTheBar() throws Exception {
        List<String> lines = new ArrayList<>(List.of("connect Srv", "chat .friend forceadd Bob"));
        for (int i = 10; i < 40; i++) lines.add("whisper Bob #BM_MSG#Bob|m" + i);
        lines.addAll(List.of("key K", "wait 1000", OPEN, "wait 100", "look", "scroll 560 250 5", "wait 1000", "look",
                "press 678 200", "drag 678 237", "release 678 237", "wait 1000", "look"));
        List<List<String>> looks = Game.looks(new Game(dir).play(lines.toArray(String[]::new)));
        // At once the newest line stands at the bottom of the 305 px range, and the thumb at the end of its track.
        has(looks.get(0), "text 465 174 #00FFFFFF §eBob: §fm29", "text 465 334 #00FFFFFF §eBob: §fm39",
                "fill 674 285 678 353 #FF666666");
        lacks(looks.get(0), "§fm28");
        // 100 px up by the wheel: m23 is the top line; the drag of 37 px moves 37/185 of the range back down.
        // The eased view stands within a pixel of its target.
        hasMatch(looks.get(1), "text 465 17[78] #00FFFFFF §eBob: §fm23");
        lacks(looks.get(1), "§fm22");
        hasMatch(looks.get(2), "text 465 18[01] #00FFFFFF §eBob: §fm27");
        lacks(looks.get(2), "§fm26");
    }
}
