package com.jalvifen.model.nccaf;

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

    public static class Video {
        public Links links;
        public String thumbnail;
        public String headline;
    }

    public static class Links {
        public Mobile mobile;
    }

    /**
     * source is the direct video file, streaming the streaming page.
     */
    public static class Mobile {
        public Href source;
        public Href streaming;
    }

    public static class Href {
        public String href;
    }
}
