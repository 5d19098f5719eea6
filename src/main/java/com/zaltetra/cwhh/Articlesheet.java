/*
 * LitePal model for one article row, holding its text plus '-'-separated lists that locate the
 * words and sentences inside it. ArticleActivity finds a row by the Years and article_title
 * columns, parses wordid, wordstarts and wordends in parallel, and writes the time of each opening
 * into sentencestarts.
 */
package com.zaltetra.cwhh;

import org.litepal.crud.DataSupport;

public class Articlesheet extends DataSupport {

    /**
     * Row Id used by LitePal as the key; articleid is a separate article number.
     */
    private int id;
    private int articleid;
    private String articlecontent;//文章文本内容
    /**
     * Each entry is a letter W, S or U followed by a number, in the same order as the pieces of
     * wordstarts and wordends.
     */
    private String wordid;  // 句子及单词编号，用-区分开
    private String wordidaddress;
    private String wordflags;
    /**
     * Character offsets stored as '-'-separated integers; entry i marks where entry i of wordid
     * begins, and wordends gives where it ends.
     */
    private String wordstarts;  //单词在文本中开始的位置
    private String wordends;  //单词在文本中结束的位置
    private String Years;//年份
    /**
     * ArticleActivity stores a "yyyy-MM-dd HH:mm:ss" timestamp here each time the article opens.
     */
    private String sentencestarts;
    private String article_title;//文章名称

    private String wordcqid;//当前文章里的单词，用-区分开
    private String wordcqidaddress;
    private int wordmemoprogress;//单词背诵进度

    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id=id;
    }

    /**
     * Returns the article number that ArticleActivity passes on as WordMemoId.
     */
    public int getarticleid(){
        return articleid;
    }
    public void setArticleid(int articleid){
        this.articleid=articleid;
    }


    public String getArticlecontent(){
        return articlecontent;
    }
    public void setArticlecontent(String articlecontent){
        this.articlecontent=articlecontent;
    }

    public String getWordid(){
        return wordid;
    }
    public void setWordid(String WordID){
        this.wordid=WordID;
    }

    public String getWordidaddress(){
        return wordidaddress;
    }
    public void setWordidaddress(String wordidaddress){
        this.wordidaddress=wordidaddress;
    }

    public String getWordflags(){
        return wordflags;
    }
    public void setWordflags(String wordflags){
        this.wordflags=wordflags;
    }

    public String getWordstarts(){
        return wordstarts;
    }
    public void setWordstarts(String wordstarts){
        this.wordstarts=wordstarts;
    }
    public String getWordends(){
        return wordends;
    }
    public void setWordends(String wordends){
        this.wordends=wordends;
    }

    public String getYears(){
        return Years;
    }
    public void setYears(String Years){
        this.Years=Years;
    }

    public String getSentencestarts(){
        return sentencestarts;
    }
    public void setSentencestarts(String sentencestarts){
        this.sentencestarts=sentencestarts;
    }

    public String getarticle_title(){
        return article_title;
    }
    public void setarticle_title(String article_title){
        this.article_title=article_title;
    }

    public String getWordcqid(){
        return wordcqid;
    }
    public void setWordcqid(String wordcqid){
        this.wordcqid=wordcqid;
    }

    public String getWordcqidaddress(){
        return wordcqidaddress;
    }
    public void setWordcqidaddress(String wordcqidaddress){
        this.wordcqidaddress=wordcqidaddress;
    }
    public int getWordMemoProgress(){
        return wordmemoprogress;
    }
    public void setWordMemoProgress(int wordmemoprogress){
        this.wordmemoprogress=wordmemoprogress;
    }
}
