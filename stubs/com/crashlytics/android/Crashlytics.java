// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics: a crash reporting kit that reports nowhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit; it collects and sends nothing.
 */
public class Crashlytics extends Kit {
}
