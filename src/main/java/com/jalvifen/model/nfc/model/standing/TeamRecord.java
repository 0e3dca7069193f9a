package com.jalvifen.model.nfc.model.standing;

/**
 * A team's standing, or (type non-zero) a section title whose text is fullName.
 */
public class TeamRecord {
    public String fullName;
    public String conference;
    public String division;
    public int overallWin;
    public int overallLoss;
    public double overallPct;
    /**
     * 0 for a team row, 1 for a title row; not in the JSON.
     */
    public int type;

    public TeamRecord() {
    }

    public TeamRecord(int type, String fullName) {
        this.type = type;
        this.fullName = fullName;
    }
}
