/*
 * Plain holder for one article entry: number, title, word text and an int value, set and read only
 * through its accessors. It does not extend DataSupport, so LitePal does not store it.
 */
package com.zaltetra.cwhh;

public class Years {
    private String ArticleNO;
    private String ArticleTitle;
    private String YearsWords;
    private int ArticleImageViewULR;

    public String getArticleNO() {
        return ArticleNO;
    }

    public void setArticleNO(String articleNO) {
        ArticleNO = articleNO;
    }

    public String getArticleTitle() {
        return ArticleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        ArticleTitle = articleTitle;
    }

    public String getYearsWords() {
        return YearsWords;
    }

    public void setYearsWords(String yearsWords) {
        YearsWords = yearsWords;
    }

    /**
     * Kept as an int, not a string. The getter returns zero until the setter runs.
     */
    public int getArticleImageViewULR() {
        return ArticleImageViewULR;
    }

    public void setArticleImageViewULR(int articleImageViewULR) {
        ArticleImageViewULR = articleImageViewULR;
    }

}
