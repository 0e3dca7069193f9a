/*
 * Robolectric tests that launch MainActivity against a stubbed HTTP server and the local Realm
 * store, then check the stored device config, the per-tab fragment stacks and interstitial
 * throttling, the toolbar links, the app-info update and maintenance dialogs, the timed reloads,
 * device status handling, back-to-exit and messages. Static state that tests or the app write is
 * reset before each test. Clicks and timed waits drive the main looper, so work the activity posts
 * has run before each assertion. dialogFor waits for a dialog newer than the one last seen, so a
 * test can launch several activities in turn.
 */
package com.jalvifen.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvifen.AppFootball;
import com.jalvifen.AppTest;
import com.jalvifen.base.BaseFragment;
import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.ui.info.InfoAppActivity;
import com.jalvifen.ui.player.youtube.YoutubeConfig;
import com.jalvifen.ui.scoreboard.ScoreFragment;
import com.jalvifen.ui.standing.StandingFragment;
import com.jalvifen.utils.AdManager;
import com.jalvifen.utils.ObjectCache;

import io.realm.Realm;

import jack.com.servicekeep.model.AppConfig;
import jack.com.servicekeep.model.DeviceRecord;
import jack.com.servicekeep.network.DeviceApi;
import jacky.nfl.stream.R;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    /**
     * INFO is the app-info answer that drives the update and maintenance dialogs; EVENT_INFO is
     * the events tab's request, whose count shows how many reloads happened.
     */
    private static final String INFO = "/bucket/appinfo.json";
    private static final String EVENT_INFO = "/file/examplebucket/nfl/appinfo.json";

    /**
     * Restores the statics that tests set, so each test starts with the app enabled, zero
     * interstitial requests, no device answer and no YouTube key.
     */
    @Before
    public void reset() {
        AppFootball.enabled = true;
        AdManager.getInstance().interstitialRequests = 0;
        DeviceApi.answer = null;
        YoutubeConfig.developerKey = null;
    }

    /**
     * Advances the main looper's clock by the given seconds and runs every task due in that span;
     * this is how tests cross the 60 s ad and refresh interval and the 30 s app-info poll.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Takes the next started intent, asserts it is a VIEW intent and returns its URI; it consumes
     * that intent, so the next call sees a later one.
     */
    private static String opened(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Clicks the view, then runs what the click posted. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Needs an AlertDialog to be the latest dialog; button is an AlertDialog constant such as
     * BUTTON_POSITIVE.
     */
    private static void press(int button) {
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
    }

    /**
     * Single quotes become double quotes so JSON can be written inline in Java; as a result,
     * values here cannot contain an apostrophe.
     */
    private void answer(String path, String json) {
        server.override(path, json.replace('\'', '"'));
    }

    /** Launches with the app info answer given, until its dialog shows. */
    private MainActivity dialogFor(String info) {
        // ShadowDialog keeps the latest dialog across launches, so the wait compares against the
        // one seen before; otherwise the second call in one test would return on the first dialog.
        Object before = ShadowDialog.getLatestDialog();
        answer(INFO, info);
        MainActivity activity = launch().get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        return activity;
    }

    @Test
    public void firstStartStoresConfigAndLaterStartKeepsIt() {
        // The first launch copies this ANDROID_ID and the ad unit strings into the stored
        // AppConfig, with bounds 100 and 300.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        launch();
        AppConfig config = Realm.getDefaultInstance().where(AppConfig.class).findFirst();
        assertEquals("device-1", config.deviceId);
        assertEquals(app().getString(R.string.full_ad_unit_id), config.fullAdUnitId);
        assertEquals(app().getString(R.string.video_ad_unit_id), config.videoAdUnitId);
        assertEquals(100, config.lowerBound);
        assertEquals(300, config.upperBound);

        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        ((AppFootball) app()).onCreate();
        launch();
        assertEquals("device-1", Realm.getDefaultInstance().where(AppConfig.class).findFirst().deviceId);
        assertNull(Realm.getDefaultInstance().where(AppConfig.class).equalTo("deviceId", "device-2").findFirst());
    }

    @Test
    public void bottomNavigationSwitchesTabsWithOneAdPerMinute() {
        // Tab keys "0", "1" and "2" hold the event, score and rank stacks; the score tab's Event
        // argument is read with default true, so it must be stored as false.
        MainActivity activity = launch().get();
        BaseFragment events = activity.fragmentStacks.get("0").peek();
        click(activity.findViewById(R.id.navigation_score));
        assertTrue(activity.getCurrentFragment() instanceof ScoreFragment);
        assertSame(activity.getCurrentFragment(), activity.fragmentStacks.get("1").peek());
        assertFalse(activity.getCurrentFragment().getArguments().getBoolean("Event", true));
        click(activity.findViewById(R.id.navigation_rank));
        assertTrue(activity.getCurrentFragment() instanceof StandingFragment);
        assertSame(activity.getCurrentFragment(), activity.fragmentStacks.get("2").peek());
        // Two tab switches within the first minute give only one interstitial request.
        assertEquals(1, AdManager.getInstance().interstitialRequests);

        // After 60 s the next switch may request again, giving 2. Returning to tab "0" shows the
        // same events fragment, and its stack still holds one entry.
        wait(60);
        click(activity.findViewById(R.id.navigation_event));
        assertEquals("0", activity.currentTabKey);
        assertEquals(1, activity.fragmentStacks.get("0").size());
        assertSame(events, activity.getCurrentFragment());
        assertEquals(2, AdManager.getInstance().interstitialRequests);
    }

    @Test
    public void eventsTabWithoutAppInfoComesBackToItsOwnStack() {
        // With the events request answered 404, switching away and back still restores tab "0"'s
        // own fragment and leaves the rank stack at its single entry.
        server.override(EVENT_INFO, new MockResponse().setResponseCode(404));
        MainActivity activity = launch().get();
        BaseFragment events = activity.fragmentStacks.get("0").peek();
        click(activity.findViewById(R.id.navigation_rank));
        BaseFragment standings = activity.getCurrentFragment();
        click(activity.findViewById(R.id.navigation_event));
        assertEquals("0", activity.currentTabKey);
        assertSame(events, activity.getCurrentFragment());
        assertEquals(1, activity.fragmentStacks.get("2").size());
        assertSame(standings, activity.fragmentStacks.get("2").peek());
    }

    @Test
    public void eventsTabShowsEventScoresWhenCachedInfoSaysSo() {
        // With a freshly built AppInfoResponse cached before launch, tab "0" holds a ScoreFragment
        // with Event true as its only entry.
        ObjectCache.put(app(), AppInfoResponse.class.getName(), new AppInfoResponse());
        MainActivity activity = launch().get();
        BaseFragment tab = activity.fragmentStacks.get("0").peek();
        assertTrue(tab instanceof ScoreFragment);
        assertTrue(tab.getArguments().getBoolean("Event"));
        assertEquals(1, activity.fragmentStacks.get("0").size());
    }

    @Test
    public void toolbarIconsOpenInfoAndLinkOrStore() {
        MainActivity activity = launch().get();
        // The right icon starts InfoAppActivity; the left icon opens the store page for the
        // package until a cached info carries a link.
        click(activity.findViewById(R.id.ivRight));
        assertEquals(InfoAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.ivLeft));
        assertEquals("market://details?id=jacky.nfl.stream", opened(activity));

        AppInfoResponse info = new AppInfoResponse();
        info.link = "http://apps.example/more";
        // The cache is written after launch and the next click uses the new link, so the link is
        // read when clicked.
        ObjectCache.put(app(), AppInfoResponse.class.getName(), info);
        click(activity.findViewById(R.id.ivLeft));
        assertEquals(info.link, opened(activity));
    }

    @Test
    public void optionalUpdateShowsOnCountthPollAndOpensLink() {
        // With count 2, the first answer sets only the left icon, and the dialog appears on the
        // next poll, 30 s later. This answer has no data entries, and the right icon stays empty.
        answer(INFO, "{'versionCode':37,'isForceUpdate':false,'count':2,'link':'http://up.example/app',"
                + "'msgUpdate':'Update','msgCancel':'Later'}");
        MainActivity activity = launch().get();
        ImageView left = activity.findViewById(R.id.ivLeft);
        idleUntil(() -> left.getDrawable() != null);
        assertNull(((ImageView) activity.findViewById(R.id.ivRight)).getDrawable());
        assertNull(ShadowDialog.getLatestDialog());

        wait(30);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://up.example/app", opened(activity));
        // An optional update opens the link but leaves the screen running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void blockingNoticesCloseTheScreen() {
        // A forced update opens its link and finishes the activity; a new_info notice without
        // isForceMaintain finishes it on OK.
        MainActivity update = dialogFor("{'versionCode':37,'isForceUpdate':true,'link':'http://up.example/app','msgUpdate':'Update'}");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://up.example/app", opened(update));
        assertTrue(update.isFinishing());

        MainActivity maintain = dialogFor("{'versionCode':36,'new_info':true,'msgUpdate':'OK'}");
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(maintain.isFinishing());
    }

    @Test
    public void dismissableNoticesShowOnce() {
        // The new_app notice is dismissed with its negative button. The next poll answers new_app
        // again, now with data and a new key; the key change shows that poll was applied.
        MainActivity activity = dialogFor("{'versionCode':36,'new_app':true,'msgUpdate':'Get','msgCancel':'No'}");
        press(AlertDialog.BUTTON_NEGATIVE);
        ImageView right = activity.findViewById(R.id.ivRight);
        assertNull(right.getDrawable());
        answer(INFO, "{'versionCode':36,'new_app':true,'develop_key_youtube':'key-2','data':[{'name':'A'}]}");
        wait(30);
        idleUntil(() -> "key-2".equals(YoutubeConfig.developerKey));
        // The data entry fills the right icon, while the shown-dialog count stays at 1, so a
        // dismissed new_app notice is not shown again.
        assertNotNull(right.getDrawable());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(activity.isFinishing());

        // With isForceMaintain true, the negative button leaves the activity running.
        MainActivity maintain = dialogFor("{'versionCode':36,'new_info':true,'isForceMaintain':true,"
                + "'msgUpdate':'OK','msgCancel':'Close'}");
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(maintain.isFinishing());
    }

    @Test
    public void adRefreshReloadsVisibleTabWhileActive() {
        // Unanswered, the events tab only hides its loading state: it shows again only on a reload.
        server.override(EVENT_INFO, new MockResponse().setResponseCode(404));
        // ACTIVE_APP set to true lets the timed reload run.
        ObjectCache.put(app(), "ACTIVE_APP", true);
        ActivityController<MainActivity> controller = launch();
        View loading = controller.get().findViewById(R.id.progressBar);
        // A launch makes two events requests; each 60 s while resumed adds one, and the loading
        // view is hidden again after each.
        idleUntil(() -> server.count(EVENT_INFO) == 2 && loading.getVisibility() != View.VISIBLE);
        wait(60);
        idleUntil(() -> server.count(EVENT_INFO) == 3 && loading.getVisibility() != View.VISIBLE);

        // While stopped, a minute passes without the loading view showing, so no reload ran.
        controller.pause().stop();
        wait(60);
        assertNotEquals(View.VISIBLE, loading.getVisibility());
        // Resuming reloads at once, giving the fourth request; with ACTIVE_APP false, the next
        // minute brings no reload.
        controller.start().resume();
        idleUntil(() -> server.count(EVENT_INFO) == 4 && loading.getVisibility() != View.VISIBLE);
        ObjectCache.put(app(), "ACTIVE_APP", false);
        wait(60);
        assertNotEquals(View.VISIBLE, loading.getVisibility());
    }

    /**
     * statusTime is 100 plus the status, so 100 and 101 tell which record's fields were stored.
     */
    private static DeviceRecord record(int status) {
        DeviceRecord record = new DeviceRecord();
        record.deviceID = "device-1";
        record.enabled = true;
        record.status = status;
        record.statusTime = 100 + status;
        record.statusMessage = "status " + status;
        return record;
    }

    @Test
    public void deviceStatusOneDisablesStoredRecord() {
        // A stored status-0 record answered with status 1 is disabled and takes that answer's
        // status, time and message.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealm(record(0)));
        DeviceApi.answer = record(1);
        launch();
        DeviceRecord stored = Realm.getDefaultInstance().where(DeviceRecord.class).findFirst();
        assertFalse(stored.enabled);
        assertEquals(1, stored.status);
        assertEquals(101, stored.statusTime);
        assertEquals("status 1", stored.statusMessage);

        // A later status-0 answer leaves the re-enabled record enabled, and its time stays 101.
        DeviceApi.answer = record(0);
        Realm.getDefaultInstance().executeTransaction(realm -> stored.enabled = true);
        launch();
        DeviceRecord kept = Realm.getDefaultInstance().where(DeviceRecord.class).findFirst();
        assertTrue(kept.enabled);
        assertEquals(101, kept.statusTime);
    }

    @Test
    public void backTwiceWithinOneAndHalfSecondsExits() {
        MainActivity activity = launch().get();
        // The first press only shows the toast. After 2 s, past the 1.5 s window, the second press
        // shows it again (two toasts) instead of exiting, and the third press, with no time
        // elapsed, finishes.
        activity.onBackPressed();
        assertEquals("Press again to exit the app!", ShadowToast.getTextOfLatestToast());
        wait(2);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageShowsTextAndKeepsAppTitle() {
        MainActivity activity = launch().get();
        // The toolbar title is changed first, so the assertion shows that onMessage leaves the
        // title view reading the app's name while the text goes to a toast.
        activity.getBinding().toolBar.setTitleApp("Other");
        activity.onMessage("Hello");
        assertEquals("Hello", ShadowToast.getTextOfLatestToast());
        assertEquals("NFL Stream", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }
}
