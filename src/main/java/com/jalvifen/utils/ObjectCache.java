package com.jalvifen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Keeps objects by key in SharedPreferences, each stored as its JSON.
 */
public class ObjectCache {
    private static final String PREFS_NAME = "object_cache";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The object stored under key, or null when none is stored or it cannot be read as type.
     */
    public static <T> T get(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static void put(Context context, String key, Object value) {
        prefs(context).edit().putString(key, gson.toJson(value)).apply();
    }

    /**
     * True only when true is stored under key.
     */
    public static boolean getBoolean(Context context, String key) {
        return Boolean.TRUE.equals(get(context, key, Boolean.class));
    }
}
