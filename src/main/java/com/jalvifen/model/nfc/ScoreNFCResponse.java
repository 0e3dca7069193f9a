package com.jalvifen.model.nfc;

/**
 * The scoreboard page as EspnParser.parseScoreboard reads it: html holds the scoreboard JSON
 * (a DataEspn), or null when the page has none.
 */
public class ScoreNFCResponse {
    public String html;
}
