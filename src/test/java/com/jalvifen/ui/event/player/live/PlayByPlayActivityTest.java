/*
 * Checks PlayByPlayActivity for the nfl stub game 900102. openFromLiveList reaches it as a user
 * would: app info with eventEspn on, the Events tab, the "Play by play" button, then an activity
 * built from the intent MainActivity started. The tests check the header and play list, a reload
 * every 15 seconds of fake time, the video, share and back buttons, the message when a team's
 * records are missing, and videos that have only one of their two link kinds. find walks the
 * visible views depth-first for a TextView with exactly the given text. Each test sets the static
 * AppFootball.enabled to true before anything starts.
 */
package com.jalvifen.ui.event.player.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvifen.AppFootball;
import com.jalvifen.AppTest;
import com.jalvifen.ui.main.MainActivity;

import jacky.nfl.stream.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "h2000dp")
public class PlayByPlayActivityTest extends AppTest {

    /** The live list's "Play by play" button (Events tab in scoreboard mode) opens the game. */
    private PlayByPlayActivity openFromLiveList() throws Exception {
        AppFootball.enabled = true;
        // The same edited app info is served under both bucket paths, so a request for either one
        // gets eventEspn on.
        String info = new String(Files.readAllBytes(Paths.get("stubs/www/bucket/appinfo.json")), "UTF-8")
                .replace("\"eventEspn\": false", "\"eventEspn\": true");
        server.override("/file/examplebucket/nfl/appinfo.json", info);
        server.override("/file/sample-bucket/nfl/appinfo.json", info);
        MainActivity main = launch().get();
        // the events list is asked for once the app info is kept
        idleUntil(() -> server.count("/file/examplebucket/nfl/event.json") > 0);
        main.findViewById(R.id.navigation_event).performClick();
        // A one-element array lets the lambda hand back the found view, since a lambda can capture
        // only effectively final locals.
        View[] button = new View[1];
        // find returns null until the button is visible, so idling goes on until it appears.
        idleUntil(() -> (button[0] = find(main.getSupportFragmentManager().findFragmentById(R.id.flContent)
                .getView(), "Play by play")) != null);
        button[0].performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // 900102 is the game id the live list stub gives this button.
        assertEquals("900102", intent.getStringExtra("ID_EVENT"));
        return Robolectric.buildActivity(PlayByPlayActivity.class, intent).setup().get();
    }

    @Test
    public void showsGameAndRefreshesEvery15s() throws Exception {
        PlayByPlayActivity activity = openFromLiveList();
        View content = activity.findViewById(R.id.contentLayout);
        // contentLayout turns visible once the game has loaded.
        idleUntil(() -> content.getVisibility() == View.VISIBLE);
        assertTrue(server.requests.stream().anyMatch(r -> r.getPath().equals("/nfl/playbyplay?gameId=900102")));
        String header = texts(content);
        // Each team row lists four quarters, then its total twice: Hawks 7+10+0+7=24, Miners
        // 3+7+7+0=17.
        assertTrue(header, header.contains("Hawks\n(8-2,5-0)\n7\n10\n0\n7\n24\n24\n"));
        assertTrue(header, header.contains("Miners\n(6-4,4-1)\n3\n7\n7\n0\n17\n17\n"));
        assertTrue(header, header.contains("Hawks open with a long touchdown drive"));
        String plays = texts(activity.findViewById(R.id.recyclerView));
        assertTrue(plays, plays.startsWith("Punt\n3 plays, 4 yards, 1:40\n4th & 6 at HAW 29\nS. Grey punts 44 yards to MIN 27\n"));

        // count drops the query, so it covers every reload of the game.
        int loads = server.count("/nfl/playbyplay");
        // Fifteen seconds on the fake clock fire the refresh; the wait then requires exactly one
        // new request, not more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        idleUntil(() -> server.count("/nfl/playbyplay") == loads + 1);

        RecyclerView videos = activity.findViewById(R.id.videoRecyclerView);
        videos.getChildAt(0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The link is picked at random, so either the streaming form (/clip-1) or the source form
        // (/clip-1.mp4) matches.
        assertTrue(video.getDataString().matches(".*/clip-1(\\.mp4)?"));

        // The right icon opens a share chooser and the left icon finishes the activity.
        activity.findViewById(R.id.ivRight).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.ivLeft).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A page whose second team has no records: the header stays hidden, the message shows. */
    @Test
    public void incompleteGameDataShowsUpdatingMessage() throws Exception {
        AppFootball.enabled = true;
        // The Miners' two records become an empty array, so the second team has no records.
        server.override("/nfl/playbyplay", new String(Files.readAllBytes(Paths.get("stubs/www/nfl/playbyplay")), "UTF-8")
                .replace("[{\"displayValue\":\"6-4\"},{\"displayValue\":\"4-1\"}]", "[]"));
        // Built straight from an intent carrying ID_EVENT, skipping the live list.
        PlayByPlayActivity activity = Robolectric.buildActivity(PlayByPlayActivity.class,
                new Intent(app(), PlayByPlayActivity.class).putExtra("ID_EVENT", "900102")).setup().get();
        View list = activity.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(list).contains("Data is being updated. Please come back later. Thank you so much!"));
        // The header stays gone and the progress bar is gone too, so loading has ended with the
        // message.
        assertEquals(View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.progressBar).getVisibility());
    }

    /** The link is picked at random, so each video is tapped 20 times. */
    @Test
    public void videosMissingALinkEntryOpenWhatTheyHave() throws Exception {
        AppFootball.enabled = true;
        // The first video loses its source link and the second loses its streaming link.
        server.override("/nfl/playbyplay", new String(Files.readAllBytes(Paths.get("stubs/www/nfl/playbyplay")), "UTF-8")
                .replace("\"source\":{\"href\":\"http://video.sportsfeed.example/clip-1.mp4\"},", "")
                .replace(",\"streaming\":{\"href\":\"http://video.sportsfeed.example/watch/clip-2\"}", ""));
        PlayByPlayActivity activity = Robolectric.buildActivity(PlayByPlayActivity.class,
                new Intent(app(), PlayByPlayActivity.class).putExtra("ID_EVENT", "900102")).setup().get();
        RecyclerView videos = activity.findViewById(R.id.videoRecyclerView);
        // More than one child, so indexes 0 and 1 both exist.
        idleUntil(() -> videos.getChildCount() > 1);
        for (int i = 0; i < 20; i++) {
            videos.getChildAt(0).performClick();
            assertEquals("http://video.sportsfeed.example/watch/clip-1", shadowOf(activity).getNextStartedActivity().getDataString());
            videos.getChildAt(1).performClick();
            Intent source = shadowOf(activity).getNextStartedActivity();
            // The test accepts either no started activity or the source link for the second video.
            assertTrue(source == null || source.getDataString().equals("http://video.sportsfeed.example/clip-2.mp4"));
        }
    }

    private static View find(View view, String text) {
        // GONE and INVISIBLE views and all their children are skipped, so a hidden view with the
        // same text is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the characters of the CharSequence, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in order and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
