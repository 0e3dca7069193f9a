/*
 * Drives MainActivity's event list against the stub server and checks which feed the app info
 * steers it to. By default that is event.json; with serverOther it is the espn-events API merged
 * with link2.json's link config. Each test rewrites the served app info through info, then uses
 * launchAndWait, after which rows, buttons, event and message read the list's state. Request
 * counts on the server show which feeds were asked for. Other cases cover version checks, failed
 * and empty answers, a late app info after a tab switch, and where each link button sends the
 * user.
 */
package com.jalvifen.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalvifen.AppTest;
import com.jalvifen.model.response.EventResponse;
import com.jalvifen.ui.adapter.EventAdapter;
import com.jalvifen.ui.main.MainActivity;
import com.jalvifen.ui.player.mx.VideoPlayerActivity;
import com.jalvifen.ui.scoreboard.ScoreFragment;

import jacky.nfl.stream.R;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;

/** A tall screen, so every row is laid out. */
@Config(qualifiers = "h1600dp")
public class EventFragmentTest extends AppTest {
    private static final String INFO = "/file/examplebucket/nfl/appinfo.json";
    private static final String EVENTS = "/file/examplebucket/nfl/event.json";
    private static final String LINKS = "/file/examplebucket/nfl/link2.json";
    /**
     * A folder path, so the stub serves its file index; count compares the path with the query
     * removed, so it matches only this exact text.
     */
    private static final String API = "/api/espn-events/";

    /**
     * Set by launchAndWait; every helper below reads it, so they work only after a launch.
     */
    private ActivityController<MainActivity> controller;

    /** Serves the sample app info with each pair of texts replaced (from, to, from, to, ...) and returns it. */
    private String info(String... replace) throws Exception {
        // Reads the same stub file the server would serve, so the replacements apply to the
        // default app info.
        String json = new String(Files.readAllBytes(Paths.get("stubs/www" + INFO)), "UTF-8");
        // Arguments go in pairs; an odd count throws on the last index. String.replace changes
        // every match, and a from-text missing from the file silently leaves the json unchanged,
        // so the text and spacing must match the stub exactly.
        for (int i = 0; i < replace.length; i += 2) {
            json = json.replace(replace[i], replace[i + 1]);
        }
        // The override stays for every later app info request in this test, until it is overridden
        // again.
        server.override(INFO, json);
        return json;
    }

