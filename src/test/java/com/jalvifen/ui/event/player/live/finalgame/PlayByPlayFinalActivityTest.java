/*
 * Follows a finished game from the Scores tab into PlayByPlayFinalActivity. The test waits for the
 * score list to show Summit Stags with a visible btnPlayByPlay, taps it, checks the intent and the
 * static PlayByPlayFinalActivity.event, and builds the activity from that intent. It then checks
 * team records, quarter scores, highlights and drives, a reload after exactly six minutes of fake
 * time, and the share and back buttons. Last, it edits the shared static event and builds a second
 * activity to show a team with fewer than four records.
 */
package com.jalvifen.ui.event.player.live.finalgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jalvifen.AppFootball;
import com.jalvifen.AppTest;
import com.jalvifen.ui.main.MainActivity;

import jacky.nfl.stream.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
public class PlayByPlayFinalActivityTest extends AppTest {

    @Test
    public void scoresTabFinalGameShowsDrivesAndRefreshesEvery6min() {
        AppFootball.enabled = true;
        // Cleared first, so the check after the tap proves the tap set it, not an earlier test.
        PlayByPlayFinalActivity.event = null;
        MainActivity main = launch().get();
        main.findViewById(R.id.navigation_score).performClick();
        View[] button = new View[1];
        // The fragment's view is read again on each pass, because the content may change after the
        // tab switch.
        idleUntil(() -> {
            View list = main.getSupportFragmentManager().findFragmentById(R.id.flContent).getView();
            button[0] = list.findViewById(R.id.btnPlayByPlay);
            return texts(list).contains("Summit Stags") && button[0].getVisibility() == View.VISIBLE;
        });
        button[0].performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("900201", intent.getStringExtra("ID_EVENT"));
        assertEquals("900201", PlayByPlayFinalActivity.event.id);

        PlayByPlayFinalActivity activity = Robolectric.buildActivity(PlayByPlayFinalActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.contentLayout);
        idleUntil(() -> content.getVisibility() == View.VISIBLE);
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().equals("/nfl/playbyplay?gameId=900201")));
        String header = texts(content);
        // Each team row lists four quarters, then its total twice: Stags 3+7+7+10=27 and Owls
        // 7+0+3+3=13.
        assertTrue(header, header.contains("Summit Stags\n(1-0,1-0 West)\n3\n7\n7\n10\n27\n27\n"));
        // the second team's suffix is its own fourth record
        assertTrue(header, header.contains("Capital Owls\n(0-1,0-1 West)\n7\n0\n3\n3\n13\n13\n"));
        assertTrue(header, header.endsWith("Hawks vs Miners: full highlights\nSuns hold off Sharks\n"));
        String plays = texts(activity.findViewById(R.id.recyclerView));
        assertTrue(plays, plays.startsWith("Touchdown\n8 plays, 75 yards, 4:12\n1st & 10 at HAW 25\n"
                + "J. Carver pass short right to T. Lind for 12 yards\n3rd & 2 at MIN 9\n"));

        int loads = server.count("/nfl/playbyplay");
        // After 359 seconds there is no reload yet; one more second reaches 360 seconds (six
        // minutes), and exactly one request follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(359));
        assertEquals(loads, server.count("/nfl/playbyplay"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> server.count("/nfl/playbyplay") == loads + 1);

        activity.findViewById(R.id.ivRight).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.ivLeft).performClick();
        assertTrue(activity.isFinishing());

        // A first team with fewer than four records shows its overall record alone.
        PlayByPlayFinalActivity.event.competitions.get(0).competitors.get(0).records.subList(1, 4).clear();
        View other = Robolectric.buildActivity(PlayByPlayFinalActivity.class, intent).setup().get().findViewById(R.id.contentLayout);
        idleUntil(() -> other.getVisibility() == View.VISIBLE);
        assertTrue(texts(other), texts(other).contains("Summit Stags\n(1-0)\n"));
    }
}
