package com.jalvifen.model.nfc.model.event;

import java.util.ArrayList;

/**
 * A link config file: one entry per event slot, each with the links of that slot.
 */
public class LinkResponse {
    public ArrayList<DataLink> dataLink;

    public static class DataLink {
        public ArrayList<LinkModel> links;
        /**
         * A finished slot's event is left out of the live scoreboard.
         */
        public boolean isFinish;
    }
}
