package com.jalvifen.model.nfc;

import java.util.ArrayList;

/**
 * The standings page as EspnParser.parseSeasonPage reads it: html holds the standings JSON (a
 * DataStanding), and the lists hold the labels of the group tabs, the season types and the years.
 * The lists start empty and are never null.
 */
public class StanNFCResponse {
    public String html;
    public ArrayList<String> group = new ArrayList<>();
    public ArrayList<String> season = new ArrayList<>();
    public ArrayList<String> years = new ArrayList<>();
}
