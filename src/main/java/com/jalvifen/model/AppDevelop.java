package com.jalvifen.model;

/**
 * One app in the app info "data" list: the info screen shows its icon and name and opens its link
 * on a tap.
 */
public class AppDevelop {
    public String icon;
    public String name;
    public String link;
}
