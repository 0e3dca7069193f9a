package com.jalvifen.utils;

public class StatusTextUtils {

    /**
     * The game status text as shown in a score row: trimmed, "" for null.
     */
    public static String formatStatus(String status) {
        return status == null ? "" : status.trim();
    }
}
