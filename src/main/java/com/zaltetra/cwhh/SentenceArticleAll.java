/*
 * Lists every sentence of an article in one styled text view, reading each from the local
 * SentenceTable by the IDs passed in the Intent. onCreate binds the views and reads the
 * dash-joined ID string. It then builds the whole text in the shared SpannableStringBuilder
 * through Set_Builder and sets it once; nothing is downloaded here.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SentenceArticleAll extends Activity {

    private TextView Sentence_all_Content;
    private ImageView Back_Page;
    String ALL_SentenceIDintent;
    String All_sentence_content ="";
    /**
     * Accumulates all entries; it is created once per activity, so each Set_Builder call appends
     * to its end.
     */
    SpannableStringBuilder Builder = new SpannableStringBuilder(All_sentence_content);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.sentence_article_all);
        FindID();
        Get_Intent();
        Read_sentence_database();
        setOn_ClickListener();
    }

    private void FindID(){
        Back_Page = findViewById(R.id.Back_Page);
        Sentence_all_Content=findViewById(R.id.Sentence_all_Content);
    }

    private void Get_Intent(){
        Intent it = getIntent();
        ALL_SentenceIDintent = it.getStringExtra("ALL_SentenceIDintent");
    }

    /**
     * setOn_ClickListener
     */
    private void setOn_ClickListener(){
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void Read_sentence_database(){
        String[] temp_ALLSentence;
        long[] ALL_SentenceIDintent_INT_Temp;
        // The first character is always dropped, so the string must start with a separator: "-3-7"
        // becomes "3-7" and splits into 3 and 7. Every piece must be numeric or Long.parseLong
        // throws.
        ALL_SentenceIDintent=ALL_SentenceIDintent.subSequence(1,ALL_SentenceIDintent.length()).toString();
        temp_ALLSentence=ALL_SentenceIDintent.split("-");
        ALL_SentenceIDintent_INT_Temp=new long[temp_ALLSentence.length];
        for ( int i = 0 ;i < temp_ALLSentence.length ; i++ ){
            ALL_SentenceIDintent_INT_Temp[i]=Long.parseLong(temp_ALLSentence[i]);
        }
        // Entries are numbered from 1 in list order. An ID missing from the database still gets
        // its number, with a placeholder asking the user to load the sentence, so the numbering
        // follows the article order.
        for ( int i = 0 ;i < temp_ALLSentence.length ; i++ ) {
            List<SentenceTable> sentenceTables = DataSupport.where("SentenceID=? ", temp_ALLSentence[i]).find(SentenceTable.class);
            if (sentenceTables.size() > 0) {
                Set_Builder(String.valueOf(i+1)+". "+sentenceTables.get(0).getContent()+"\r\n", 0);
                Set_Builder("翻译："+sentenceTables.get(0).getContentNO()+"\r\n", 1);
                Set_Builder("解析：\r\n" + sentenceTables.get(0).getStructure()+"\r\n\r\n", 2);
            }
            else{
                Set_Builder(String.valueOf(i+1)+". 句子为空，请加载句子。\r\n\r\n", 0);
            }
        }
        Sentence_all_Content.setText(Builder) ;
    }



    /**
     * 按类型追加带样式的文字，同时表现多种文字形式
     */
    private void Set_Builder(String s,  int index) {
        // New span objects are made on each call, because setting a span object that is already
        // attached moves it rather than adding a second range.
        final ForegroundColorSpan colorSpan_BLACK = new ForegroundColorSpan(Color.BLACK);
        final ForegroundColorSpan GRAY_GRAY = new ForegroundColorSpan(Color.GRAY);
        final StyleSpan bold = new StyleSpan(Typeface.BOLD);
        final AbsoluteSizeSpan BLACK__BIG = new AbsoluteSizeSpan(16, true);
        final AbsoluteSizeSpan BLACK__SMALL = new AbsoluteSizeSpan(15, true);
        // Styles cover exactly the newly appended range; SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
        // spreading onto text appended later.
        int start = Builder. length();
        Builder. append(s);
        int end = Builder. length();
        // 0 styles the numbered sentence black, bold and 16dp; 1 styles the translation black at
        // 16dp; 2 styles the analysis gray at 15dp. Any other index appends unstyled text.
        switch (index){
            case 0:
                Builder. setSpan(colorSpan_BLACK, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Builder. setSpan(BLACK__BIG, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Builder. setSpan(bold, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 1:
                Builder. setSpan(colorSpan_BLACK, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Builder. setSpan(BLACK__BIG, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                Builder. setSpan(GRAY_GRAY, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                Builder. setSpan(BLACK__SMALL, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
        }
    }

}
