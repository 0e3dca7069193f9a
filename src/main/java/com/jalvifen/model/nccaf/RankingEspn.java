package com.jalvifen.model.nccaf;

import com.jalvifen.model.nfc.model.event.EventModelResponse;

import java.util.ArrayList;

/**
 * The scoreboard JSON of a play-by-play page; only the events' highlight videos are read.
 */
public class RankingEspn {
    public Data data;

    public static class Data {
        public ArrayList<Sport> sports;
    }

    public static class Sport {
        public ArrayList<League> leagues;
    }

    public static class League {
        public ArrayList<Event> events;
    }

    public static class Event {
        public Video video;
    }

    /**
     * The same video entry as a game page's.
     */
    public static class Video extends EventModelResponse.Video {
    }
}
