package com.jalvifen.model;

/**
 * A link of an EventResponse. Its name and src may be copied into the link config entry at the
 * same position.
 */
public class Link {
    public String name;
    public String src;
}
