package com.zaltetra.cwhh;

import org.litepal.crud.DataSupport;

/**
 * LitePal model of the app's settings: one row per setting number (Id), its value in WordsFlagList.
 */
public class SetTable extends DataSupport {
    private int Id;
    private String WordsFlagList;

    public String getWordsFlagList() {
        return WordsFlagList;
    }

    public void setWordsFlagList(String wordsFlagList) {
        WordsFlagList = wordsFlagList;
    }
}
