/*
 * Plain holder for a sentence's year, number, article title, content and translation, all kept as
 * strings. Unlike SentenceTable, it does not extend DataSupport, so it has no save or query
 * methods, and its sentence number is text rather than an int.
 */
package com.zaltetra.cwhh;

public class SentenceList {
    private String Year;
    private String SentenceNo;
    private String article_title;
    private String Content;
    private String ContentNO;


    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getSentenceNo() {
        return SentenceNo;
    }

    public void setSentenceNo(String sentenceNo) {
        SentenceNo = sentenceNo;
    }

    public String getarticle_title() {
        return article_title;
    }

    public void setarticle_title(String article_title) {
        this.article_title= article_title;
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

}
