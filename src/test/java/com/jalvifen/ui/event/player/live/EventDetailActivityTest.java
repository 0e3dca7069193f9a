/*
 * Builds EventDetailActivity from a bare intent and checks its single Scoring Summary tab. That
 * tab is a LivePlayFragment that loads the college-football play-by-play stub for game 401056699,
 * shows the scoring table and drives, and opens a video's streaming link. The stub is served with
 * the first video's source entry removed.
 */
package com.jalvifen.ui.event.player.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvifen.AppTest;

import jacky.nfl.stream.R;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A tall screen, so the fragment's lists lay out all rows.
 */
@Config(qualifiers = "h2000dp")
public class EventDetailActivityTest extends AppTest {

    @Test
    public void scoringSummaryTabShowsTheGamePage() throws Exception {
        // The first video has no source entry.
        server.override("/college-football/playbyplay", new String(Files.readAllBytes(Paths.get("stubs/www/college-football/playbyplay")),
                "UTF-8").replace("\"source\":{\"href\":\"http://video.sportsfeed.example/clip-6.mp4\"},", ""));
        EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class,
                new Intent(app(), EventDetailActivity.class)).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("Scoring Summary", tabs.getTabAt(0).getText().toString());
        Fragment page = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page instanceof LivePlayFragment);

        View plays = page.getView().findViewById(R.id.rvPlays);
        // "Touchdown" in the play list shows the answer has been bound.
        idleUntil(() -> texts(plays).contains("Touchdown"));
        // count drops the query, so the full path with the game id is checked here.
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().equals("/college-football/playbyplay?gameId=401056699")));
        String all = texts(page.getView());
        // Each team row lists four quarters, then its total twice: Rams 0+14+7+3=24, Techs
        // 10+3+0+7=20.
        assertTrue(all, all.contains("Rams\n(3-1,2-0)\n0\n14\n7\n3\n24\n24\nTechs\n(2-2,1-1)\n10\n3\n0\n7\n20\n20\n"
                + "Rams rally in the second quarter\nTechs kick a 52-yard field goal\n"
                + "Field Goal\n5 plays, 30 yards, 2:10\n4th & 5 at NS 34\nA. Roe 52 yard field goal is GOOD\n"));

        // The link is picked at random, so the video is tapped 20 times: each opens its streaming link.
        View video = ((RecyclerView) page.getView().findViewById(R.id.rvVideos)).getChildAt(0);
        // With only a streaming link left, every one of the 20 random picks must open it.
        for (int i = 0; i < 20; i++) {
            video.performClick();
            assertEquals("http://video.sportsfeed.example/watch/clip-6", shadowOf(activity).getNextStartedActivity().getDataString());
        }
    }
}
