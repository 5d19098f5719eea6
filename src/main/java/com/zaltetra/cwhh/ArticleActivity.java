/*
 * Shows one exam article, chosen by the year and title extras, and turns its marked words and
 * sentences into tappable spans. The article's row supplies parallel '-'-separated lists of ids,
 * start offsets and end offsets. testClickPartView loads these along with per-word scores from
 * SetTable row 1. getClickableSpan then colors and bolds each W entry by its score and attaches a
 * Clickable to every entry. A tap dispatches on the entry's prefix letter to a word dialog, the
 * sentence screen or an extra-word dialog, each gated by Verify_User_VIP, which reads login and
 * VIP flags from numbered SetTable rows. onResume clears and rebuilds every list, so each return
 * to the screen shows current scores.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ArticleActivity extends Activity {
    /**
     * Article number from the loaded row, passed to YearActivity as WordMemoId; it stays null
     * until an article is found.
     */
    String Articleid;

    //UI控件
    private ImageView Back_Page;
    private TextView ArticleContent;
    private TextView BT_MemoWordNO;
    private TextView BT_MemoWord;
    private TextView ArticleTitle;
    private LinearLayout ArticleLayout;

    /**
     * Raw '-'-separated strings copied from the article row; getintentvalue parses them into the
     * three lists below.
     */
    String wordidDATABASE="";
    String wordstartsDATABASE="";
    String wordendsDATABASE="";

    private String[] WordMemoLevelABCDF={"全部","F","D","C","B","A"};
    /**
     * Grade label for each score from 0 to 21, shown on the word dialog; score 13 gives "C+" and
     * score 21 the known-word label.
     */
    private String[] WordMemoLevelABCDF0={"F","F","F","F","D","D","D","D+","D+","D+","C-","C","C","C+","B-","B-","B","B+","A-","A","A+","已认识"};
    private int[] WordMemoLevelABCDF1={0,0,0,0,1,1,1,1,1,1,2,2,2,2,3,3,3,3,3,3,3,3};
    private int[] WordMemoLevelABCDF11={0,0,0,0,1,1,1,1,1,1,2,2,2,2,3,3,3,3,4,4,4,4};
    private int[] WordMemoLevelABCDF2={0,0,0,0};
    /**
     * Powers of two from 1 up to 1048576, one per score from 0 to 21, with the last value repeated
     * at scores 20 and 21.
     */
    private int[] WordMemoLevelDecInitial={1,2,4,8,16,32,64,128,256,512,1024,2048,4096,8192,16384,32768,65536,131072,262144,524288,1048576,1048576};

    /**
     * '-'-separated list of this article's words; only its piece count is used, for the word
     * total.
     */
    String wordqcID="";
    /**
     * Parallel lists: entry i of wordid, Wordstarts and Wordends together describe one span, and
     * each wordid entry is a letter W, S or U followed by a number.
     */
    List<String> wordid=new ArrayList<>();
    List<Integer> Wordstarts=new ArrayList<>();
    List<Integer> Wordends=new ArrayList<>();

    /**
     * Filled by a tap and read by the dialogs, so a dialog always shows the last tapped entry.
     */
    private int WordNameID=0;
    private String WordNameAlert="";//弹出框：单词内容
    private String WordNameMearningAlert="";//弹出框：单词释义
    private String WordNamePhoneticAlert="";//弹出框：单词音标
    private int WordNameMemoLevelAlert=0;//弹出框：单词GPA


    /**
     * Both lists are indexed by word Id minus one; WordMemoLevel values index WordMemoLevelABCDF0,
     * so they must lie from 0 to 21 for the word dialog.
     */
    private List<Integer> WordMemoLevelDec=new ArrayList<>();//每个单词得分的减法初始值
    private List<Integer> WordMemoLevel=new ArrayList<>();//每个单词的得分
    int listswitchposition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These layout flags let content draw under the status bar, which the next line makes
        // transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏背景色
        setContentView(R.layout.activity_article);
        FindID();
        // Must run before SetTextViewText, which counts the pieces of the wordqcID this call sets.
        testClickPartView();//设置文章文本高亮并可点击事件

        Tablayout1();//设置底部导航栏可点击反应
        SetTextViewText();//设置页面文本内容
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already filled these lists and testClickPartView only appends, so clearing
        // first keeps one copy of each entry and picks up scores changed on other screens.
        wordid.clear();
        Wordstarts.clear();
        Wordends.clear();
        WordMemoLevelDec.clear();
        WordMemoLevel.clear();
        testClickPartView();//设置文章文本高亮并可点击事件
        Tablayout1();//设置底部导航栏可点击反应
        SetTextViewText();//设置页面文本内容
    }

    private void SetTextViewText(){
        // An empty wordqcID still splits into one empty piece, so the label then reports one word.
        String[] sp=wordqcID.split("-");//以-为分割获取sp的数组
        BT_MemoWordNO.setText("全文共有单词"+String.valueOf(sp.length)+"个");//改变文本中的全文有多少词条
    }

    private void getintentvalue(){
        // The three strings are parallel: for wordid "W3-S1", starts "0-10" and ends "5-30", entry
        // 0 is W3 over offsets 0 to 5. The loop counts pieces of the starts string, so the other
        // two strings need at least as many pieces.
        String[] sp1=wordidDATABASE.split("-");//wordid
        String[] sp2=wordstartsDATABASE.split("-");//wordstarts
        String[] sp3=wordendsDATABASE.split("-");//wordends
        for (int i=0;i<sp2.length;i++){
            try {
                Wordstarts.add(Integer.parseInt(sp2[i]));
                Wordends.add(Integer.parseInt(sp3[i]));
                wordid.add(sp1[i]);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }
    }

    //查找ID
    private void FindID(){
        Back_Page=(ImageView)findViewById(R.id.Back_Page);
        ArticleContent=(TextView) findViewById(R.id.ArticleContent);
        BT_MemoWordNO =(TextView) findViewById(R.id.BT_MemoWordNO);
        BT_MemoWord =(TextView) findViewById(R.id.BT_MemoWord);
        ArticleTitle=(TextView) findViewById(R.id.ArticleTitle);
        ArticleLayout=(LinearLayout) findViewById(R.id.ArticleLayout);

        //设置图像
        int[] imageId = {R.drawable.ic_chevron_left_black_24dp};
        Back_Page.setBackgroundResource(imageId[0]);
    }

    //查找数据库
    private void FindDatabase(){
        //获取每个单词的得分
        List<SetTable> stwl0 = DataSupport.where("Id=? ", String.valueOf(1)).find(SetTable.class);
        // Row 1 holds every word's score as '-'-separated integers, and piece k belongs to the
        // word with Id k+1. A missing row leaves the list empty, and a non-numeric piece throws
        // out of this method.
        if (stwl0.size()>0){
            String[] sp=stwl0.get(0).getWordsFlagList().split("-");//以-为分割获取sp的数组
            for (int i=0;i<sp.length;i++)
            {
                WordMemoLevel.add(Integer.parseInt(sp[i]));
            }
        }
        //获取每个单词的得分的减法初始值
        List<SetTable>  stwl=DataSupport.where("Id=? ",String.valueOf(2)).find(SetTable.class);
        // Row 2 holds the matching starting values for the score decrements, in the same order.
        if (stwl.size()>0){
            String[] sp=stwl.get(0).getWordsFlagList().split("-");//以-为分割获取sp的数组
            for (int i=0;i<sp.length;i++)
            {
                WordMemoLevelDec.add(Integer.parseInt(sp[i]));
            }
        }
    }
    //底部导航栏变化及控制
    private void Tablayout1(){
        //从BT_MemoWord跳转到单词记忆
        BT_MemoWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a result of 1 (logged in and VIP) opens the study screen; the other results
                // have already shown their own prompt.
                if(Verify_User_VIP()==1){
                    Intent intent4 = new Intent(ArticleActivity.this, YearActivity.class);
                    intent4.putExtra("WordMemoType", "ArticleWords");//WordMemoType:用于区分年份的单词记忆和现在文章的单词记忆
                    // The article number lets YearActivity pick this article's words.
                    intent4.putExtra("WordMemoId",Articleid);
                    startActivity(intent4);
                }
            }
        });
        //Back_Page返回上一页
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //判断登录是否过期
    private void Verify_VIP_Basedon_Settable_11(){
        // Row 11 holds the login expiry as "yyyy-MM-dd HH:mm:ss". A missing row yields "false",
        // which fails to parse, so the exception path leaves everything unchanged.
        String Login_TT=Get_User_Settable_id(11);//用户登录有效时间
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1= sdf.parse(Login_TT);
            Date d2=new Date();
            // Both times are cut to whole epoch minutes before subtracting. An expiry of 10:01:30
            // read at 10:00:10 gives 1, which is below 2, so the user is marked non-VIP; a past
            // expiry gives a negative value and has the same result.
            long minute_VIP=(d1.getTime()/60000)-(d2.getTime()/60000);
            if (minute_VIP<2){
                SaveDataToSettable("非VIP",10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //用户vip状态保存
    private void SaveDataToSettable(String WordsFlagList1,int UserId){
        //以下保存数据到数据库
        SetTable setTable=new SetTable();
        // Only WordsFlagList is set on a blank object, and updateAll writes it to every row whose
        // Id matches; nothing is inserted when no row matches.
        setTable.setWordsFlagList(WordsFlagList1);
        setTable.updateAll("Id=?", String.valueOf(UserId));//更新对应Id的记录
    }


    //测试点击部分视图
    private void testClickPartView(){
        // The year and title extras select the article, and the query must return exactly one row.
        Intent intent = getIntent();
        String year=intent.getStringExtra("extra_data1");//年份
        String articletitle=intent.getStringExtra("extra_data2");//文章标题
        List<Articlesheet>  articlesheetList=DataSupport.where("Years = ? and article_title =?",year,articletitle).find(Articlesheet.class);
        if (articlesheetList.size()==1){

            ArticleTitle.setText(year+"年  "+articletitle);//设置文章标题
            // The plain text must be in place first, because getClickableSpan builds its spans on
            // ArticleContent's current text.
            ArticleContent.setText(articlesheetList.get(0).getArticlecontent());
            wordidDATABASE=articlesheetList.get(0).getWordid();
            wordstartsDATABASE=articlesheetList.get(0).getWordstarts();
            wordendsDATABASE=articlesheetList.get(0).getWordends();
            wordqcID=articlesheetList.get(0).getWordcqid();
            Articleid=String.valueOf(articlesheetList.get(0).getarticleid());

            // Scores load before the span lists are parsed, and both must be ready before
            // getClickableSpan, which reads all of them.
            FindDatabase();
            getintentvalue();

            //文章单词点击事件
            ArticleContent.setClickable(true);
            ArticleContent.setText(getClickableSpan());
            // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it
            // the spans do not respond.
            ArticleContent.setMovementMethod(LinkMovementMethod.getInstance());

            //获取当前最新的时间
            SimpleDateFormat formatter1   =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置时间显示格式
            // Each opening writes the current time into the sentencestarts column of the matching
            // article rows.
            String date=formatter1.format(new Date(System.currentTimeMillis())).toString();
            Articlesheet articlesheet = new Articlesheet();
            articlesheet.setSentencestarts(date);
            articlesheet.updateAll("Years = ? and article_title =?",year,articletitle);


            // Login expiry is checked on each load and may switch row 10 to non-VIP before any tap
            // is handled.
            Verify_VIP_Basedon_Settable_11();

        }else{
            Toast.makeText(getApplicationContext(), "文章重复或缺失", Toast.LENGTH_SHORT).show();
        }

    }

    private SpannableString getClickableSpan() { //点击文章标星实现函数
        //通过        ArticleContent.setText(getClickableSpan());改变设置

        //文章文本处理
        SpannableString spanableInfo = new SpannableString(ArticleContent.getText());
        // Every entry gets a Clickable, but only W entries are also colored, and possibly bolded,
        // according to their score.
        for (int item=0;item<wordid.size();item++){
            Clickable clickable = new Clickable(item);
            spanableInfo.setSpan(clickable,Wordstarts.get(item),Wordends.get(item),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (wordid.get(item).subSequence(0,1).toString().equals("W")){
                // For "W12" the number is 12, and the score comes from WordMemoLevel index 11.
                int word_num=Integer.parseInt(wordid.get(item).subSequence(1,wordid.get(item).length()).toString());
                int wordenduranceScore=WordMemoLevel.get(word_num-1);//当前单词背诵进度
                spanableInfo.setSpan(ForegroundColorSet(wordenduranceScore),Wordstarts.get(item),Wordends.get(item),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//字体颜色
                // Bold marks scores 0 to 9 and 14 to 17: a score of 5 is red and bold, 12 is red
                // only, 15 is black and bold, and 19 is black only.
                if ((wordenduranceScore<10)|((wordenduranceScore>13)&(wordenduranceScore<18))){
                    spanableInfo.setSpan(new StyleSpan(Typeface.BOLD),Wordstarts.get(item),Wordends.get(item),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//粗体设置
                }
            }
        }

        return spanableInfo;
    }

    //设计点击事件,进入某个单词或句子
    class Clickable extends ClickableSpan implements View.OnClickListener{
        /**
         * Index into wordid and the offset lists, fixed when the span is built.
         */
        int yyy=0;
        public Clickable(int item){
            yyy=item;
        }
        @Override
        public void onClick(View view){
            // Dispatch on the entry's first letter: W shows a word dialog, S opens the sentence
            // screen and U shows a simpler word dialog. Each branch first looks up the number and
            // shows a toast when no row matches.
            if (wordid.get(yyy).subSequence(0,1).toString().equals("W")){
                List<Wordsheet>  wordsheetList=DataSupport.where("Id=? ",String.valueOf(Integer.parseInt(wordid.get(yyy).subSequence(1,wordid.get(yyy).length()).toString()))).find(Wordsheet.class);

                if (wordsheetList.size()>0){
                    WordNameID=wordsheetList.get(0).getId();
                    WordNameAlert=wordsheetList.get(0).getWordname();
                    WordNameMearningAlert=wordsheetList.get(0).getWordsMeaning();
                    WordNamePhoneticAlert=wordsheetList.get(0).getWordsPhonetic();
                    // This follows the same index rule as getClickableSpan: the word's Id minus
                    // one.
                    WordNameMemoLevelAlert=WordMemoLevel.get(Integer.parseInt(wordid.get(yyy).subSequence(1,wordid.get(yyy).length()).toString())-1);//获取当前单词的等级

                    // The dialog fields are filled before the VIP check, so a refused tap still
                    // updates them.
                    if(Verify_User_VIP()==1){
                        OpenAlertDialog();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), "无此单词", Toast.LENGTH_SHORT).show();
                }
                }

            if (wordid.get(yyy).subSequence(0,1).toString().equals("S")){
                int word_num=Integer.parseInt(wordid.get(yyy).subSequence(1,wordid.get(yyy).length()).toString());
                List<SentenceTable> sentenceTableList=DataSupport.where("Id=? ",String.valueOf(word_num)).find(SentenceTable.class);
                if (sentenceTableList.size()>0){
                    if(Verify_User_VIP()==1){
                        Intent intent2=new Intent(ArticleActivity.this,SentenceActivity.class);
                        // The sentence number is sent under both extra keys.
                        intent2.putExtra("SentenceIDintent",String.valueOf(word_num));
                        intent2.putExtra("SentenceALLintent",String.valueOf(word_num));
                        startActivity(intent2);
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), "无此句子", Toast.LENGTH_SHORT).show();
                }
            }

            if (wordid.get(yyy).subSequence(0,1).toString().equals("U")){
                int word_id1=Integer.parseInt(wordid.get(yyy).subSequence(1,wordid.get(yyy).length()).toString());
                List<UnWordsTable> unWordsTableList=  DataSupport.where("Id=? ",String.valueOf(word_id1)).find(UnWordsTable.class);

                if (unWordsTableList.size()>0){
                    // U rows carry no score or word Id, so their dialog offers neither a grade nor
                    // a detail button.
                    WordNameAlert=unWordsTableList.get(0).getUnWords();
                    WordNameMearningAlert=unWordsTableList.get(0).getWordsMeaning();
                    WordNamePhoneticAlert=unWordsTableList.get(0).getWordsPhonetic();
                    if(Verify_User_VIP()==1){
                        OpenAlertDialog2();
                    }
                }
                else{
                    Toast.makeText(getApplicationContext(), "无此单词", Toast.LENGTH_SHORT).show();
                }
            }
        }



        @Override
        public void updateDrawState(TextPaint ds) {
            // The base version is not called, so the span neither underlines nor recolors the
            // text; words keep the color from ForegroundColorSet or the view's default.
            ds.setUnderlineText(false);
        }
    }
    //单词得分控制字体颜色
    private ForegroundColorSpan ForegroundColorSet(int num){
        // Scores below 14 (grades up to C+) are shown in red, and 14 and above in black.
        if(num<14){
            return new ForegroundColorSpan(Color.RED);
        }else {
            return new ForegroundColorSpan(Color.BLACK);
        }
    }

    //设计点击事件,查看相应单词的解释
    private void OpenAlertDialog(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle(WordNameAlert);
        // The phonetic and the meaning go on separate lines of the message.
        builder.setMessage(WordNamePhoneticAlert+"\r\n"+WordNameMearningAlert);
        builder.setPositiveButton("查看更多", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent1=new Intent(ArticleActivity.this,WordActivity.class);
                // WordNameID is the Wordsheet row Id from the last W tap.
                intent1.putExtra("WordIDintent",String.valueOf(WordNameID) );
                startActivity(intent1);
            }
        });
        // The neutral button only displays the grade and closes the dialog; a score outside 0 to
        // 21 would throw here.
        builder.setNeutralButton("GPA:"+WordMemoLevelABCDF0[WordNameMemoLevelAlert], new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog1 = builder.create();// 创建对话框
        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog1.show();
        // The buttons are fetched after show because the dialog builds them only at that point.
        dialog1.getButton(Dialog.BUTTON_NEUTRAL).setTextColor(Color.BLACK);
        dialog1.getButton(Dialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    //文章内容弹出页，用于U类单词
    private void OpenAlertDialog2(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle(WordNameAlert);
        builder.setMessage(WordNamePhoneticAlert+"\r\n"+WordNameMearningAlert);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog1 = builder.create();// 创建对话框
        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog1.show();
        dialog1.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        dialog1.getButton(Dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    //设计点击事件,请先开通VIP
    private void OpenAlertDialog3(){
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setTitle("请先开通VIP");
        builder.setPositiveButton("前去购买VIP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent7 = new Intent(ArticleActivity.this, MyVIP.class);
                // Stored values from rows 5 and 6 are handed to MyVIP as extras.
                String UserName=Get_User_Settable_id(5);//用户名
                String UserPWD=Get_User_Settable_id(6);//用户密码
                intent7.putExtra("UserName", UserName);
                intent7.putExtra("UserPWD", UserPWD);
                startActivity(intent7);
            }
        });
        builder.setNegativeButton("再容我考虑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog1 = builder.create();// 创建对话框
        dialog1.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog1.show();
        // Not cancelable, so neither back nor an outside tap dismisses it; the user must choose
        // one of the two buttons.
        dialog1.setCancelable(false);
        dialog1.getButton(Dialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        dialog1.getButton(Dialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    //用户保存信息
    private String Get_User_Settable_id(int Id){
        // Returned when no row with this Id exists, so callers see "false" rather than null.
        String UserIsVIP="false";
        List<SetTable> UserIsVIPwordslist=  DataSupport.where("Id=? ", String.valueOf(Id)).find(SetTable.class);
        if (UserIsVIPwordslist.size()>0){
            UserIsVIP=UserIsVIPwordslist.get(0).getWordsFlagList().toString();
        }
        return UserIsVIP;
    }

    //查看当前用户是否开通VIP，并提示
    private int Verify_User_VIP(){
        // Results: 1 means logged in and VIP, 2 means logged in without VIP (the purchase dialog
        // is shown) and 3 means not logged in (a toast is shown). Row 8 must read "true" and row
        // 10 exactly "VIP" for a result of 1.
        int Verify_User_VIP=1;
        String DengLu=Get_User_Settable_id(8);//用户是否登陆
        if (DengLu.equals("true")){
            String Vip=Get_User_Settable_id(10);//用户是否VIP
            if (!Vip.equals("VIP")){
                Verify_User_VIP=2;
                OpenAlertDialog3();
            }
        } else{
            Verify_User_VIP=3;
            Toast.makeText(getApplicationContext(), "请先登陆", Toast.LENGTH_SHORT).show();
        }
        return Verify_User_VIP;
    }

}
