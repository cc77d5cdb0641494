/*
 * Checks the HUD overlays: the "is online" notification's fade, position and display time, the
 * effect of the settings file on those, the clearing of queued notifications on disconnect, and
 * the server line at the top left. Notification alpha is read from the colour of the text line in
 * each look and compared against points in time along the default 3 s and a 2 s display time.
 */
package com.selreren.buddymod;

import static com.selreren.buddymod.Game.has;
import static com.selreren.buddymod.Game.lacks;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test gets its own folder, so notification settings apply only where a test writes them.
 */
class HudTest {
    @TempDir
    Path dir;

    /** The alpha of each look's "Bob is online" text at x, or -1 where it is not drawn. */
    private static List<Integer> onlineAlphas(List<String> out, int x) {
        // The alpha is the first two hex digits of the ARGB colour of a line at the given x and y
        // 16.
        Pattern text = Pattern.compile("text " + x + " 16 #([0-9A-F]{2})FFFFFF Bob is online");
        // Each look yields the alpha of its first match as 0–255, or -1 when the look has no such
        // line.
        return Game.looks(out).stream().map(look -> look.stream().map(text::matcher).filter(Matcher::matches)
                .map(m -> Integer.parseInt(m.group(1), 16)).findFirst().orElse(-1)).toList();
    }

    @Test
    void aFriendEnteringTheTabListFadesInAndOutAtTheRightAndIsGoneAfterTheSetTime() throws Exception {
        // Alice is the player, so making her a friend must not notify her of herself. The looks
        // fall at 150, 1550, 2750 and 3250 ms after Bob joins.
        List<String> out = new Game(dir).play("connect Srv", "chat .friend forceadd Bob", "chat .friend forceadd Alice",
                "join Bob", "wait 150", "look", "wait 1400", "look", "wait 1200", "look", "wait 500", "look");
        // x 862 is where the text sits on the right side.
        List<Integer> alphas = onlineAlphas(out, 862);
        // At 150 ms the text is still fading in.
        assertTrue(alphas.get(0) > 0 && alphas.get(0) < 255, alphas::toString);
        assertEquals(255, alphas.get(1));
        // At 2750 ms, near the end of the default 3 s, it is fading out.
        assertTrue(alphas.get(2) > 0 && alphas.get(2) < 255, alphas::toString);
        // At 3250 ms it is gone.
        assertEquals(-1, alphas.get(3));
        lacks(out, "Alice is online");
        // Drawn once a frame, over the whole HUD.
        assertEquals(1, Game.looks(out).get(1).stream().filter(l -> l.endsWith("Bob is online")).count());
    }

    @Test
    void theSideAndTimeComeFromTheSettingsAndDisconnectClearsTheQueue() throws Exception {
        Game game = new Game(dir);
        // Left side (x 20) and a display time of 2 s.
        game.writeSettings("{\"notificationsTopRight\": false, \"notificationTime\": 2}");
        // The looks fall at 1000 ms and 2400 ms after Bob joins; the Zed request queues a
        // notification, and the disconnect comes before it is shown.
        List<String> out = game.play("connect Srv", "chat .friend forceadd Bob", "join Bob", "wait 1000", "look",
                "wait 1400", "look", "chat .friend add Zed", "disconnect", "connect Srv", "wait 500", "look");
        // Full alpha at 1000 ms, gone by 2400 ms, and nothing after reconnecting.
        assertEquals(List.of(255, -1, -1), onlineAlphas(out, 20));
        lacks(out, "Friend request sent to Zed");
    }

    @Test
    void theHudLineShowsTheServerOrSingleplayer() throws Exception {
        List<String> out = new Game(dir).play("connect Srv", "wait 20", "look", "singleplayer", "wait 20", "look");
        // The first look must hold exactly one Server line, naming Srv.
        assertEquals(List.of("text 10 10 #00AAAAAA Server: Srv"), Game.looks(out).get(0).stream().filter(l -> l.contains("Server")).toList());
        has(out, "text 10 10 #00AAAAAA Server: Singleplayer");
    }
}
