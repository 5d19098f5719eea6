/*
 * LitePal model for one word entry. It holds an integer UnWordsID alongside the Id field, plus the
 * word, its phonetic form and its meaning as text. Extending DataSupport gives it the save, update
 * and query methods that SentenceTable also relies on.
 */
package com.zaltetra.cwhh;

import org.litepal.crud.DataSupport;

public class UnWordsTable extends DataSupport {
    private int Id;
    private int UnWordsID;
    private String UnWords;
    private String WordsPhonetic;
    private String WordsMeaning;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getUnWordsID() {
        return UnWordsID;
    }

    public void setUnWordsID(int unWordsID) {
        UnWordsID = unWordsID;
    }

    public String getUnWords() {
        return UnWords;
    }

    public void setUnWords(String unWords) {
        UnWords = unWords;
    }

    public String getWordsPhonetic() {
        return WordsPhonetic;
    }

    public void setWordsPhonetic(String wordsPhonetic) {
        WordsPhonetic = wordsPhonetic;
    }

    public String getWordsMeaning() {
        return WordsMeaning;
    }

    public void setWordsMeaning(String wordsMeaning) {
        WordsMeaning = wordsMeaning;
    }
}
