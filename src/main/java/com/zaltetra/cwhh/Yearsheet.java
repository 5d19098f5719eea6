/*
 * LitePal-backed record that pairs a year number with an article title and a YearsWordsID string.
 * Extending DataSupport lets LitePal store these fields as columns.
 */
package com.zaltetra.cwhh;

import org.litepal.crud.DataSupport;

public class Yearsheet extends DataSupport {
    /**
     * Spelled Id with a capital I, unlike the id field in Wordsheet. getId and setId read and
     * write this field.
     */
    private int Id;
    private int YearNO;
    private String YearsWordsID;
    private String ArticleTitle;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getYearNO() {
        return YearNO;
    }

    public void setYearNO(int yearNO) {
        YearNO = yearNO;
    }

    public String getYearsWordsID() {
        return YearsWordsID;
    }

    public void setYearsWordsID(String yearsWordsID) {
        YearsWordsID = yearsWordsID;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }
}
