package com.jalvifen.model.nfc.model.standing;

import java.util.ArrayList;

/**
 * The standings JSON of the standings page.
 */
public class DataStanding {
    public Instance instance;

    public static class Instance {
        public ArrayList<TeamRecord> teamRecords;
    }
}
