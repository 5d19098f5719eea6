/*
 * LitePal model for cached sentences. Extending DataSupport gives it save, updateAll and
 * where-find; SentenceActivity uses these to upsert rows keyed on SentenceID, and both sentence
 * screens use them to read rows back. Each row holds one sentence's text, translation and
 * analysis, plus its year, article title and numbering.
 */
package com.zaltetra.cwhh;

import org.litepal.crud.DataSupport;

public class SentenceTable extends DataSupport {
    private int Id;
    /**
     * The sentence's server-side ID; lookups and updates match on this column rather than on Id.
     */
    private int SentenceID;
    private String Year;
    private int SentenceNo;
    private int ArticleNo;
    /**
     * Word count from the optional tenth downloaded field, or 0 when the server omits it.
     */
    private int SentenceWordsNO;
    private String LongSentenceFlag;
    private String Content;
    /**
     * Shown after the translation label; newline markers were already turned into line breaks
     * before saving.
     */
    private String ContentNO;
    /**
     * Shown under the analysis label on both sentence screens.
     */
    private String Structure;
    private String article_title;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSentenceID() {
        return SentenceID;
    }

    public void setSentenceID(int sentenceID) {
        SentenceID = sentenceID;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public int getSentenceNo() {
        return SentenceNo;
    }

    public void setSentenceNo(int sentenceNo) {
        SentenceNo = sentenceNo;
    }

    public int getArticleNo() {
        return ArticleNo;
    }

    public void setArticleNo(int articleNo) {
        ArticleNo = articleNo;
    }

    public int getSentenceWordsNO() {
        return SentenceWordsNO;
    }

    public void setSentenceWordsNO(int sentenceWordsNO) {
        SentenceWordsNO = sentenceWordsNO;
    }

    public String getLongSentenceFlag() {
        return LongSentenceFlag;
    }

    public void setLongSentenceFlag(String longSentenceFlag) {
        LongSentenceFlag = longSentenceFlag;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getContentNO() {
        return ContentNO;
    }

    public void setContentNO(String contentNO) {
        ContentNO = contentNO;
    }

    public String getStructure() {
        return Structure;
    }

    public void setStructure(String structure) {
        Structure = structure;
    }

    public String getarticle_title() {
        return article_title;
    }

    public void setarticle_title(String article_title) {
        this.article_title = article_title;
    }
}
