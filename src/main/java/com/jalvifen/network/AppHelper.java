/*
 * Supplies fixed redirect endpoints and builds a list of season-year labels from the cached app
 * configuration.
 */
package com.jalvifen.network;

import android.content.Context;

import com.jalvifen.model.response.AppInfoResponse;
import com.jalvifen.utils.ObjectCache;

import java.util.ArrayList;
import java.util.HashMap;

public class AppHelper {
    /**
     * Filled once when the class loads, with keys 0 to 4, so a lookup with any other key returns
     * null.
     */
    public static final HashMap<Integer, String> redirectUrls = new HashMap<>();


    static {
        redirectUrls.put(0, "http://api.sportsfeed.example/api/redirects/homepage");
        redirectUrls.put(1, "http://api.sportsfeed.example/api/redirects/facebookGroup");
        redirectUrls.put(2, "http://api.sportsfeed.example/api/redirects/moreApps");
        redirectUrls.put(3, "http://api.sportsfeed.example/api/redirects/donate");
        redirectUrls.put(4, "http://api.sportsfeed.example/api/redirects/privacy-policy-nfl");
    }

    /**
     * Reads the AppInfoResponse stored in ObjectCache under its class name and counts down from
     * yearCurrent, excluding yearStart; for example, start 10 and current 13 give "13", "12",
     * "11". The result is empty when nothing is cached or when yearCurrent is not above yearStart.
     */
    public static ArrayList<String> getYears(Context context) {
        AppInfoResponse appInfoResponse = ObjectCache.get(context, AppInfoResponse.class.getName(), AppInfoResponse.class);
        ArrayList<String> years = new ArrayList<>();
        if (appInfoResponse != null) {
            System.out.println("getListScoreNFL" + appInfoResponse.yearCurrent + ":" + appInfoResponse.yearStart);
            for (int i = 0; i < appInfoResponse.yearCurrent - appInfoResponse.yearStart; i++) {
                years.add(String.valueOf(appInfoResponse.yearCurrent - i));
            }
        }
        return years;
    }
}
