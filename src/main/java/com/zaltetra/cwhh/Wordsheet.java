/*
 * Holds one word record for LitePal. Because the class extends DataSupport, LitePal maps its
 * private fields to table columns, and instances are filled through the setters or returned by
 * queries. The getters and setters neither check nor convert any value.
 */
package com.zaltetra.cwhh;

import org.litepal.crud.DataSupport;

public class Wordsheet extends DataSupport {
    /**
     * Row id for LitePal. It reads zero until a value is set.
     */
    private int id;
    private String Words;
    private String SentenceNo;
    private String SentenceID;
    private int MemoHisReC;
    private String WordsPhonetic;
    private String WordsMeaning;
    private int WordsMemoLevel;
    private int WordsMemoTimes;
    private String ExtensionWord;
    private int WordsID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * This accessor pair is named wordname but reads and writes the Words field. A LitePal query
     * or column condition must therefore use Words, not wordname.
     */
    public String getWordname() {
        return Words;
    }

    public void setWordname(String wordname) {
        Words = wordname;
    }

    /**
     * SentenceNo and SentenceID are strings while WordsID is an int, so comparing them numerically
     * means the caller has to parse them first.
     */
    public String getSentenceNo() {
        return SentenceNo;
    }

    public void setSentenceNo(String sentenceNo) {
        SentenceNo = sentenceNo;
    }

    public String getSentenceID() {
        return SentenceID;
    }

    public void setSentenceID(String sentenceID) {
        SentenceID = sentenceID;
    }

    public int getMemoHisReC() {
        return MemoHisReC;
    }

    public void setMemoHisReC(int memoHisReC) {
        MemoHisReC = memoHisReC;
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

    public int getWordsMemoLevel() {
        return WordsMemoLevel;
    }

    public void setWordsMemoLevel(int wordsMemoLevel) {
        WordsMemoLevel = wordsMemoLevel;
    }

    public int getWordsMemoTimes() {
        return WordsMemoTimes;
    }

    public void setWordsMemoTimes(int wordsMemoTimes) {
        WordsMemoTimes = wordsMemoTimes;
    }

    public String getExtensionWord() {
        return ExtensionWord;
    }

    public void setExtensionWord(String extensionWord) {
        ExtensionWord = extensionWord;
    }

    public int getWordsID() {
        return WordsID;
    }

    public void setWordsID(int wordsID) {
        WordsID = wordsID;
    }
}
