/*
 * Robolectric tests for the scoreboard fragment that open it as the score tab, or as tab "0" of
 * the live-events list, against stubbed scoreboard pages that carry JSON inside a script
 * assignment. They check the rendered row text, the request paths chosen by the season and week
 * spinners, which link groups live events get by slot, the intents the link buttons start, and the
 * no-data and error states. page and ev build minimal pages for the cases. row scrolls and idles
 * so a bound holder exists. Expected strings read each text view's content followed by a newline.
 */
package com.jalvifen.ui.scoreboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.jalvifen.AppTest;
import com.jalvifen.adapter.CommonHolder;
import com.jalvifen.databinding.ItemScoreBinding;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.ui.event.player.live.PlayByPlayActivity;
import com.jalvifen.ui.event.player.live.finalgame.PlayByPlayFinalActivity;
import com.jalvifen.ui.main.MainActivity;
import com.jalvifen.ui.player.mx.VideoPlayerActivity;
import com.jalvifen.ui.player.youtube.YoutubeConfig;
import com.jalvifen.ui.player.youtube.ui.YouTubePlayerAppCompatActivity;
import com.jalvifen.utils.ObjectCache;
import com.jalvifen.widget.AppSpinner;

import jacky.nfl.stream.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ScoreFragmentTest extends AppTest {
    /**
     * Week requests append year/Y/seasontype/T/week/W; counting a full path shows which week was
     * asked for.
     */
    private static final String WEEKS = "/nfl/scoreboard/_/year/";

    @Test
    public void scoreboardRowsAndFinalPlayByPlay() {
        // Cleared first, so the assertion after the click shows that the click stored the event.
        PlayByPlayFinalActivity.event = null;
        MainActivity activity = scoresTab();
        // position_week 2 selects "Week 1", whose page the list shows.
        idleUntil(() -> texts(list(activity)).contains("Summit Stags"));
        ItemScoreBinding fin = row(activity, 0);
        // The final row lists status, period headers 1 to 4, each team with its records and group,
        // its period scores and its total. The marker follows only the larger total, 27 against
        // 13.
        assertEquals("Final\n1\n2\n3\n4\nSummit Stags\n(1-0,1-0 West)\n3\n7\n7\n10\n27\u25c0\n"
                + "Capital Owls\n(0-1,0-1 West)\n7\n0\n3\n3\n13\nT\nPlay by play\n", texts(fin.getRoot()));
        // A scheduled row has no period or score lines and ends with its broadcast line.
        assertEquals("Mon, 8:15 PM\nDesert Suns\n(0-0,0-0 West)\nCoast Sharks\n(0-0,0-0 West)\nSFN/Sportsfeed 2\n",
                texts(row(activity, 2).getRoot()));

        // Play by play on a finished row starts PlayByPlayFinalActivity with the event id as an
        // extra and also puts the event in its static field.
        row(activity, 0).btnPlayByPlay.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayByPlayFinalActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("900201", started.getStringExtra("ID_EVENT"));
        assertEquals("900201", PlayByPlayFinalActivity.event.id);
    }

    @Test
    public void seasonAndWeekFiltersLoadTheChosenWeek() {
        MainActivity activity = scoresTab();
        idleUntil(() -> texts(list(activity)).contains("Summit Stags"));
        // As the assertions read them, spinnerWeek holds the three years and spinnerYear the five
        // week entries, with position 2, Week 1, selected.
        AppSpinner seasons = activity.findViewById(R.id.spinnerWeek);
        AppSpinner weeks = activity.findViewById(R.id.spinnerYear);
        assertEquals("3 2026 2025 2024", seasons.getCount() + " " + seasons.getItemText(0) + " "
                + seasons.getItemText(1) + " " + seasons.getItemText(2));
        assertEquals("5 Hall of Fame Preseason Week 1 Week 3 2", weeks.getCount() + " " + weeks.getItemText(0)
                + " " + weeks.getItemText(1) + " " + weeks.getItemText(4) + " " + weeks.getSelectedItemPosition());

        // Entry 3 asks for week 2 of season type 2, exactly once.
        weeks.setSelection(3);
        idleUntil(() -> texts(list(activity)).contains("2nd 2:05"));
        assertEquals(1, server.count(WEEKS + "2026/seasontype/2/week/2"));
        // A preseason entry takes its calendar's value as season type; a new season keeps the week.
        weeks.setSelection(1);
        idleUntil(() -> server.count(WEEKS + "2026/seasontype/1/week/2") == 1);
        // Changing the year to 2025 keeps season type 1 and week 2 from the entry chosen last.
        seasons.setSelection(1);
        idleUntil(() -> server.count(WEEKS + "2025/seasontype/1/week/2") == 1);
    }

    @Test
    public void liveEventsTakeLinkGroupsBySlot() throws Exception {
        server.override("/nfl/scoreboard", page(ev("A", "1st") + "," + ev("F", "Final") + "," + ev("C", "2nd")
                + "," + ev("D", "3rd") + "," + ev("E", "4th")));
        // Slots after positionScore [1,0]: F, A, C, D, E. link_1 3: F, A, C take link.json groups 0-2
        // (C's is finished); D takes link2.json group 0; E is past link_2 4.
        MainActivity activity = eventTab(appInfo().replace("\"link_1\": 2", "\"link_1\": 3"));
        // F and C are dropped, leaving A and D with their groups' buttons and E showing only
        // Updating....
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals("1st\nA\nX\nSD Server\nWeb Stream\nLink stream ...\n", texts(row(activity, 0).getRoot()));
        assertEquals("3rd\nD\nX\nServer 1\nServer 2\nLink stream ...\n", texts(row(activity, 1).getRoot()));
        assertEquals("4th\nE\nX\nUpdating...\n", texts(row(activity, 2).getRoot()));
    }

    @Test
    public void linkButtonsOpenTheirPlayers() throws Exception {
        // Cleared so the key seen by the player can only come from the served app info.
        YoutubeConfig.developerKey = null;
        MainActivity activity = eventTab(appInfo().replace("\"develop_key_youtube\": \"\"", "\"develop_key_youtube\": \"yt-key\""));
        ItemScoreBinding live = row(activity, 0);
        assertEquals("River Kings", live.tvHomeName.getText().toString());

        // HD Server on the first live row starts the video player with the stream URL in LINK;
        // Play by play starts PlayByPlayActivity with the event id.
        Intent mx = click(activity, live, "HD Server");
        assertEquals(VideoPlayerActivity.class.getName(), mx.getComponent().getClassName());
        assertEquals("http://stream.sportsfeed.example/live/hd-1.m3u8", mx.getStringExtra("LINK"));
        Intent play = click(activity, live, "Play by play");
        assertEquals(PlayByPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("900102", play.getStringExtra("ID_EVENT"));
        // Server 2 on the second row opens its URL with a plain VIEW intent.
        Intent web = click(activity, row(activity, 1), "Server 2");
        assertEquals(Intent.ACTION_VIEW + " http://stream.sportsfeed.example/watch/s2", web.getAction() + " " + web.getData());

        Intent youtube = click(activity, row(activity, 0), "Highlights");
        assertEquals(YouTubePlayerAppCompatActivity.class.getName(), youtube.getComponent().getClassName());
        // The player activity is built from the started intent and idled, so its first fragment
        // exists and shows the key and video id from app info.
        YouTubePlayerAppCompatActivity player = Robolectric.buildActivity(YouTubePlayerAppCompatActivity.class, youtube).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        YouTubePlayerSupportFragment fragment = (YouTubePlayerSupportFragment) player.getSupportFragmentManager().getFragments().get(0);
        assertEquals("yt-key YouTube video: SampleClip01\n", fragment.getDeveloperKey() + " " + texts(fragment.getView()));
    }

    @Test
    public void overtimeTieAndRecordsWithoutGroup() {
        // Five linescores make quarters plus overtime: H scores 3+0+7+0+0 and V 0+0+7+0+3, both
        // 10. The row adds an OT header, and the tie gets no marker.
        String team = "{\"team\":{\"displayName\":\"%s\"},\"records\":[{\"summary\":\"%s\"}],\"linescores\":"
                + "[{\"value\":%d},{\"value\":0},{\"value\":7},{\"value\":0},{\"value\":%d}]}";
        String body = page("{\"id\":\"o\",\"status\":{\"type\":{\"shortDetail\":\"Final/OT\"}},\"competitions\":[{\"competitors\":["
                + String.format(team, "H", "1-1", 3, 0) + "," + String.format(team, "V", "2-0", 0, 3) + "]}]}");
        // Both the plain path and the week 3 path serve this page; the wait needs the week 3
        // request before rows are read.
        server.override("/nfl/scoreboard", body);
        server.override(WEEKS + "2026/seasontype/2/week/3", body);
        MainActivity activity = scoresTab();
        idleUntil(() -> server.count(WEEKS + "2026/seasontype/2/week/3") > 0 && texts(list(activity)).contains("OT"));
        assertEquals("Final/OT\n1\n2\n3\n4\nOT\nH\n(1-1)\n3\n0\n7\n0\n0\n10\nV\n(2-0)\n0\n0\n7\n0\n3\n10\nPlay by play\n",
                texts(row(activity, 0).getRoot()));
    }

    @Test
    public void groupedRowWithFewRecordsAndNoBroadcastNames() {
        // Teams without linescores show no period lines, and a single record shows without the
        // group, as "(1-0)". An empty broadcast names list adds no line.
        String team = "{\"team\":{\"displayName\":\"%s\"},\"records\":[{\"summary\":\"%s\"}]}";
        String body = page("{\"id\":\"g\",\"status\":{\"type\":{\"shortDetail\":\"Sun, 1:00 PM\"}},\"competitions\":[{"
                + "\"groups\":{\"shortName\":\"West\"},\"broadcasts\":[{\"names\":[]}],\"competitors\":["
                + String.format(team, "H", "1-0") + "," + String.format(team, "V", "0-1") + "]}]}");
        server.override("/nfl/scoreboard", body);
        server.override(WEEKS + "2026/seasontype/2/week/3", body);
        MainActivity activity = scoresTab();
        idleUntil(() -> server.count(WEEKS + "2026/seasontype/2/week/3") > 0 && texts(list(activity)).contains("Sun, 1:00 PM"));
        assertEquals("Sun, 1:00 PM\nH\n(1-0)\nV\n(0-1)\n", texts(row(activity, 0).getRoot()));
    }

    @Test
    public void withoutAnyAppInfoTheScoreboardShowsNoData() {
        // With both app-info files answered 404, the tab still loads the scoreboard and then shows
        // No data.
        server.override("/file/examplebucket/nfl/appinfo.json", new MockResponse().setResponseCode(404));
        server.override("/file/sample-bucket/nfl/appinfo.json", new MockResponse().setResponseCode(404));
        MainActivity activity = scoresTab();
        idleUntil(() -> server.count("/nfl/scoreboard") > 0 && texts(activity.getCurrentFragment().getView()).contains("No data"));
    }

    @Test
    public void slotPastTheLastEventListsThatEventLast() {
        // With positionScore 7 past the three events, F is dropped: C is listed first with link
        // buttons, and A comes last with only Updating....
        server.override("/nfl/scoreboard", page(ev("A", "1st") + "," + ev("F", "Final") + "," + ev("C", "2nd")));
        MainActivity activity = eventTab(appInfo().replace("\"positionScore\": [1, 0]", "\"positionScore\": [7, 0]"));
        assertEquals(2, list(activity).getAdapter().getItemCount());
        assertTrue(texts(row(activity, 0).getRoot()).startsWith("2nd\nC\nX\n"));
        assertEquals("1st\nA\nX\nUpdating...\n", texts(row(activity, 1).getRoot()));
    }

    @Test
    public void firstEventWithoutCompetitionsShowsNoData() {
        // The first event has no competitions, so nothing is shown, not even the valid second
        // event, and the list has no rows.
        String body = page("{\"id\":\"x\",\"status\":{\"type\":{\"shortDetail\":\"1st\"}}}," + ev("B", "2nd"));
        server.override("/nfl/scoreboard", body);
        server.override(WEEKS + "2026/seasontype/2/week/3", body);
        MainActivity activity = scoresTab();
        idleUntil(() -> server.count(WEEKS + "2026/seasontype/2/week/3") > 0 && texts(activity.getCurrentFragment().getView()).contains("No data"));
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void rowsReusedForAnotherWeekShowOnlyTheirOwnTotals() {
        // Four linescores per team: the finished row's home total is 7+7+0+7 = 21.
        String team = "{\"team\":{\"displayName\":\"%s\"},\"linescores\":[{\"value\":%d},{\"value\":%d},{\"value\":0},{\"value\":%d}]}";
        server.override(WEEKS + "2026/seasontype/2/week/2", page(ev("S", "Sun, 1:00 PM") + ",{\"id\":\"z\",\"status\":{\"type\":"
                + "{\"shortDetail\":\"Final\"}},\"competitions\":[{\"competitors\":[" + String.format(team, "H", 7, 7, 7) + ","
                + String.format(team, "V", 0, 0, 0) + "]}]}"));
        MainActivity activity = scoresTab();
        idleUntil(() -> texts(list(activity)).contains("Summit Stags"));
        ((AppSpinner) activity.findViewById(R.id.spinnerYear)).setSelection(3);
        idleUntil(() -> texts(list(activity)).contains("Sun, 1:00 PM"));
        ItemScoreBinding scheduled = row(activity, 0);
        // The scheduled row comes first, and its totals read empty even though the same holders
        // showed week 1 totals before.
        assertEquals("", texts(scheduled.tvHomeTotal) + texts(scheduled.tvAwayTotal));
        ItemScoreBinding shutout = row(activity, 1);
        assertEquals("1\n2\n3\n4\n7\n7\n0\n7\n21\u25c0\n", texts(shutout.layoutPeriods) + texts(shutout.layoutHomeScores)
                + texts(shutout.tvHomeTotal) + texts(shutout.tvAwayTotal));
    }

    @Test
    public void weekTheParserCannotReadShowsErrorWithoutOldRows() {
        MainActivity activity = scoresTab();
        idleUntil(() -> texts(list(activity)).contains("Summit Stags"));
        // The data marker with the data cut off: the parser gives no result.
        server.override(WEEKS + "2026/seasontype/2/week/3", "<script>window.espn.scoreboardData;if</script>");
        AppSpinner weeks = activity.findViewById(R.id.spinnerYear);
        // Entry 4 asks for week 3, now answered by the cut page; the error shows and the week 1
        // rows are cleared.
        weeks.setSelection(4);
        idleUntil(() -> texts(activity.getCurrentFragment().getView()).contains("Error loading data"));
        assertEquals("", texts(list(activity)));
        // Going back to Week 1 loads its rows again, so the failed week leaves the list usable.
        weeks.setSelection(2);
        idleUntil(() -> texts(list(activity)).contains("Summit Stags"));
    }

    /**
     * The click is not idled here; the wait runs the posted work until the score fragment is
     * current.
     */
    private MainActivity scoresTab() {
        MainActivity activity = launch().get();
        activity.findViewById(R.id.navigation_score).performClick();
        idleUntil(() -> activity.getCurrentFragment() instanceof ScoreFragment);
        return activity;
    }

    /** A start that caches app info with eventEspn, then the next start, whose tab "0" lists live events. */
    private MainActivity eventTab(String info) {
        // Sets eventEspn in the stub's text and serves the same info at every app-info path, so
        // whichever path the app asks answers alike.
        info = info.replace("\"eventEspn\": false", "\"eventEspn\": true");
        for (String path : new String[] {"/file/examplebucket/nfl/appinfo.json", "/file/sample-bucket/nfl/appinfo.json", "/bucket/appinfo.json"}) {
            server.override(path, info);
        }
        launch();
        // Waits until the first start has cached the info, since the next start reads the cache to
        // choose tab "0"'s content.
        idleUntil(() -> {
            AppInfoResponse cached = ObjectCache.get(app(), AppInfoResponse.class.getName(), AppInfoResponse.class);
            return cached != null && cached.eventEspn;
        });
        // The next start loads the list twice at once (initData, onResume), and the two loads share
        // the fragment's slot list; they wait on the second link list until returning to the
        // screen loads it once more, alone.
        String links = "/file/sample-bucket/nfl/link2.json";
        // NO_RESPONSE holds both concurrent requests open until the wait sees two of them; the
        // real stub is then served for the load that pause and resume start.
        server.override(links, new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        ActivityController<MainActivity> controller = launch();
        idleUntil(() -> server.count(links) == 2);
        server.override(links, read("stubs/www" + links));
        controller.pause().resume();
        MainActivity activity = controller.get();
        idleUntil(() -> activity.getCurrentFragment() instanceof ScoreFragment && list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Paths are relative to the working directory, so tests must run from the module root.
     */
    private static String appInfo() {
        return read("stubs/www/file/sample-bucket/nfl/appinfo.json");
    }

    /**
     * An unreadable file raises AssertionError with the cause, failing the test instead of forcing
     * throws clauses.
     */
    private static String read(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds the script assignment the parser looks for: one calendar with value 2 and entries W1
     * to W3, then the given events, and after them the settings assignment.
     */
    private static String page(String events) {
        return "<script>window.espn.scoreboardData = {\"leagues\":[{\"calendar\":[{\"value\":\"2\",\"entries\":["
                + "{\"label\":\"W1\",\"value\":\"1\"},{\"label\":\"W2\",\"value\":\"2\"},{\"label\":\"W3\",\"value\":\"3\"}]}]}],"
                + "\"events\":[" + events + "]};window.espn.scoreboardSettings = {};</script>";
    }

    /**
     * A minimal event whose id and home team are the name and whose away team is X, with no
     * scores, records or broadcasts.
     */
    private static String ev(String name, String status) {
        return "{\"id\":\"" + name + "\",\"status\":{\"type\":{\"shortDetail\":\"" + status + "\"}},\"competitions\":[{\"competitors\":["
                + "{\"team\":{\"displayName\":\"" + name + "\"}},{\"team\":{\"displayName\":\"X\"}}]}]}";
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.getCurrentFragment().getView().findViewById(R.id.swipeRefresh).findViewById(R.id.recyclerView);
    }

    /**
     * findViewHolderForAdapterPosition gives null for rows not laid out, so the list is scrolled
     * and the looper idled first.
     */
    private static ItemScoreBinding row(MainActivity activity, int position) {
        list(activity).scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (ItemScoreBinding) ((CommonHolder) list(activity).findViewHolderForAdapterPosition(position)).getBinding();
    }

    /**
     * Matches a link button whose whole text is the name, returns the intent its click started,
     * and fails listing the buttons when none matches.
     */
    private static Intent click(MainActivity activity, ItemScoreBinding row, String name) {
        ViewGroup links = row.layoutLinks;
        for (int i = 0; i < links.getChildCount(); i++) {
            View button = links.getChildAt(i);
            if (texts(button).equals(name + "\n")) {
                button.performClick();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no button " + name + " in " + texts(links));
    }
}
