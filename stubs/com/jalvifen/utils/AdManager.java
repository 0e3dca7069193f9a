// Stand-in for the app's ad network wrapper com.jalvifen.utils.AdManager: shows no ad, only counts the requests.
package com.jalvifen.utils;

import android.app.Activity;

/**
 * The ad helper the screens call. No ad network runs here: banners stay empty and the full-screen
 * ad requests are only counted.
 */
public class AdManager {
    private static AdManager instance;

    /** Calls to {@link #showInterstitial()}. */
    public int interstitialRequests;
    /** Calls to {@link #showAd()}. */
    public int adRequests;

    private AdManager() {
    }

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /** Prepares ads for the activity; nothing to prepare here. */
    public void init(Activity activity) {
    }

    /** Loads a banner into the view with id {@code viewId}; the view is left empty. */
    public void loadBanner(Activity activity, String adUnitId, int viewId) {
    }

    public void showInterstitial() {
        interstitialRequests++;
    }

    public void showAd() {
        adRequests++;
    }
}
