/*
 * Robolectric tests that open the Standings tab of MainActivity and check what its fragment shows
 * for HTML pages served by the mock server from AppTest. Each test first overrides server paths,
 * often with pages built by page() and team(). It then opens the tab with openTab, reads the
 * rendered list through rows() and taps spinners with choose(). It waits with idleUntil on request
 * counts, on adapter size or on view visibility. openTab sets the shared fields, so every helper
 * that reads tab needs it to have run first.
 */
package com.jalvifen.ui.standing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvifen.AppTest;
import com.jalvifen.ui.main.MainActivity;

import jacky.nfl.stream.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class StandingFragmentTest extends AppTest {
    /**
     * Markup placed ahead of the data script in every page built by page().
     */
    private static final String HEAD = "<div role=\"tablist\"><ul><li>Division</li><li>Conference</li></ul></div>"
            + "<select id=\"seasonType\"><option>Regular Season</option><option>Preseason</option></select>"
            + "<select id=\"season\"><option>2026</option><option>2025</option></select>";
    /**
     * Kept so a test can pause and resume the activity to make the tab load again.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Root view of the StandingFragment, set by openTab and read by every view helper.
     */
    private View tab;

    @Before
    public void silenceFirstSelection() {
        // The first table selects each spinner's first item, which asks for this page three times;
        // it never answers here, so every table seen comes from the page a test names.
        server.override("/standings/division/2026/REG", new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
    }

    @Test
    public void standingsPageShowsSectionsInFixedOrder() {
        // No override here, so the rows come from the server's default /standings page.
        openTab();
        assertEquals("NFC West Team|Harbor Hawks 9 3 0.75|Mesa Miners 6 6 0.5|Summit Stags 3 9 0.25|"
                + "NFC East Team|River Kings 7 5 0.583|Capital Owls 4 8 0.333|"
                + "AFC West Team|Desert Suns 10 2 0.833|Coast Sharks 1 11 0.083|"
                + "AFC South Team|Canyon Bolts 8 4 0.667|Bayou Gators 5 7 0.417|Delta Herons 2 10 0.167|", rows());
    }

    @Test
    public void choosingFiltersRequestsThatPage() {
        // Set before opening, so the page already exists when the third filter change asks for it.
        server.override("/standings/conference/2024/PRE", page(team("Lake Loons", "AMERICAN", "AFC_EAST", 1)));
        openTab();
        // Year, group and season, in that order, are the texts under the spinners' shared parent.
        assertEquals("2026\nDivision\nRegular Season\n", texts((View) tab.findViewById(R.id.yearSpinner).getParent()));
        choose(R.id.groupSpinner, 1);
        // Group item 1 switches the path from division to conference.
        idleUntil(() -> server.count("/standings/conference/2026/REG") == 1);
        choose(R.id.yearSpinner, 2);
        // Year item 2 gives 2024, so the path becomes conference/2024/REG.
        idleUntil(() -> server.count("/standings/conference/2024/REG") == 1);
        choose(R.id.seasonSpinner, 1);
        idleUntil(() -> rows().startsWith("AFC East Team|"));
        assertEquals("AFC East Team|Lake Loons 1 0 1.0|", rows());
        assertEquals(1, server.count("/standings/conference/2024/PRE"));
        // The base page is fetched once, on opening, and no filter change fetches it again.
        assertEquals(1, server.count("/standings"));
    }

    @Test
    public void pageWithoutDataShowsErrorAndNextRequestGoesToBasePage() throws Exception {
        server.override("/standings", "<html><body><script>var other = {};</script></body></html>");
        // The page has no __INITIAL_DATA__, so no rows ever arrive and the wait is on the message
        // instead.
        openTab(() -> visible(R.id.tvMessage));
        assertEquals("Error loading data. Pull to refresh.", ((TextView) tab.findViewById(R.id.tvMessage)).getText());
        assertEquals(View.GONE, tab.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.yearSpinner).getVisibility());

        server.override("/standings", new String(Files.readAllBytes(Paths.get("stubs/www/standings/index")), "UTF-8"));
        // Pausing and resuming makes the tab load again, and the count of 2 shows that load went
        // to the base path.
        controller.pause().resume();
        idleUntil(() -> list().getAdapter().getItemCount() > 0);
        assertEquals(2, server.count("/standings"));
        assertTrue(visible(R.id.yearSpinner) && visible(R.id.groupSpinner) && visible(R.id.seasonSpinner));
    }

    /**
     * The sections' rules: every division in its fixed place, an AFC team of no division listed
     * last, an NFC one only while no team before it matched a division; a table with no team shows
     * no data.
     */
    @Test
    public void sectionRulesAndEmptyTable() {
        // Lost One is first, before any team has matched a division, so it is listed last. Lost
        // Two comes after Ns has matched, so it is dropped. Lost A is AFC, so it follows Lost One.
        server.override("/standings", page(team("Lost One", "NATIONAL", "NONE", 1) + "," + team("As", "AMERICAN", "AFC_SOUTH", 2)
                + "," + team("An", "AMERICAN", "AFC_NORTH", 3) + "," + team("Ae", "AMERICAN", "AFC_EAST", 4)
                + "," + team("Aw", "AMERICAN", "AFC_WEST", 5) + "," + team("Ns", "NATIONAL", "NFC_SOUTH", 6)
                + "," + team("Lost Two", "NATIONAL", "NONE", 7) + "," + team("Nn", "NATIONAL", "NFC_NORTH", 8)
                + "," + team("Ne", "NATIONAL", "NFC_EAST", 9) + "," + team("Nw", "NATIONAL", "NFC_WEST", 10)
                + "," + team("Lost A", "AMERICAN", "NONE", 11)));
        // Season item 1 is Preseason, so the second table comes from this empty page.
        server.override("/standings/division/2026/PRE", page(""));
        openTab();
        assertEquals("NFC West Team|Nw 10 0 1.0|NFC East Team|Ne 9 0 1.0|NFC North Team|Nn 8 0 1.0|"
                + "NFC South Team|Ns 6 0 1.0|AFC West Team|Aw 5 0 1.0|AFC East Team|Ae 4 0 1.0|"
                + "AFC North Team|An 3 0 1.0|AFC South Team|As 2 0 1.0|"
                + "NFL & AFC Team|Lost One 1 0 1.0|Lost A 11 0 1.0|", rows());

        choose(R.id.seasonSpinner, 1);
        idleUntil(() -> visible(R.id.tvMessage));
        assertEquals("No data", ((TextView) tab.findViewById(R.id.tvMessage)).getText());
        // After the empty table, the earlier rows are still drawn under the message.
        assertTrue(rows().startsWith("NFC West Team|Nw 10 0 1.0|"));
    }

    private void openTab() {
        openTab(() -> list().getAdapter().getItemCount() > 0);
    }

    /** Starts the app, taps the Standings tab and waits for the condition. */
    private void openTab(BooleanSupplier until) {
        controller = launch();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.navigation_rank).performClick();
        // The fragment swap only happens after the main looper runs.
        idleUntil(() -> activity.getCurrentFragment() instanceof StandingFragment);
        tab = activity.getCurrentFragment().getView();
        idleUntil(until);
    }

    private RecyclerView list() {
        return tab.findViewById(R.id.swipeRefresh).findViewById(R.id.recyclerView);
    }

    private boolean visible(int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Every row as the adapter draws it: its texts joined by spaces, each row ended by "|". */
    private String rows() {
        RecyclerView.Adapter adapter = list().getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is built for each position, so rows are read even when the items are
            // not laid out; section headers and team rows may use different view types.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list(), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A team row's texts, such as Harbor Hawks, 9, 3 and 0.75, come out as "Harbor Hawks 9
            // 3 0.75|".
            out.append(texts(holder.itemView).trim().replace('\n', ' ')).append('|');
        }
        return out.toString();
    }

    /** Opens the spinner's list and taps the item, as a user does. */
    private void choose(int spinnerId, int index) {
        tab.findViewById(spinnerId).performClick();
        View content = shadowOf((Application) app()).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a group whose first child is the
        // list.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        items.performItemClick(null, index, index);
        // The looper is drained so the spinner's selection listener runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String team(String name, String conference, String division, int wins) {
        // Losses are always 0 and the percentage 1.0, so every team row reads "name wins 0 1.0".
        return "{\"fullName\":\"" + name + "\",\"conference\":\"" + conference + "_FOOTBALL_CONFERENCE\",\"division\":\""
                + division + "\",\"overallWin\":" + wins + ",\"overallLoss\":0,\"overallPct\":1.0}";
    }

    private static String page(String teams) {
        // The teams become the teamRecords array, so page("") gives a table with no team.
        return "<html><body>" + HEAD + "<script>var __INITIAL_DATA__ = {\"instance\":{\"teamRecords\":[" + teams
                + "]}};\n__REACT_ROOT_ID__ = \"root\";</script></body></html>";
    }
}
