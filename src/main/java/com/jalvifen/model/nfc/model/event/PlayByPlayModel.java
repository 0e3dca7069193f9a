package com.jalvifen.model.nfc.model.event;

/**
 * One row of the final-game play-by-play list: either a drive row (header true, with logo,
 * headline, driveDetails and both teams) or a play row (title and content). The first row of a
 * parsed page also carries the page's scoreboard JSON in html.
 */
public class PlayByPlayModel {
    public String logo;
    public String headline;
    public String driveDetails;
    public Team home;
    public Team away;
    public boolean header;

    public String title;
    public String content;

    public String html;

    public PlayByPlayModel(String logo, String headline, String driveDetails, Team home, Team away) {
        this.logo = logo;
        this.headline = headline;
        this.driveDetails = driveDetails;
        this.home = home;
        this.away = away;
        this.header = true;
    }

    public PlayByPlayModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public static class Team {
        public String teamName;
        public String teamScore;
    }
}
