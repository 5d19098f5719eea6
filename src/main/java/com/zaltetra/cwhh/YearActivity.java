/*
 * Runs a vocabulary review screen for the words of one year or one article. It loads the word set
 * from local LitePal tables, shows one word card at a time, and also lists the set filtered by
 * grade. Per-word state is split in two. The set lists (names, phonetics, meanings, review counts,
 * HisReC) are indexed by position in the set. WordMemoLevel and WordMemoLevelDec are indexed by
 * word Id minus one and persisted as dash-joined strings in SetTable rows 1 and 2. Each answer
 * moves a word's level, resets its countdown and lowers every positive countdown in the set, and
 * PopNO then picks the unknown word with the smallest countdown. The refresh icon fetches a year's
 * word-Id list from a web service on a background task and, on success, saves it and rebuilds the
 * screen.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class YearActivity extends Activity {
    private LinearLayout ArticleLayout, Wordcardlayout, ArticleWordlistlayout, TTS_Wordphonetic1;
    private TextView ArticleContent, Level_A, Level_B, Level_C, Level_DF, TotalNO;
    private TextView WordDetail, WordMemorized, WordName, Wordphonetic, WordMeaning, WordTitle, RememberingLevel, RememberingTimes;
    private ImageView Back_Page, Refresh_Page;
    private TabLayout TabLayoutID, TabLayoutWordGPA;
    private Button KnowingAdd, KnowingDecrease;
    private ListView WordList;//单词列表
    private ProgressBar ProgressBar_Level_A, ProgressBar_Level_B, ProgressBar_Level_C, ProgressBar_Level_DF;

    /**
     * Host and port of the web service; Post_Get_YearWordsID_fromServer prefixes it with the
     * scheme and appends the service path.
     */
    String IP_TCP_Str = "www.vocab-server.example:789";
    /**
     * Holds the WordMemoId intent extra (a year number or article id), set by testClickPartView
     * and sent as is as the Paras form field of the refresh request.
     */
    String Paras = "";
    /**
     * Counts downloads saved by Save_YearWordID; the refresh button stops sending requests once
     * this reaches 2.
     */
    int verifyflag_onlyone = 0;

    /**
     * Labels of the grade filter tabs in order; tab position p above 0 selects bucket p - 1 of
     * WordMemoLevelABCDF11, so tab 1 lists F words and tab 6 lists known words.
     */
    private String[] WordMemoLevelABCDF = {"全部", "F", "D", "C", "B", "A", "已认识"};
    /**
     * Grade label for each level 0 to 21, indexed directly by a WordMemoLevel value; for example
     * level 10 shows C- and level 21 shows 已认识.
     */
    private String[] WordMemoLevelABCDF0 = {"F", "F", "F", "F", "D", "D", "D", "D+", "D+", "D+", "C-", "C", "C", "C+", "B-", "B-", "B", "B+", "A-", "A", "A+", "已认识"};
    private int WordMemoLevelABCDF1[] = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3};
    /**
     * Bucket of each level 0 to 21 (0 F, 1 D, 2 C, 3 B, 4 A, 5 known); UpdateRemWord counts by it
     * and setwordListGAP filters by it, e.g. level 15 falls in bucket 3 (B).
     */
    private int WordMemoLevelABCDF11[] = {0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 5};
    /**
     * Per-bucket word counts, reset to zero and recounted on each UpdateRemWord call.
     */
    private int WordMemoLevelABCDF2[] = {0, 0, 0, 0, 0, 0};//F，D，C，B，A，已认识
    /**
     * Countdown that Func assigns after a review, indexed by the word's new level 0 to 20. Level 0
     * gives 2, level 5 gives 32 and level 20 gives 1048576. Countdowns drop by one per review, so
     * higher-level words wait many more reviews before PopNO picks them again.
     */
    private int WordMemoLevelDecInitial[] = {2, 3, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 8192, 16384, 32768, 65536, 131072, 262144, 524288, 1048576};
    /**
     * List scroll position and top offset, saved when a list row opens WordActivity and restored
     * in onResume.
     */
    private int index_position = 0;
    private int index_top = 0;
    /**
     * WordMemoShow is the word Id - 1 of the word PopNO picked, and WordMemoShowQC is its position
     * in the set. lastWordMemoShow keeps the previous pick, which is the word still on the card
     * after Func has already advanced to the next one.
     */
    private int WordMemoShow = 0, lastWordMemoShow = 0, WordMemoShowQC = 0, WordMemoHold = 0;
    /**
     * Word Ids of the loaded set; the name, phonetic, meaning, review-count and HisReC lists below
     * share its order and size.
     */
    private List<Integer> Word_QC_ID = new ArrayList<>();
    private List<String> WordMemoName = new ArrayList<>();
    private List<String> WordMemophonetic = new ArrayList<>();
    private List<String> WordMemoMeaning = new ArrayList<>();
    /**
     * Per-word count of upcoming hits that add only 1 to the level; a miss sets it to 2 and each
     * later hit lowers it by one.
     */
    private List<Integer> WordMemoHisReC = new ArrayList<>();
    private List<Integer> WordsMemoTimes = new ArrayList<>();
    /**
     * Lists indexed by word Id - 1 and covering every stored word, loaded from SetTable rows 1 and
     * 2. WordMemoLevelDec holds each word's countdown; WordMemoLevel holds its level 0 to 20, or
     * 21 for a known word.
     */
    private List<Integer> WordMemoLevelDec = new ArrayList<>();
    private List<Integer> WordMemoLevel = new ArrayList<>();
    /**
     * Tabpage and Tab_GPA remember the selected top tab and grade tab for onResume. Exist_flag is
     * 1 only after a word set loaded. fresh_flag is 1, 2 or 3 for total, year or article mode.
     * listswitchposition is the last tapped list row.
     */
    int Tabpage = 0, Tab_GPA = 0, Exist_flag = 0, fresh_flag = 0, listswitchposition = 0;
    private int levelMemorized = 0, levelA = 0, levelB = 0, levelC = 0, levelD = 0, levelF = 0;
    MyAdapterWord MyAdapterWord;
    /**
     * Word Ids, as strings, of the rows currently in the list, so a tapped row position maps back
     * to its word.
     */
    private List<String> wordMemoID = new ArrayList<>();
    private TextToSpeech textToSpeech;//文字转语音

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw under the transparent status bar set on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_yearwords);
        // The speech engine is created first so that later speak calls have an object to use.
        textToSpeech();
        FindID();
        // Loads the word set and sets Exist_flag, so it must run before the check below. With no
        // words, including TotalWords mode, the tabs and review buttons are left unwired.
        testClickPartView();
        if (Exist_flag == 1) {
            Tablayout1();
            wordslistMemo();
        }
        // Registered whether or not words exist; the word-related handlers check Exist_flag
        // themselves.
        setOn_ClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Exist_flag == 1) {
            // Re-reads the persisted level and countdown lists from SetTable before rebuilding the
            // grade list, so the list shows the saved values.
            FindWordMemoLevel();
            // Restores the tab indicator positions saved in Tabpage and Tab_GPA.
            TabLayoutID.setScrollPosition(Tabpage, 0, false);
            TabLayoutWordGPA.setScrollPosition(Tab_GPA, 0, false);
            // Rebuilds the list for the remembered grade, which also refills wordMemoID, before
            // jumping back to the saved scroll position.
            setwordListGAP(Tab_GPA);
            WordList.setSelectionFromTop(index_position, index_top);//跳转到记忆位置
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reads the card word aloud each time the window regains focus while the card tab is
        // shown, such as on first display and on return to this screen.
        if (hasFocus) {
            if (Tabpage == 0) {
                textToSpeech.speak(WordName.getText(), TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity goes away.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Creates the speech engine; US English, rate 0.8 and pitch 0.7 are applied only once onInit
     * reports success.
     */
    private void textToSpeech() {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == textToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.US);
                    textToSpeech.setSpeechRate(0.8f);
                    textToSpeech.setPitch(0.7f);
                }
            }
        });
    }

    /**
     * Starts or restarts the card. PopNO picks a word, its name and phonetic are shown with the
     * meaning and grade blanked, and the counts are refreshed. The button pair is reset to the
     * asking state, and both answer handlers are attached again on each call.
     */
    private void wordslistMemo() {
        PopNO();
        WordName.setText(WordMemoName.get(WordMemoShowQC));
        Wordphonetic.setText(WordMemophonetic.get(WordMemoShowQC));//先显示单词音标
        Wordshowinfor(false);//空白显示
        UpdateRemWord();
        KnowingAdd.setText("熟悉");
        KnowingDecrease.setVisibility(View.VISIBLE);

        KnowingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text is the card's state: 熟悉 means the answer is hidden and awaits a
                // hit or miss, and 下一个 means the answer is shown and the next tap advances.
                if (KnowingAdd.getText() == "熟悉") {
                    KnowingAdd.setText("下一个");
                    KnowingDecrease.setVisibility(View.GONE);
                    // A hit raises the level. Func then records the review, shows the meaning and
                    // already moves WordMemoShow to the next word.
                    SetWordMemoLevel(1);
                    Func();
                } else {
                    WordMemoHold = WordMemoShow;
                    KnowingAdd.setText("熟悉");
                    Wordshowinfor(false);//空白显示
                    KnowingDecrease.setVisibility(View.VISIBLE);
                    // WordMemoShowQC already points at the word PopNO chose inside Func, so this
                    // shows and speaks the next word.
                    WordName.setText(WordMemoName.get(WordMemoShowQC));
                    Wordphonetic.setText(WordMemophonetic.get(WordMemoShowQC));
                    textToSpeech.speak(WordName.getText(), TextToSpeech.QUEUE_FLUSH, null, null);

                    // Writes the whole level and countdown lists back as dash-joined strings to
                    // SetTable rows 1 and 2. The loop is bounded by the countdown list, so both
                    // lists must have the same length.
                    StringBuffer buf_Level = new StringBuffer(String.valueOf(WordMemoLevel.get(0)));
                    StringBuffer buf_LevelDec = new StringBuffer(String.valueOf(WordMemoLevelDec.get(0)));
                    for (int i = 1; i < WordMemoLevelDec.size(); i++) {
                        buf_Level.append("-" + String.valueOf(WordMemoLevel.get(i)));
                        buf_LevelDec.append("-" + String.valueOf(WordMemoLevelDec.get(i)));
                    }
                    SetTable Settable_Level = new SetTable();
                    SetTable Settable_LevelDec = new SetTable();
                    Settable_Level.setWordsFlagList(buf_Level.toString());
                    Settable_LevelDec.setWordsFlagList(buf_LevelDec.toString());
                    Settable_Level.updateAll("Id=?", "1");
                    Settable_LevelDec.updateAll("Id=?", "2");
                }
            }
        });

        KnowingDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A miss reveals the answer just like a hit; the following tap on KnowingAdd
                // advances to the next word.
                KnowingAdd.setText("下一个");
                KnowingDecrease.setVisibility(View.GONE);
                KnowingAdd.setFocusable(true);
                SetWordMemoLevel(0);
                Func();
            }
        });
    }

    /**
     * Applies one answer to the current word's level, kept within 0 to 20. A hit with HisReC 0
     * adds 3, capped at 20 (15 becomes 18, 18 becomes 20). A hit with HisReC above 0 adds 1 and
     * spends one slow hit. A miss sets HisReC to 2 and subtracts 3 (floor 0) if no slow hits were
     * pending, else 1. Example: a miss at level 12 with HisReC 0 gives 9, then three hits give 10,
     * 11 and 14.
     */
    private void SetWordMemoLevel(int memoflag) {
        int HisReC = WordMemoHisReC.get(WordMemoShowQC);
        // Captures the level before the change for the GPA text written at the end.
        String WordMemoLevel_str = String.valueOf(WordMemoLevel.get(WordMemoShow));
        if (memoflag == 1) {//记住
            if (HisReC == 0) {
                if (WordMemoLevel.get(WordMemoShow) > 17) {
                    WordMemoLevel.set(WordMemoShow, 20);
                } else {
                    WordMemoLevel.set(WordMemoShow, WordMemoLevel.get(WordMemoShow) + 3);
                }
            } else {
                if (WordMemoLevel.get(WordMemoShow) < 20) {
                    WordMemoLevel.set(WordMemoShow, WordMemoLevel.get(WordMemoShow) + 1);
                }
                WordMemoHisReC.set(WordMemoShowQC, HisReC - 1);
            }

        } else {//没有记住

            // HisReC is read into a local first, so the branch below still sees its value from
            // before the miss.
            WordMemoHisReC.set(WordMemoShowQC, 2);
            if (HisReC == 0) {
                if (WordMemoLevel.get(WordMemoShow) < 3) {
                    WordMemoLevel.set(WordMemoShow, 0);
                } else {
                    WordMemoLevel.set(WordMemoShow, WordMemoLevel.get(WordMemoShow) - 3);
                }
            } else {
                if (WordMemoLevel.get(WordMemoShow) > 0) {
                    WordMemoLevel.set(WordMemoShow, WordMemoLevel.get(WordMemoShow) - 1);
                }
            }
        }

        // Persists only the HisReC column of the row whose Id is WordMemoShow + 1.
        Wordsheet wordsheet = new Wordsheet();
        wordsheet.setMemoHisReC(WordMemoHisReC.get(WordMemoShowQC));
        if (WordMemoHisReC.get(WordMemoShowQC) == 0) {//updateAll不写默认值0
            wordsheet.setToDefault("MemoHisReC");
        }
        wordsheet.updateAll("Id=?", String.valueOf(1 + WordMemoShow));

        String WordMemoLevel_str1 = String.valueOf(WordMemoLevel.get(WordMemoShow));
        // Shows the old and new numeric levels, e.g. GPA：12+9.
        RememberingLevel.setText("GPA：" + WordMemoLevel_str + "+" + WordMemoLevel_str1);

    }

    /**
     * Picks the next card. The first pass takes the first set word that is not known, as a
     * fallback. The second pass moves to any unknown word other than the one just shown whose
     * countdown is strictly smaller, so ties keep the earlier word. E.g. countdowns 5, 2, 2 pick
     * the second word. With one unknown word left it is picked again even though it was just
     * shown. If every word is known, both indices keep their old values.
     */
    private void PopNO() {
        // Saves the word now on the card, so the second pass can avoid repeating it and the detail
        // and mark-known actions can still address it.
        lastWordMemoShow = WordMemoShow;
        for (int i = 0; i < Word_QC_ID.size(); i++) {//选择第一个等级小于21的单词
            if (WordMemoLevel.get(Word_QC_ID.get(i) - 1) < 21) {
                WordMemoShow = Word_QC_ID.get(i) - 1;//存储单词ID
                WordMemoShowQC = i;
                break;
            }
        }

        // Starts the minimum search from the fallback's countdown.
        int temp = WordMemoLevelDec.get(WordMemoShow);
        for (int i = 0; i < Word_QC_ID.size(); i++) {
            if (temp > WordMemoLevelDec.get(Word_QC_ID.get(i) - 1) & WordMemoLevel.get(Word_QC_ID.get(i) - 1) < 21 & lastWordMemoShow != Word_QC_ID.get(i) - 1) {
                temp = WordMemoLevelDec.get(Word_QC_ID.get(i) - 1);
                WordMemoShow = Word_QC_ID.get(i) - 1;
                WordMemoShowQC = i;
            }
        }
    }

    /**
     * With true, reveals the current word's meaning, grade label and review count, and writes its
     * review count and level to its Wordsheet row. With false, blanks those three fields so the
     * card shows only the name and phonetic.
     */
    private void Wordshowinfor(boolean Flag) {//显示
        if (Flag) {
            WordMeaning.setText(WordMemoMeaning.get(WordMemoShowQC));
            RememberingLevel.setText("GPA：" + WordMemoLevelABCDF0[WordMemoLevel.get(WordMemoShow)]);
            RememberingTimes.setText("记忆次数：" + String.valueOf(WordsMemoTimes.get(WordMemoShowQC)));
            Wordsheet wordsheet = new Wordsheet();
            wordsheet.setWordsMemoTimes(WordsMemoTimes.get(WordMemoShowQC));
            wordsheet.updateAll("Id=?", String.valueOf(1 + WordMemoShow));
            wordsheet = new Wordsheet();
            wordsheet.setWordsMemoLevel(WordMemoLevel.get(WordMemoShow));
            wordsheet.updateAll("Id=?", String.valueOf(1 + WordMemoShow));
        } else {
            WordMeaning.setText("");
            RememberingLevel.setText("GPA：");
            RememberingTimes.setText("记忆次数：");
        }
    }

    /**
     * Records one review of the current word in a fixed order. The count goes up by 1, the
     * countdown is reset from the new level, and the answer is shown and saved. Then every
     * positive countdown drops by 1, including the one just set, so level 5 ends at 31. Finally
     * the next word is picked and the counts are refreshed. Wordshowinfor must run before PopNO,
     * because PopNO changes the indices it reads.
     */
    public void Func() {//等待选择
        WordsMemoTimes.set(WordMemoShowQC, WordsMemoTimes.get(WordMemoShowQC) + 1);
        if (WordMemoLevel.get(WordMemoShow) <= 20) {
            WordMemoLevelDec.set(WordMemoShow, WordMemoLevelDecInitial[WordMemoLevel.get(WordMemoShow)]);
        } else {
            WordMemoLevelDec.set(WordMemoShow, WordMemoLevelDecInitial[20]);
        }
        Wordshowinfor(true);//显示单词其他信息
        DecOne();
        PopNO();
        UpdateRemWord();
    }

    /**
     * Counts the set's words per grade bucket and draws them as one row of bars. Each bar's max
     * equals its progress, so it is always full, and its layout weight equals its count, so bar
     * widths are proportional. E.g. A 2, B 1, C 0, D/F 5 gives widths 2:1:0:5. Known words appear
     * only in the total.
     */
    private void UpdateRemWord() {
        WordMemoLevelABCDF2[0] = 0;//F
        WordMemoLevelABCDF2[1] = 0;//D
        WordMemoLevelABCDF2[2] = 0;//C
        WordMemoLevelABCDF2[3] = 0;//B
        WordMemoLevelABCDF2[4] = 0;//A
        WordMemoLevelABCDF2[5] = 0;//已认识
        for (int i = 0; i < Word_QC_ID.size(); i++) {
            // Each set word adds one to the bucket of its level, e.g. level 19 adds one to bucket
            // 4 (A).
            WordMemoLevelABCDF2[WordMemoLevelABCDF11[WordMemoLevel.get(Word_QC_ID.get(i) - 1)]] = 1 + WordMemoLevelABCDF2[WordMemoLevelABCDF11[WordMemoLevel.get(Word_QC_ID.get(i) - 1)]];
        }

        levelMemorized = WordMemoLevelABCDF2[5];
        levelA = WordMemoLevelABCDF2[4];
        levelB = WordMemoLevelABCDF2[3];
        levelC = WordMemoLevelABCDF2[2];
        levelF = WordMemoLevelABCDF2[0];
        levelD = WordMemoLevelABCDF2[1];
        // D and F share one label and one bar.
        int levelDF = levelD + levelF;

        Level_A.setText("A：" + String.valueOf(levelA) + "个");
        Level_B.setText("B：" + String.valueOf(levelB) + "个");
        Level_C.setText("C：" + String.valueOf(levelC) + "个");
        Level_DF.setText("D/F：" + String.valueOf(levelDF) + "个");

        ProgressBar_Level_A.setMax(levelA);
        ProgressBar_Level_B.setMax(levelB);
        ProgressBar_Level_C.setMax(levelC);
        ProgressBar_Level_DF.setMax(levelDF);

        ProgressBar_Level_A.setProgress(levelA);
        ProgressBar_Level_B.setProgress(levelB);
        ProgressBar_Level_C.setProgress(levelC);
        ProgressBar_Level_DF.setProgress(levelDF);

        //按数量设置各进度条的宽度权重
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams)ProgressBar_Level_A.getLayoutParams(); //取控件当前的布局参数
        linearParams.weight =levelA;
        ProgressBar_Level_A.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        linearParams =(LinearLayout.LayoutParams)ProgressBar_Level_B.getLayoutParams(); //取控件当前的布局参数
        linearParams.weight =levelB;
        ProgressBar_Level_B.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        linearParams =(LinearLayout.LayoutParams)ProgressBar_Level_C.getLayoutParams(); //取控件当前的布局参数
        linearParams.weight =levelC;
        ProgressBar_Level_C.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        linearParams =(LinearLayout.LayoutParams)ProgressBar_Level_DF.getLayoutParams(); //取控件当前的布局参数
        linearParams.weight =levelDF;
        ProgressBar_Level_DF.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        // The total covers every word in the set, known ones included.
        int SUM = levelMemorized + levelA + levelB + levelC + levelDF;
        TotalNO.setText("单词共计：" + String.valueOf(SUM) + "个，其中已认识" + String.valueOf(levelMemorized) + "个");

    }

    /**
     * Advances time by one review: every positive countdown in the set drops by 1, zero stays at
     * zero, and words outside the set are untouched.
     */
    public void DecOne() {//减1操作
        for (int i = 0; i < Word_QC_ID.size(); i++) {//当权重大于0时
            if (WordMemoLevelDec.get(Word_QC_ID.get(i) - 1) > 0) {
                WordMemoLevelDec.set(Word_QC_ID.get(i) - 1, WordMemoLevelDec.get(Word_QC_ID.get(i) - 1) - 1);
            }
        }
    }


    /**
     * Binds every view field; onCreate calls it before any method that reads or writes a view.
     */
    private void FindID() {
        Back_Page = (ImageView) findViewById(R.id.Back_Page);
        Refresh_Page = (ImageView) findViewById(R.id.Refresh_Page);

        TabLayoutID = (TabLayout) findViewById(R.id.TabLayoutID);
        TabLayoutWordGPA = (TabLayout) findViewById(R.id.TabLayoutWordGPA);

        ArticleContent = (TextView) findViewById(R.id.ArticleContent);//文章内容
        ArticleLayout = (LinearLayout) findViewById(R.id.ArticleLayout);
        Wordcardlayout = (LinearLayout) findViewById(R.id.Wordcardlayout);
        ArticleWordlistlayout = (LinearLayout) findViewById(R.id.ArticleWordlistlayout);//生词列表
        WordList = (ListView) findViewById(R.id.WordsList);

        ProgressBar_Level_A = (ProgressBar) findViewById(R.id.ProgressBar_Level_A);
        ProgressBar_Level_B = (ProgressBar) findViewById(R.id.ProgressBar_Level_B);
        ProgressBar_Level_C = (ProgressBar) findViewById(R.id.ProgressBar_Level_C);
        ProgressBar_Level_DF = (ProgressBar) findViewById(R.id.ProgressBar_Level_DF);

        WordMeaning = (TextView) findViewById(R.id.WordMeaning);//单词意思
        RememberingLevel = (TextView) findViewById(R.id.RememberingLevel);
        RememberingTimes = (TextView) findViewById(R.id.RememberingTimes);

        KnowingAdd = (Button) findViewById(R.id.KnowingAdd);
        WordName = (TextView) findViewById(R.id.WordName);
        Wordphonetic = (TextView) findViewById(R.id.Wordphonetic);
        TTS_Wordphonetic1 = (LinearLayout) findViewById(R.id.TTS_Wordphonetic1);

        WordMemorized = (TextView) findViewById(R.id.WordMemorized);
        WordDetail = (TextView) findViewById(R.id.WordDetail);
        KnowingDecrease = (Button) findViewById(R.id.KnowingDecrease);

        WordTitle = (TextView) findViewById(R.id.WordTitle);
        Level_A = (TextView) findViewById(R.id.Level_A);
        Level_B = (TextView) findViewById(R.id.Level_B);
        Level_C = (TextView) findViewById(R.id.Level_C);
        Level_DF = (TextView) findViewById(R.id.Level_DF);
        TotalNO = (TextView) findViewById(R.id.TotalNO);

        final int homeIcon[] = {R.drawable.ic_chevron_left_black_24dp};

        Back_Page.setBackgroundResource(homeIcon[0]);

    }

    /**
     * Attaches the tab listeners: the top tabs switch between card and list, and the grade tabs
     * rebuild the list for the chosen bucket.
     */
    private void Tablayout1() {//顶部布局
        TabLayoutID.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                setTabvisible(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabLayoutWordGPA.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                setwordListGAP(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Recreates the grade tabs from WordMemoLevelABCDF; removing them first keeps repeated
     * switches to the list page from stacking duplicate tabs.
     */
    private void SetTablaoutWordGPA() {
        TabLayoutWordGPA.removeAllTabs();
        for (int i = 0; i < WordMemoLevelABCDF.length; i++) {
            TabLayoutWordGPA.addTab(TabLayoutWordGPA.newTab().setText(WordMemoLevelABCDF[i]));
        }
    }

    /**
     * Builds the list rows for one grade tab: 0 shows all words, and p above 0 shows only words
     * whose bucket is p - 1. Rows are numbered from 1 within the filtered list. wordMemoID gets
     * each row's word Id in the same order. E.g. tab 1 (F) on a set with levels 2, 12, 0 gives two
     * rows, numbered 1 and 2, for the first and third words.
     */
    private void setwordListGAP(int Mylevel) {//分类单词
        Tab_GPA = Mylevel;
        List<WordList> list = new ArrayList<>();
        wordMemoID.clear();//清空单词选择
        int ID = 0;
        for (int i = 0; i < Word_QC_ID.size(); i++) {
            WordList worditem = new WordList();
            worditem.setWordName(WordMemoName.get(i));
            worditem.setWordPhonetic(WordMemophonetic.get(i));
            worditem.setWordMeaning(WordMemoMeaning.get(i));
            worditem.setWordsMemoLevel(WordMemoLevelABCDF0[WordMemoLevel.get(Word_QC_ID.get(i) - 1)]);

            if (Mylevel == 0) {//0/全部单词    1/F-2/D-3/C
                ID = ID + 1;
                worditem.setWordID(String.valueOf(ID));
                // Stored in row order, so adapter position n maps to wordMemoID entry n.
                wordMemoID.add(String.valueOf(Word_QC_ID.get(i)));
                list.add(worditem);
            } else {
                if (WordMemoLevelABCDF11[WordMemoLevel.get(Word_QC_ID.get(i) - 1)] == Mylevel - 1) {
                    ID = ID + 1;
                    worditem.setWordID(String.valueOf(ID));
                    wordMemoID.add(String.valueOf(Word_QC_ID.get(i)));
                    list.add(worditem);
                }
            }
        }
        // The adapter sets listswitchposition just before calling back with true, so the lookup
        // below reads the tapped row.
        MyAdapterWord = new MyAdapterWord(list, this, new AllCheckListener2() {
            @Override
            public void onCheckedChanged2(boolean isChecked) {
                if (isChecked) {
                    //存储记忆位置
                    index_position = WordList.getFirstVisiblePosition();
                    View v = WordList.getChildAt(0);
                    // An empty list has no first child, so the offset falls back to 0.
                    index_top = (v == null) ? 0 : v.getTop();
                    //打开单词详细
                    Intent WordIntent = new Intent(YearActivity.this, WordActivity.class);
                    // Passes the tapped row's word Id to WordActivity.
                    WordIntent.putExtra("WordIDintent", wordMemoID.get(listswitchposition));
                    startActivity(WordIntent);
                } else {//未勾选
                    Toast.makeText(getApplicationContext(), "无选择", Toast.LENGTH_SHORT).show();
                }
            }
        });
        WordList.setAdapter(MyAdapterWord);
    }

    /**
     * Tab 0 shows the card and hides the list. Tab 1 does the reverse and rebuilds the grade tabs
     * and the all-words list. Any other position changes nothing.
     */
    private void setTabvisible(int visible) {
        if (visible == 0) {
            Tabpage = 0;
            Wordcardlayout.setVisibility(View.VISIBLE);
            ArticleWordlistlayout.setVisibility(View.GONE);
        }
        if (visible == 1) {
            Tabpage = 1;
            Wordcardlayout.setVisibility(View.GONE);
            ArticleWordlistlayout.setVisibility(View.VISIBLE);
            SetTablaoutWordGPA();
            setwordListGAP(0);
        }
    }

    /**
     * Loads the word set named by the intent. ArticleWords looks the article up by articleid and
     * fetches its dash-joined word Ids by primary key. YearWords looks up the year row and fetches
     * by position. Exist_flag becomes 1 only when exactly one matching row exists. TotalWords only
     * sets fresh_flag and leaves Exist_flag as it was.
     */
    private void testClickPartView() {
        Intent intent = getIntent();
        String WordMemoFlag = intent.getStringExtra("WordMemoType");
        String WordMemoId_str = intent.getStringExtra("WordMemoId");
        Paras = WordMemoId_str;
        switch (WordMemoFlag) {
            case "ArticleWords":
                fresh_flag = 3;
                List<Articlesheet> myarticles = DataSupport.where("articleid = ?", WordMemoId_str).find(Articlesheet.class);
                if (myarticles.size() == 1) {
                    FindDatabase(myarticles.get(0).getWordcqid(), 2);
                    // The title joins the article's year and title.
                    WordTitle.setText(myarticles.get(0).getYears() + "-" + myarticles.get(0).getarticle_title() + "全文单词GPA分布");
                    Exist_flag = 1;
                } else {
                    Exist_flag = 0;
                    Toast.makeText(getApplicationContext(), "该文章没有单词", Toast.LENGTH_SHORT).show();
                }
                break;
            case "YearWords":
                fresh_flag = 2;
                List<Yearsheet> Yearinfor = DataSupport.where("YearNO = ?", WordMemoId_str).find(Yearsheet.class);
                if (Yearinfor.size() == 1) {
                    FindDatabase(Yearinfor.get(0).getYearsWordsID(), 1);
                    // The title uses the requested year id itself.
                    WordTitle.setText(WordMemoId_str + "全部单词GPA分布");
                    Exist_flag = 1;
                } else {
                    Toast.makeText(getApplicationContext(), "该年度没有单词", Toast.LENGTH_SHORT).show();
                    Exist_flag = 0;
                }
                break;
            case "TotalWords":
                fresh_flag = 1;
                break;
        }
    }

    /**
     * Empties the set lists before a reload; the level and countdown lists are rebuilt separately
     * by FindWordMemoLevel.
     */
    private void Paras_Clear() {
        Word_QC_ID.clear();
        WordMemoName.clear();
        WordMemophonetic.clear();
        WordsMemoTimes.clear();
        WordMemoMeaning.clear();
        WordMemoHisReC.clear();
    }

    /**
     * Rebuilds the level and countdown lists from the dash-joined strings in SetTable rows 1 and
     * 2; e.g. 3-0-21 gives levels 3, 0 and 21. A missing row leaves its list empty, and a
     * non-numeric part makes parseInt throw.
     */
    private void FindWordMemoLevel() {
        WordMemoLevelDec.clear();
        WordMemoLevel.clear();
        List<SetTable> Setting_Message_Level = DataSupport.where("Id=? ", String.valueOf(1)).find(SetTable.class);
        if (Setting_Message_Level.size() > 0) {
            String[] temp = Setting_Message_Level.get(0).getWordsFlagList().split("-");
            for (int i = 0; i < temp.length; i++) {
                WordMemoLevel.add(Integer.parseInt(temp[i]));
            }
        }
        List<SetTable> Setting_Message_LevelDec = DataSupport.where("Id=? ", String.valueOf(2)).find(SetTable.class);
        if (Setting_Message_LevelDec.size() > 0) {
            String[] temp = Setting_Message_LevelDec.get(0).getWordsFlagList().split("-");
            for (int i = 0; i < temp.length; i++) {
                WordMemoLevelDec.add(Integer.parseInt(temp[i]));
            }
        }
    }

    /**
     * Reloads the levels, then fills the set lists for a dash-joined Id string. Yearkey 1 reads
     * every Wordsheet row ordered by Id and takes the row at position n - 1 for Id n, which
     * matches only when stored Ids run 1, 2, 3 without gaps. Yearkey 2 fetches just the listed
     * rows by primary key. Any other key leaves the set lists untouched.
     */
    private void FindDatabase(String temp_str, int Yearkey) {
        FindWordMemoLevel();
        if (Yearkey == 1) {
            Paras_Clear();
            String[] ss = temp_str.split("-");
            // Only the columns the screen reads are selected.
            List<Wordsheet> wordsheetlist = DataSupport.order("Id asc").select("Id", "Words", "WordsID", "WordsMeaning", "WordsPhonetic", "WordsMemoTimes", "MemoHisReC").find(Wordsheet.class);
            if (wordsheetlist.size() > 0) {
                for (int i = 0; i < ss.length; i++) {
                    Word_QC_ID.add(wordsheetlist.get(Integer.parseInt(ss[i]) - 1).getWordsID());
                    WordMemoName.add(wordsheetlist.get(Integer.parseInt(ss[i]) - 1).getWordname());
                    WordMemophonetic.add(wordsheetlist.get(Integer.parseInt(ss[i]) - 1).getWordsPhonetic());
                    WordsMemoTimes.add(wordsheetlist.get(Integer.parseInt(ss[i]) - 1).getWordsMemoTimes());
                    WordMemoMeaning.add(wordsheetlist.get(Integer.parseInt(ss[i]) - 1).getWordsMeaning());
                    WordMemoHisReC.add(wordsheetlist.get(Integer.parseInt(ss[i]) - 1).getMemoHisReC());
                }
            }
        } else if (Yearkey == 2) {
            Paras_Clear();
            String[] ss = temp_str.split("-");
            long[] idArray = new long[ss.length];
            for (int i = 0; i < ss.length; i++) {
                idArray[i] = Long.parseLong(ss[i]);
            }
            List<Wordsheet> wordsheetlist = DataSupport.findAll(Wordsheet.class, idArray);
            if (wordsheetlist.size() > 0) {
                for (int i = 0; i < wordsheetlist.size(); i++) {
                    Word_QC_ID.add(wordsheetlist.get(i).getWordsID());
                    WordMemoName.add(wordsheetlist.get(i).getWordname());
                    WordMemophonetic.add(wordsheetlist.get(i).getWordsPhonetic());
                    WordsMemoTimes.add(wordsheetlist.get(i).getWordsMemoTimes());
                    WordMemoMeaning.add(wordsheetlist.get(i).getWordsMeaning());
                    WordMemoHisReC.add(wordsheetlist.get(i).getMemoHisReC());
                }
            }
        }
    }

    /**
     * Wires the header and card actions; only the word actions depend on a loaded set.
     */
    private void setOn_ClickListener() {
        WordMemorized.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Exist_flag == 1) {
                    OpenAlertDialog();
                } else {
                    Toast.makeText(getApplicationContext(), "未查到单词", Toast.LENGTH_SHORT).show();
                }
            }
        });

        WordDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Exist_flag == 1) {
                    int IDNO;
                    // Picks the word on the card. While the button reads 熟悉 that is WordMemoShow;
                    // otherwise Func has already advanced, and the card still shows
                    // lastWordMemoShow. The 1-based Id is sent.
                    if (KnowingAdd.getText().equals("熟悉")) {
                        IDNO = WordMemoShow + 1;
                    } else {
                        IDNO = lastWordMemoShow + 1;
                    }
                    Intent WordIntent = new Intent(YearActivity.this, WordActivity.class);
                    WordIntent.putExtra("WordIDintent", String.valueOf(IDNO));
                    startActivity(WordIntent);
                } else {
                    Toast.makeText(getApplicationContext(), "未查到单词", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Refresh_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only year mode can refresh from the server, and only until two downloads have
                // been saved. Article mode tells the user to go back to the article page, and
                // total mode does nothing.
                if (fresh_flag == 2) {
                    if (verifyflag_onlyone < 2) {
                        Post_Get_YearWordsID_fromServer();
                    } else {
                        Toast.makeText(getApplicationContext(), "操作过于频繁", Toast.LENGTH_SHORT).show();
                    }
                } else if (fresh_flag == 3) {
                    Toast.makeText(getApplicationContext(), "请返回文章页面，更新文章", Toast.LENGTH_SHORT).show();
                }
            }
        });

        TTS_Wordphonetic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Exist_flag == 1) {
                    textToSpeech.speak(WordName.getText(), TextToSpeech.QUEUE_FLUSH, null, null);
                }
            }
        });
    }

    //获取单词id
    private void Post_Get_YearWordsID_fromServer() {
        // Builds the service endpoint from IP_TCP_Str and starts the request off the main thread.
        String url = "http://" + IP_TCP_Str + "/WebService.asmx/Query_YearWordsID";
        new PostTask_Get_YearWordsID_fromServer().execute(url);
    }

    /**
     * Posts the stored user name, password and Paras as a form, and maps the reply to a status
     * string for onPostExecute. On HTTP 200 that is the unwrapped reply body; any other code or
     * any exception gives Networkfalse.
     */
    private class PostTask_Get_YearWordsID_fromServer extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {// AsyncTask<String, Void, String> 第一个参数为传入参数类型，第三个为返回值类型
            String url = params[0];//接口地址
            String Result = "fail", UserName_str, UserPWD_str;
            HttpURLConnection connection = null;
            try {
                // Credentials come from SetTable rows 5 and 6; a missing row yields the string
                // false, which is then sent as the value.
                UserName_str = Get_User_Settable_id(5);
                UserPWD_str = Get_User_Settable_id(6);
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // Connect and read each time out after 8 seconds, which ends in the catch branch.
                connection.setConnectTimeout(8000);//链接
                connection.setReadTimeout(8000);
                OutputStream os = connection.getOutputStream();
                StringBuffer sb = new StringBuffer();
                sb.append("UserName=").append(URLEncoder.encode(UserName_str, "UTF-8"));
                sb.append("&UserPWD=").append(URLEncoder.encode(UserPWD_str, "UTF-8"));
                sb.append("&Paras=").append(Paras);
                // The body is written before getResponseCode, which is the call that sends the
                // request and waits for the reply.
                os.write(String.valueOf(sb).getBytes());
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {//访问成功
                    InputStream is = connection.getInputStream();//返回输入流
                    BufferedReader in = new BufferedReader(new InputStreamReader(is));
                    StringBuilder respData = new StringBuilder();
                    String line = null;
                    while ((line = in.readLine()) != null) {
                        respData.append(line);
                    }
                    // Keeps only the text between the reply wrapper's opening and closing markers.
                    // If either marker is missing, substring throws and the catch turns that into
                    // Networkfalse.
                    Result = DecodeXML(String.valueOf(respData), "tempuri.org/\">", "</string>");
                } else {
                    Result = "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                Result = "Networkfalse";
            } finally {
                // Disconnects on success, error code and exception alike.
                if (connection != null) connection.disconnect();
            }
            return Result;
        }

        @Override
        protected void onPostExecute(String result) {
            switch (result) {
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(), "下载失败，检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    SaveDataToSettable("false", 8);
                    break;
                case "NOwordid":
                    OpenAlertDialog_Login_2("暂无最新数据，请耐心等待");
                    break;
                case "nonVIP":
                    OpenAlertDialog_Login_2("非VIP，请充值。");
                    break;
                case "nonexist":
                    OpenAlertDialog_Login_2("用户不存在，请重新注册");
                    SaveDataToSettable("false", 8);
                    break;
                default:
                    if (result.contains("&lt; &gt;")) {
                        Save_YearWordID(result);
                        // On data, saves the year row, repeats the onCreate load and wiring, then
                        // selects the card tab and shows it.
                        testClickPartView();
                        if (Exist_flag == 1) {
                            Tablayout1();
                            wordslistMemo();
                            TabLayout.Tab firstTab = TabLayoutID.getTabAt(0);
                            if (firstTab != null) {
                                firstTab.select();
                            }
                            TabLayoutID.setScrollPosition(0, 0, false);
                            setTabvisible(0);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "暂无最新数据", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Counts the download toward the refresh limit, decodes the entities and splits on < > into
     * the year number and the dash-joined word Id list; e.g. 12< >4-7-9 gives year 12 and list
     * 4-7-9.
     */
    private void Save_YearWordID(String Result) {
        verifyflag_onlyone = verifyflag_onlyone + 1;
        String Result_sub = TransferChar(Result);
        String[] temp = Result_sub.split("< >");
        SaveDataTo_YearSheet(temp[0], temp[1]);
    }

    /**
     * Upserts the Yearsheet row keyed by YearNO: an existing row is updated in place, otherwise a
     * new row is saved. A non-numeric year makes parseInt throw before either happens.
     */
    private void SaveDataTo_YearSheet(String YearID_str, String YearSheetID) {
        Yearsheet yearsheet = new Yearsheet();
        yearsheet.setYearNO(Integer.parseInt(YearID_str));
        yearsheet.setYearsWordsID(YearSheetID);
        List<Yearsheet> exist_yeardata = DataSupport.where("YearNO=? ", YearID_str).find(Yearsheet.class);
        if (exist_yeardata.size() > 0) {
            Toast.makeText(getApplicationContext(), "更新成功", Toast.LENGTH_SHORT).show();
            yearsheet.updateAll("YearNO=?", YearID_str);
        } else {
            Toast.makeText(getApplicationContext(), "保存成功" + YearID_str, Toast.LENGTH_SHORT).show();
            yearsheet.save();
        }
    }


    /**
     * Replaces five XML entities, one pass each. Since &amp; is replaced after &lt;, the text
     * &amp;lt; ends as &lt; rather than <.
     */
    private String TransferChar(String str) {
        return str.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").replace("&apos;", "'").replace("&quot;", "\"");
    }

    /**
     * Shows a message whose only button closes the activity; setCancelable(false) keeps a back
     * press from dismissing it.
     */
    private void OpenAlertDialog_Login_2(String AlertInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(AlertInfo);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog.show();
        dialog.setCancelable(false);
        //修改按钮颜色
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorBlack));

        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    private void OpenAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("将该单词设置为已认识后，背单词过程中将不再出现，是否继续？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Makes the same choice of displayed word as WordDetail, but keeps it as a 0-based
                // index.
                int IDNO;
                if (KnowingAdd.getText().equals("熟悉")) {
                    IDNO = WordMemoShow;
                } else {
                    IDNO = lastWordMemoShow;
                }
                // Level 21 takes the word out of PopNO's choices; wordslistMemo then shows a new
                // word and resets the buttons.
                SaveWordMemoLevelToSettable(IDNO + 1, 21);//21为认识的
                wordslistMemo();
                UpdateRemWord();
                Toast.makeText(getApplicationContext(), "设置成功", Toast.LENGTH_SHORT).show();
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.drawable.dialogstyle);
        // The buttons are fetched after show(), because AlertDialog creates them only once it is
        // shown.
        dialog.show();
        //修改按钮颜色
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorBlack));

        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * Overwrites the string column of SetTable row i; here it stores false in row 8.
     */
    private void SaveDataToSettable(String temp, int i) {
        SetTable settable = new SetTable();
        settable.setWordsFlagList(temp);
        settable.updateAll("Id=?", String.valueOf(i));

    }

    /**
     * Returns the string stored in SetTable row i, or the literal false if that row is missing.
     */
    private String Get_User_Settable_id(int i) {//i代表第几个数据
        List<SetTable> Setting_Message = DataSupport.where("Id=? ", String.valueOf(i)).find(SetTable.class);
        if (Setting_Message.size() > 0) {
            String temp = Setting_Message.get(0).getWordsFlagList().toString();
            return temp;
        } else {
            return "false";
        }
    }

    /**
     * Returns the text between the end of the first str_1 and the first str_3; e.g. markers [ and
     * ] on x[abc]y give abc. A missing marker gives index -1 and substring throws.
     */
    private String DecodeXML(String Result_Servver, String str_1, String str_3) {
        String Result_Sub = "";
        int pos1 = Result_Servver.indexOf(str_1);
        int pos3 = Result_Servver.indexOf(str_3);
        Result_Sub = Result_Servver.substring(pos1 + str_1.length(), pos3);
        return Result_Sub;
    }

    /**
     * Sets one word's level by its 1-based Id and zeroes its countdown when marking it known. It
     * writes the level to the word's Wordsheet row and rewrites both SetTable strings; e.g. levels
     * 3, 21, 0 are stored as 3-21-0 in row 1.
     */
    private void SaveWordMemoLevelToSettable(int IDNO, int level) {
        WordMemoLevel.set(IDNO - 1, level);
        if (level == 21) {
            WordMemoLevelDec.set(IDNO - 1, 0);
        }
        Wordsheet wordsheet = new Wordsheet();
        wordsheet.setWordsMemoLevel(level);
        wordsheet.updateAll("Id=?", String.valueOf(IDNO));

        StringBuffer buf_Level = new StringBuffer(String.valueOf(WordMemoLevel.get(0)));
        StringBuffer buf_LevelDec = new StringBuffer(String.valueOf(WordMemoLevelDec.get(0)));
        for (int i = 1; i < WordMemoLevelDec.size(); i++) {
            buf_Level.append("-" + String.valueOf(WordMemoLevel.get(i)));
            buf_LevelDec.append("-" + String.valueOf(WordMemoLevelDec.get(i)));
        }
        SetTable Settable_Level = new SetTable();
        SetTable Settable_LevelDec = new SetTable();
        Settable_Level.setWordsFlagList(buf_Level.toString());
        Settable_LevelDec.setWordsFlagList(buf_LevelDec.toString());
        Settable_Level.updateAll("Id=?", "1");
        Settable_LevelDec.updateAll("Id=?", "2");
    }

    /**
     * List adapter over prebuilt rows; each row tap records its position in listswitchposition and
     * fires the callback, which opens the matching word.
     */
    public class MyAdapterWord extends BaseAdapter {
        private List<WordList> data;
        private Context context1;
        private AllCheckListener2 allCheckListener2;

        public MyAdapterWord(List<WordList> data, Context context1, AllCheckListener2 allCheckListener2) {
            this.data = data;
            this.context1 = context1;
            this.allCheckListener2 = allCheckListener2;
        }

        @Override
        public int getCount() {
            return data.size();//返回有多少条数据
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Inflates and caches child views only for new rows; recycled rows reuse the holder
            // kept in their tag.
            if (convertView == null) {
                ViewHoder hoder = new ViewHoder();
                //把布局文件转成view
                convertView = LayoutInflater.from(context1).inflate(R.layout.word_list, null);
                //找见控件
                hoder.WordID = (TextView) convertView.findViewById(R.id.WordID);
                hoder.WordName = (TextView) convertView.findViewById(R.id.WordName);
                hoder.WordPhonetic = (TextView) convertView.findViewById(R.id.WordsPhonetic);
                hoder.WordMeaning = (TextView) convertView.findViewById(R.id.WordMeaning);
                hoder.WordMemoLevel = (TextView) convertView.findViewById(R.id.WordMemoLevel);
                convertView.setTag(hoder);
            }
            //取出数据源、
            WordList wordList = data.get(position);
            final ViewHoder holder = (ViewHoder) convertView.getTag();
            //给控件赋值
            holder.WordID.setText(wordList.getWordID());
            holder.WordName.setText(wordList.getWordName());
            holder.WordPhonetic.setText(wordList.getWordPhonetic());
            holder.WordMeaning.setText(wordList.getWordMeaning());
            holder.WordMemoLevel.setText(wordList.getWordsMemoLevel());
            //给每行添加监听器
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listswitchposition = position;
                    allCheckListener2.onCheckedChanged2(true);//表示确认选择
                }
            });

            return convertView;
        }

        //每行View中包含的控件
        class ViewHoder {

            TextView WordID;
            TextView WordName;
            TextView WordPhonetic;
            TextView WordMeaning;
            TextView WordMemoLevel;

        }
    }

    /**
     * Callback from list rows to the activity; the only caller, a row tap, passes true.
     */
    interface AllCheckListener2 {//列表项点击回调
        void onCheckedChanged2(boolean isChecked);//是否确认选择
    }

}
