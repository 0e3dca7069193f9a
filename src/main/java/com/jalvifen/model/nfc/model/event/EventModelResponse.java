package com.jalvifen.model.nfc.model.event;

import java.util.ArrayList;

/**
 * The game package JSON of a play-by-play page (EspnParser.parseEvent): the score header, the
 * highlight videos and the previous drives with their plays.
 */
public class EventModelResponse {
    public Header header;
    public ArrayList<Video> videos;
    public Drives drives;

    public static class Header {
        public ArrayList<Competition> competitions;
    }

    public static class Competition {
        public ArrayList<Competitor> competitors;
    }

    public static class Competitor {
        public Team team;
        public ArrayList<Linescore> linescores;
        public String score;
        public ArrayList<Record> record;
    }

    public static class Team {
        public String nickname;
        public ArrayList<Logo> logos;
    }

    public static class Logo {
        public String href;
    }

    /**
     * The points of one period, as text.
     */
    public static class Linescore {
        public String displayValue;
    }

    public static class Record {
        public String displayValue;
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

    public static class Drives {
        public ArrayList<Drive> previous;
    }

    public static class Drive {
        public ArrayList<Play> plays;
        public String displayResult;
        public String description;
        public Team team;
    }

    public static class End {
        public String downDistanceText;
    }

    /**
     * A play (end, text) from the JSON, or a drive summary row built with the three-argument
     * constructor; a non-empty header marks the summary row.
     */
    public static class Play {
        public String header;
        public String displayResult;
        public String logo;
        public End end;
        public String text;

        public Play() {
        }

        public Play(String header, String displayResult, String logo) {
            this.header = header;
            this.displayResult = displayResult;
            this.logo = logo;
        }
    }
}
