/*
 * Boots the app under Robolectric the way a device launch would. It starts SampleServer so
 * network.host names the local stubs, resolves the package's launch intent to its activity class
 * and builds that activity through setup. It then advances the fake main-looper clock and real
 * time together in 100 ms steps, prints the decor view's texts through AppTest.texts and draws the
 * decor view into a PNG. The server is stopped in finally, so network.host is cleared even when
 * the launch throws.
 */
package com.jalvifen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the manifest's application, then its launcher activity, against stubs/www served on
 * this machine. The main looper runs for -Dstart.seconds (default 8) so answers arrive; then the
 * visible screen's texts are printed and target/screen.png is written. Not a test: run it with
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts before the activity is built, so network.host already names it when
        // the activity's setup runs.
        SampleServer server = new SampleServer().start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // A manifest with no launcher activity leaves launch null and this throws; asSubclass
            // throws if the named class is not an Activity.
            Class<? extends Activity> launcher =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Long.getLong reads -Dstart.seconds and falls back to 8 when it is missing or not a
            // number; each second is ten rounds, so 8 gives 80 rounds.
            long seconds = Long.getLong("start.seconds", 8);
            for (int i = 0; i < seconds * 10; i++) {
                // idleFor moves the fake clock and runs due main-looper tasks, while sleep gives
                // real network threads time to answer; without the sleep the fake clock would run
                // ahead of any response.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            View decor = activity.getWindow().getDecorView();
            System.out.println("=== screen of " + launcher.getSimpleName() + " ===\n" + AppTest.texts(decor));
            try (OutputStream out = new FileOutputStream("target/screen.png")) {
                // createBitmap throws when the decor view was never laid out (zero width or
                // height); the catch below covers that and native drawing failures, and the
                // printed texts still stand.
                Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bitmap));
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                System.out.println("=== wrote target/screen.png ===");
            } catch (Throwable e) {
                System.out.println("=== this machine cannot draw the screen: " + e + " ===");
            }
        } finally {
            server.stop();
        }
    }
}
