/*
 * Covers InfoAppActivity, the list of apps opened from the main screen's right icon. The activity
 * either uses the AppInfoResponse that the events tab cached in ObjectCache under its class name,
 * or fetches /bucket/appinfo.json when nothing is cached. start decides which by letting the
 * events tab's app info load or failing it with 404. INFO request counts then tell a cache read
 * (the count stays at 1) from a fetch (the count goes to 2 or 3). Tests cover icons and link taps,
 * old non-store builds, empty or failed answers, the newer-version dialog, toolbar share and
 * close, and an interstitial request on leaving.
 */
package com.jalvifen.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvifen.AppTest;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.ui.main.MainActivity;
import com.jalvifen.utils.AdManager;
import com.jalvifen.utils.ObjectCache;

import jacky.nfl.stream.R;

import java.time.Duration;
import java.util.Base64;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class InfoAppActivityTest extends AppTest {
    /** The app info the events tab fetches and caches at the start. */
    private static final String EVENTS_INFO = "/file/examplebucket/nfl/appinfo.json";
    /** The app info the main screen and the info screen fetch. */
    private static final String INFO = "/bucket/appinfo.json";
    /**
     * Base64 text that is decoded into the body served for /icon.png.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==";

    /**
     * Set by start; openInfo taps its icon, so start must run first.
     */
    private MainActivity main;

    /** Starts the app and waits for the events tab's app info and the main screen's right icon. */
    private void start(boolean eventsCacheInfo) {
        if (!eventsCacheInfo) {
            // A 404 for the events tab's app info leaves nothing in the cache, so the info screen
            // has to fetch.
            server.override(EVENTS_INFO, new MockResponse().setResponseCode(404));
        }
        main = launch().get();
        // Exactly one INFO request means only the main screen's own fetch has happened. The cache
        // clause is checked only when caching is expected.
        idleUntil(() -> server.count(INFO) == 1
                && ((ImageView) main.findViewById(R.id.ivRight)).getDrawable() != null
                && (!eventsCacheInfo || ObjectCache.get(main, AppInfoResponse.class.getName(), AppInfoResponse.class) != null));
    }

    /** Taps the main screen's right icon and starts the screen it asks for. */
    private ActivityController<InfoAppActivity> openInfo() {
        main.findViewById(R.id.ivRight).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(InfoAppActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume on the new activity.
        return Robolectric.buildActivity(InfoAppActivity.class, intent).setup();
    }

    private static String screen(InfoAppActivity info) {
        // Pending main-looper tasks run first, so the texts show the latest posted updates.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(info.getWindow().getDecorView());
    }

    private static View row(InfoAppActivity info, String name) {
        // Rows are found among the touchable views. A missing name throws an AssertionError that
        // names the row, instead of a null pointer later.
        for (View view : info.getWindow().getDecorView().getTouchables()) {
            if (view.findViewById(R.id.name) instanceof TextView
                    && name.equals(((TextView) view.findViewById(R.id.name)).getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void assertNoData(InfoAppActivity info) {
        String screen = screen(info);
        // The absence of "Sample" shows that no app row is listed.
        assertTrue(screen, screen.contains("No data") && !screen.contains("Sample"));
        assertEquals(View.GONE, info.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void cachedInfoListsAppsAndOpensTheirLinks() {
        // An absolute URL on the mock server, so the icon request reaches it and is counted.
        String icon = server.server.url("/icon.png").toString();
        server.override("/icon.png", new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(Base64.getDecoder().decode(PNG))));
        // An old build is listed while isStore keeps its default, true.
        server.override(EVENTS_INFO, "{\"versionCode\":35,\"eventEspn\":false,\"data\":[{\"icon\":\"" + icon
                + "\",\"name\":\"Sample Scores\",\"link\":\"http://apps.sportsfeed.example/scores\"}]}");
        start(true);
        InfoAppActivity info = openInfo().get();
        assertTrue(screen(info).contains("Sample Scores"));
        View row = row(info, "Sample Scores");
        // The image loader hands its result over after a short delay on the fake clock.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((ImageView) row.findViewById(R.id.icon)).getDrawable() != null;
        });
        // One request shows the icon was loaded once.
        assertEquals(1, server.count("/icon.png"));
        row.performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://apps.sportsfeed.example/scores", open.getDataString());
        assertEquals("no request: the cache answers", 1, server.count(INFO));
    }

    @Test
    public void cachedOldNonStoreBuildShowsNoData() {
        // Version 35 with isStore false shows "No data" even from the cache, and the INFO count
        // stays at 1.
        server.override(EVENTS_INFO, "{\"versionCode\":35,\"isStore\":false,\"eventEspn\":false,"
                + "\"data\":[{\"name\":\"Sample Scores\",\"link\":\"http://apps.sportsfeed.example/scores\"}]}");
        start(true);
        InfoAppActivity info = openInfo().get();
        assertEquals(1, server.count(INFO));
        assertNoData(info);
    }

    @Test
    public void fetchedOldNonStoreBuildShowsNoData() {
        start(false);
        // Set after start, so only the info screen's fetch gets this answer.
        server.override(INFO, "{\"versionCode\":35,\"isStore\":false,\"data\":[{\"name\":\"Sample Scores\"}]}");
        InfoAppActivity info = openInfo().get();
        // Two requests: the main screen's and the info screen's.
        idleUntil(() -> server.count(INFO) == 2 && screen(info).contains("No data"));
        assertNoData(info);
    }

    @Test
    public void withoutCacheFetchesCachesAndListsApps() {
        start(false);
        ActivityController<InfoAppActivity> first = openInfo();
        idleUntil(() -> server.count(INFO) == 2 && screen(first.get()).contains("Sample Radio"));
        assertTrue(screen(first.get()).contains("Sample Scores"));
        assertNull("version 36 offers no update", ShadowDialog.getLatestDialog());
        // The first screen is destroyed before the second visit, so the second one can only find
        // its data in the cache the fetch wrote.
        first.pause().stop().destroy();

        InfoAppActivity second = openInfo().get();
        assertEquals("the second visit reads the cache", 2, server.count(INFO));
        assertTrue(screen(second).contains("Sample Fantasy"));
    }

    @Test
    public void fetchedNewerVersionOffersTheStore() {
        start(false);
        // versionCode 37 is above the 36 that offers no update, so the dialog shows with these
        // texts.
        server.override(INFO, "{\"versionCode\":37,\"title\":\"New version\",\"message\":\"Get it\","
                + "\"msgUpdate\":\"Update\",\"msgCancel\":\"Later\",\"data\":[{\"name\":\"Sample Radio\"}]}");
        InfoAppActivity info = openInfo().get();
        idleUntil(() -> server.count(INFO) == 2 && screen(info).contains("Sample Radio"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Get it"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link carries the app's package name.
        assertEquals("market://details?id=jacky.nfl.stream", store.getDataString());
    }

    @Test
    public void failedFetchOrEmptyListShowsNoData() {
        start(false);
        // A 500 answer leaves nothing cached, so each later visit fetches again: 2 requests, then
        // 3.
        server.override(INFO, new MockResponse().setResponseCode(500));
        InfoAppActivity failed = openInfo().get();
        idleUntil(() -> server.count(INFO) == 2 && screen(failed).contains("No data"));
        assertNoData(failed);

        // A successful but empty list also shows "No data".
        server.override(INFO, "{\"versionCode\":36,\"data\":[]}");
        InfoAppActivity empty = openInfo().get();
        idleUntil(() -> server.count(INFO) == 3 && screen(empty).contains("No data"));
        assertNoData(empty);
    }

    @Test
    public void toolbarTitleCloseShareAndAdOnLeaving() {
        start(true);
        ActivityController<InfoAppActivity> controller = openInfo();
        InfoAppActivity info = controller.get();
        // The toolbar title is the first text on the screen.
        assertTrue(screen(info).startsWith("Info App\n"));

        info.findViewById(R.id.ivRight).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("jacky.nfl.stream"));

        assertFalse(info.isFinishing());
        info.findViewById(R.id.ivLeft).performClick();
        assertTrue(info.isFinishing());
        // Read just before leaving; destroying the screen must add exactly one interstitial
        // request.
        int before = AdManager.getInstance().interstitialRequests;
        controller.pause().stop().destroy();
        assertEquals(before + 1, AdManager.getInstance().interstitialRequests);
    }
}
