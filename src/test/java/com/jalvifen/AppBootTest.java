/*
 * Boots the app under Robolectric with a local MockWebServer that never answers, and checks the
 * first screen: the application is AppFootball, the launcher intent opens MainActivity, the
 * content frame holds an EventFragment, and its list shows the progress bar.
 */
package com.jalvifen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jalvifen.ui.event.EventFragment;
import com.jalvifen.ui.main.MainActivity;

import jacky.nfl.stream.R;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBootTest {

    /** A server that takes the requests and never answers: the first screen needs no answer. */
    @Test
    public void launcherShowsEventsTabLoading() throws Exception {
        MockWebServer silent = new MockWebServer();
        silent.start();
        System.setProperty("network.host", silent.url("/").toString().replaceAll("/$", ""));
        try {
            Context context = RuntimeEnvironment.getApplication();
            assertTrue(context instanceof AppFootball);
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
            assertTrue(tab instanceof EventFragment);
            View list = tab.getView().findViewById(R.id.recyclerView);
            // The progress bar is expected to be visible here because the server sends no answer
            // that could end the loading.
            assertEquals(View.VISIBLE, list.findViewById(R.id.progressBar).getVisibility());
        } finally {
            // Cleared so the property does not carry over into other tests.
            System.clearProperty("network.host");
            silent.shutdown();
        }
    }
}
