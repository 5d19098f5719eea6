/*
 * Plain holder for one word's name, phonetic form, ID, meaning and memo level, all kept as
 * strings, including the ID and the level. It does not extend DataSupport, so nothing in this
 * class saves or queries it.
 */
package com.zaltetra.cwhh;

public class WordList {
    private String WordName;
    private String WordPhonetic;
    private String WordID;
    private String WordMeaning;
    private String WordsMemoLevel;

    public String getWordName() {
        return WordName;
    }

    public void setWordName(String wordName) {
        WordName = wordName;
    }

    public String getWordPhonetic() {
        return WordPhonetic;
    }

    public void setWordPhonetic(String wordPhonetic) {
        WordPhonetic = wordPhonetic;
    }

    public String getWordID() {
        return WordID;
    }

    public void setWordID(String wordID) {
        WordID = wordID;
    }

    public String getWordMeaning() {
        return WordMeaning;
    }

    public void setWordMeaning(String wordMeaning) {
        WordMeaning = wordMeaning;
    }

    public String getWordsMemoLevel() {
        return WordsMemoLevel;
    }

    public void setWordsMemoLevel(String wordsMemoLevel) {
        WordsMemoLevel = wordsMemoLevel;
    }
}
