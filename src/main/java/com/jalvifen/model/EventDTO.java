package com.jalvifen.model;

/**
 * The event part of an EventResponse; only its name is shown.
 */
public class EventDTO {
    public String name;
}
