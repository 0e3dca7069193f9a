package com.jalvifen.model.nfc.model.score.espn;

import com.jalvifen.model.nfc.model.event.LinkModel;

import java.util.ArrayList;

/**
 * The scoreboard JSON of the scoreboard page: the league calendar (season types and their weeks)
 * and the week's events.
 */
public class DataEspn {
    public ArrayList<League> leagues;
    public ArrayList<Event> events;

    public static class League {
        public ArrayList<Calendar> calendar;
    }

    /**
     * One season type; value is its number ("1", "2", ...).
     */
    public static class Calendar {
        public String value;
        public ArrayList<Entry> entries;
    }

    /**
     * One week: label to show, value the week number. seasontype is not in the JSON; ScoreFragment
     * copies the calendar's value into it.
     */
    public static class Entry {
        public String label;
        public String value;
        public String seasontype;
    }

    public static class Event {
        public String id;
        public Status status;
        public ArrayList<Competition> competitions;
        /**
         * Not in the JSON: set for final games, which get the play-by-play button.
         */
        public boolean playByPlay;
        /**
         * Not in the JSON: the links attached from the link config files.
         */
        public ArrayList<LinkModel> linkModels;
    }

    public static class Status {
        public Type type;
    }

    public static class Type {
        public String shortDetail;
        public boolean completed;
    }

    public static class Competition {
        public ArrayList<Competitor> competitors;
        public Group groups;
        public Status status;
        public ArrayList<Broadcast> broadcasts;
    }

    public static class Group {
        public String shortName;
    }

    public static class Broadcast {
        public ArrayList<String> names;
    }

    public static class Competitor {
        public Team team;
        public ArrayList<Record> records;
        public ArrayList<Linescore> linescores;
        public String score;
    }

    public static class Team {
        public String displayName;
        public String logo;
    }

    public static class Record {
        public String summary;
    }

    /**
     * The points of one period.
     */
    public static class Linescore {
        public int value;
    }
}