    /**
     * findViewById matches the fragment's outer view that carries the id recyclerView; rows
     * descends through swipeRefresh to the RecyclerView with the same id.
     */
    private View list() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.flContent).getView()
                .findViewById(R.id.recyclerView);
    }

    private RecyclerView rows() {
        return list().findViewById(R.id.swipeRefresh).findViewById(R.id.recyclerView);
    }

    private String message() {
        TextView message = list().findViewById(R.id.tvMessage);
        // A hidden message reads as "", so assertEquals("", message()) means no message is shown.
        return message.getVisibility() == View.VISIBLE ? message.getText().toString() : "";
    }

    private boolean loading() {
        return list().findViewById(R.id.progressBar).getVisibility() == View.VISIBLE;
    }

    /** Launches, waits for both loads (start and resume) to end, and lays the rows out. */
    private void launchAndWait(String lastPath) {
        controller = launch();
        // Waiting for one request could read the rows between the two loads; !loading() makes sure
        // the second load has also finished.
        idleUntil(() -> server.count(lastPath) >= 2 && !loading());
        // Another 100 ms of fake time lets the RecyclerView lay out its rows, so
        // findViewByPosition returns views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private EventResponse event(int position) {
        // Reads the adapter's model, which holds link sources the buttons do not show.
        return ((EventAdapter) rows().getAdapter()).getDataList().get(position);
    }

    private Button button(int row, int index) {
        // findViewByPosition returns null for a row that was not laid out; the h1600dp config
        // keeps all rows on screen.
        View item = rows().getLayoutManager().findViewByPosition(row);
        return (Button) ((ViewGroup) item.findViewById(R.id.layoutLinks)).getChildAt(index);
    }

    private String buttons(int row) {
        return texts(rows().getLayoutManager().findViewByPosition(row).findViewById(R.id.layoutLinks));
    }

    @Test
    public void defaultEventsListedWithActiveLinkButtons() {
        launchAndWait(EVENTS);
        // Four rows, the count of events in the event.json stub.
        assertEquals(4, rows().getAdapter().getItemCount());
        assertEquals("Harbor Hawks vs Mesa Miners\n2026-09-13 17:00\nHD Server\nWeb Stream\n",
                texts(rows().getLayoutManager().findViewByPosition(0)));
        // The inactive "Old Server" gets no button.
        assertEquals("HD Server\nBackup\n", buttons(2));
        // The default path never asks for the link config or the API.
        assertEquals(0, server.count(LINKS) + server.count(API));
        assertEquals("", message());
    }

    @Test
    public void serverOtherMergesLinkConfigIntoApiEvents() throws Exception {
        info("\"serverOther\": false", "\"serverOther\": true");
        launchAndWait(API);
        assertEquals(3, rows().getAdapter().getItemCount());
        // With serverOther, event.json is never requested.
        assertEquals(0, server.count(EVENTS));
        // dataLink[0]: is_active_link copies the event's src, is_active_name its name.
        assertEquals("Northern State vs Valley Tech\n2026-09-12 16:00\nServer 1\nLive B\n",
                texts(rows().getLayoutManager().findViewByPosition(0)));
        assertEquals("http://stream.sportsfeed.example/live/c601a.m3u8", event(0).linkServer.get(0).src);
        assertEquals("http://stream.sportsfeed.example/watch/s2", event(0).linkServer.get(1).src);
        assertEquals("Live A\n", buttons(1));
        assertEquals("http://stream.sportsfeed.example/live/c602a.m3u8", event(1).linkServer.get(0).src);
        assertEquals("Server 1\nServer 2\nServer 3\n", buttons(2));
        assertEquals("http://stream.sportsfeed.example/live/c603b.m3u8", event(2).linkServer.get(1).src);
        // With an empty header in the app info, API requests carry no encrypt header.
        for (RecordedRequest request : server.requests) {
            if (request.getPath().startsWith(API)) {
                assertEquals(null, request.getHeader("encrypt"));
            }
        }
    }

    @Test
    public void serverOtherWithHeaderSendsAppInfoHeaders() throws Exception {
        // Three pairs: serverOther on, header k3y and userAgent SampleAgent/1.
        info("\"serverOther\": false", "\"serverOther\": true", "\"header\": \"\"", "\"header\": \"k3y\"",
                "\"userAgent\": \"\"", "\"userAgent\": \"SampleAgent/1\"");
        // The events come gzipped, as the request asks.
        ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
        // Closing the stream writes the gzip trailer before toByteArray is read; without the close
        // the body would be cut short.
        try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
            out.write(Files.readAllBytes(Paths.get("stubs/www" + API + "index")));
        }
        // The body goes out already gzipped with a matching Content-Encoding; the three rows below
        // show the client decoded it.
        server.override(API, new MockResponse().setHeader("Content-Encoding", "gzip")
                .setBody(new Buffer().write(gzipped.toByteArray())));
        launchAndWait(API);
        assertEquals(3, rows().getAdapter().getItemCount());
        for (RecordedRequest request : server.requests) {
            if (request.getPath().startsWith(API)) {
                assertEquals("k3y", request.getHeader("encrypt"));
                assertEquals("SampleAgent/1", request.getHeader("User-Agent"));
                assertEquals("gzip", request.getHeader("Accept-Encoding"));
            }
        }
    }

    @Test
    public void linkConfigWithFewerLinksThanItsEventStillLists() throws Exception {
        info("\"serverOther\": false", "\"serverOther\": true");
        // Event 601 has two links: its entry one; event 602's entry has none.
        server.override(LINKS, "{\"dataLink\": [{\"links\": [{\"name\": \"Server 1\", \"is_active\": true, "
                + "\"is_active_link\": true}]}, {\"isFinish\": false}]}");
        launchAndWait(API);
        assertEquals(3, rows().getAdapter().getItemCount());
        // Only the entry's one link becomes a button, while its src still comes from the event.
        assertEquals("Server 1\n", buttons(0));
        assertEquals("http://stream.sportsfeed.example/live/c601a.m3u8", event(0).linkServer.get(0).src);
        // An entry without links leaves its row with no buttons.
        assertEquals("", buttons(1));
    }

    @Test
    public void oldVersionOutsideStoreShowsNoData() throws Exception {
        // An older version (30) and isStore false together stop all loading.
        info("\"versionCode\": 36", "\"versionCode\": 30", "\"isStore\": true", "\"isStore\": false");
        // Waits on INFO because no other feed is requested in this case.
        launchAndWait(INFO);
        assertEquals("No data", message());
        assertEquals(0, rows().getAdapter().getItemCount());
        assertEquals(0, server.count(EVENTS) + server.count(LINKS) + server.count(API));
    }

    @Test
    public void oldVersionFromStoreStillLoadsEvents() throws Exception {
        // Only the version is lowered; isStore stays as in the stub, and events still load.
        info("\"versionCode\": 36", "\"versionCode\": 30");
        launchAndWait(EVENTS);
        assertEquals(4, rows().getAdapter().getItemCount());
    }

    @Test
    public void failingEventsRequestShowsError() {
        // A 500 answer gives the error message rather than "No data".
        server.override(EVENTS, new MockResponse().setResponseCode(500));
        launchAndWait(EVENTS);
        assertEquals("Error loading data. Pull to refresh.", message());
        assertEquals(0, rows().getAdapter().getItemCount());
    }

    @Test
    public void emptyEventsShowNoData() {
        // An empty array is a successful answer, so the screen says "No data" instead of the error
        // text.
        server.override(EVENTS, "[]");
        launchAndWait(EVENTS);
        assertEquals("No data", message());
    }

    @Test
    public void failingLinkConfigFallsBackToDefaultEvents() throws Exception {
        info("\"serverOther\": false", "\"serverOther\": true");
        // A failed link config makes the list fall back to event.json, and the API is never asked.
        server.override(LINKS, new MockResponse().setResponseCode(404));
        launchAndWait(EVENTS);
        assertEquals(4, rows().getAdapter().getItemCount());
        assertEquals(0, server.count(API));
    }

    @Test
    public void lateAppInfoForTheSwappedOutListIsDropped() throws Exception {
        // The returned text is reused below for the delayed answer.
        String json = info("\"eventEspn\": false", "\"eventEspn\": true");
        launchAndWait(EVENTS);
        // Returning to the screen asks for the app info again, and the Events tab, tapped before
        // the answer, swaps the list for the live scores.
        server.override(INFO, new MockResponse().setBody(json).setHeadersDelay(1, TimeUnit.SECONDS));
        // Taken before pause and resume, so the wait below sees the new request.
        int asked = server.count(INFO);
        // A crash on a device: RxJava hands the answer's exception to the thread's handler.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Restored in finally, so a failing wait does not leave later tests with this collecting
        // handler.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            controller.pause().resume();
            controller.get().findViewById(R.id.navigation_event).performClick();
            // Three real seconds, past the one-second headers delay, so the late answer has
            // arrived; the count check alone would pass as soon as the request was received.
            long answered = System.currentTimeMillis() + 3000;
            idleUntil(() -> server.count(INFO) > asked && System.currentTimeMillis() > answered);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        assertTrue(controller.get().getCurrentFragment() instanceof ScoreFragment);
        // Compared as a string, so a failure prints the collected exceptions.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void linkButtonsOpenMxPlayerOrTheSystem() {
        launchAndWait(EVENTS);
        // Row 0's first button holds the e501 m3u8 link and opens VideoPlayerActivity with that
        // link in the extra LINK.
        button(0, 0).performClick();
        Intent mx = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), mx.getComponent().getClassName());
        assertEquals("http://stream.sportsfeed.example/live/e501.m3u8", mx.getStringExtra("LINK"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, mx).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://stream.sportsfeed.example/live/e501.m3u8", video.getVideoURIString());
        // START means the player's VideoView was told to start playing the given URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The second button holds the watch link and goes out as an implicit ACTION_VIEW with no
        // component and no LINK extra.
        button(0, 1).performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://stream.sportsfeed.example/watch/e501", web.getDataString());
        assertFalse(web.hasExtra("LINK"));
        assertEquals(null, web.getComponent());
    }
}
