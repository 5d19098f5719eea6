/*
 * Shows one reading article from the local LitePal database, with its words, sentences and other
 * marked words turned into clickable spans. On each resume the page reads the user and article id
 * from the launching Intent. If the article has no local row, it posts a query to a web service,
 * saves the returned article, then fetches any of its word records that are missing locally. The
 * parallel lists wordid, Wordstarts and Wordends are built from the article's dash-separated
 * fields. Memo levels come from SetTable rows 1 and 2 and are indexed by word id minus one. Most
 * user actions first check the login and VIP flags kept in SetTable rows 8 and 10.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExpansionReadingArticlePage extends Activity {
    /**
     * Host and port that Post_Expansion_Reading_Query joins into the web-service URL.
     */
    String IP_TCP_Str="server.example:789";
    private TextView ArticleTitle;
    private TextView ArticleContent;
    private ImageView Refresh_Page;
    private ImageView Back_Page;
    private LinearLayout ArticleLayout;
    private TextView BT_MemoWordNO;
    private TextView BT_MemoWord;
    private String[] WordMemoLevelABCDF = new String[]{"全部","F","D","C","B","A"};
    /**
     * Maps a memo level from 0 to 21 to the grade label shown on the word dialog; for example
     * level 13 gives "C+" and level 21 gives the last label. A level outside 0..21 would index
     * past the array.
     */
    private String[] WordMemoLevelABCDF0 = new String[]{"F","F","F","F","D","D","D","D+","D+","D+","C-","C","C","C+","B-","B-","B","B+","A-","A","A+","已认识"};
    String BackPage="";
    String UserName="";
    String UserPWD="";
    String QueryType="";
    String TableName="";
    String Article_NO="";
    /**
     * Set to 0 before every request and to 1 once a type 3 or type 13 reply is decoded;
     * SaveDataTo_WordsSheet writes nothing unless it is 1.
     */
    int TCP_Post_Return_Flag;
    String QueryNO="";
    /**
     * Number of word records announced in field 1 of a type 13 reply.
     */
    int Tab_Count=0;
    /**
     * Copy of the article's wordflags column; DecodeReturn stores "SentenceTable" there when the
     * server sends fewer than two characters.
     */
    String SentenceSourseTable="";
    /**
     * 1 while the article's word records are still being fetched; the memorise-words button only
     * opens its activity when this is 0.
     */
    int WordsMemo_flag=0;
    /**
     * Dash-prefixed list of the article's sentence ids, built by getClickableSpan; spans S4 and S9
     * give "-4-9". It is appended to, so it must be reset before each rebuild.
     */
    String SentenceALL="";
    /**
     * The List_Words_ lists are parallel: index i in each holds one field of the i-th record from
     * a type 13 reply.
     */
    private List<String> List_Words_Id = new ArrayList<>();
    private List<String> List_Words_Words = new ArrayList<>();
    private List<String> List_Words_SentenceNo = new ArrayList<>();
    private List<String> List_Words_SentenceID = new ArrayList<>();
    private List<String> List_Words_MemoHisReC = new ArrayList<>();
    private List<String> List_Words_WordsMeaning = new ArrayList<>();
    private List<String> List_Words_WordsMemoLevel = new ArrayList<>();
    private List<String> List_Words_WordsMemoTimes = new ArrayList<>();
    private List<String> List_Words_WordsPhonetic = new ArrayList<>();
    private List<String> List_Words_ExtensionWord = new ArrayList<>();
    /**
     * Each entry is a one-letter kind (W, S or U) followed by a number. Entry i matches
     * Wordstarts[i] and Wordends[i], the character offsets of that span in the article text.
     */
    List<String> wordid=new ArrayList<>();
    List<Integer> Wordstarts=new ArrayList<>();
    List<Integer> Wordends=new ArrayList<>();
    String article_id="";
    String wordidDATABASE="";
    String wordstartsDATABASE="";
    String wordendsDATABASE="";
    /**
     * Dash-separated ids of every word in the article; their count labels the memorise button, and
     * the ones missing locally are requested from the server.
     */
    String wordqcID="";
    /**
     * Both lists are indexed by word id minus one; WordMemoLevel is loaded from SetTable row 1 and
     * WordMemoLevelDec from row 2.
     */
    private List<Integer> WordMemoLevelDec = new ArrayList<>();
    private List<Integer> WordMemoLevel = new ArrayList<>();
    int refreshflag=0;
    /**
     * Lets the layout run under a transparent status bar, then binds the views and their listeners
     * once; loading of content is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_expansion_reading_article_page);
        FindID();
        setOn_ClickListener();
    }
    /**
     * Clears every list and string that rendering appends to before re-reading the Intent. Coming
     * back from a child activity therefore rebuilds the spans and SentenceALL instead of doubling
     * them.
     */
    protected void onResume() {
        super.onResume();
        wordid.clear();
        Wordstarts.clear();
        Wordends.clear();
        WordMemoLevelDec.clear();
        WordMemoLevel.clear();
        SentenceALL="";
        Get_intent();
    }
    private void FindID(){
        Back_Page=(ImageView)findViewById(R.id.Back_Page);
        ArticleTitle=(TextView) findViewById(R.id.ArticleTitle);
        Refresh_Page=(ImageView)findViewById(R.id.Refresh_Page);
        int[] imageid={R.drawable.ic_chevron_left_black_24dp,R.drawable.ic_refresh_black_24dp};
        Back_Page.setBackgroundResource(imageid[0]);
        Refresh_Page.setBackgroundResource(imageid[1]);
        BT_MemoWordNO=(TextView)findViewById(R.id.BT_MemoWordNO);
        BT_MemoWord=(TextView)findViewById(R.id.BT_MemoWord);
        ArticleLayout=(LinearLayout)findViewById(R.id.ArticleLayout);
        ArticleContent=(TextView)findViewById(R.id.ArticleContent);
    }
    private void Expansion_Reading_Query(String TableStr,String QueryTypeStr,String QueryNOStr){
        TableName=TableStr;
        QueryType=QueryTypeStr;
        QueryNO=QueryNOStr;
        TCP_Post_Return_Flag=0;
        Post_Expansion_Reading_Query();
    }
    /**
     * The same "QueryNO" extra fills QueryNO, article_id and Article_NO. Integer.parseInt throws
     * if that extra is not a number.
     */
    private void Get_intent(){
        Intent intent=getIntent();
        UserName=intent.getStringExtra("UserName");
        UserPWD=intent.getStringExtra("UserPWD");
        TableName=intent.getStringExtra("TableName");
        QueryType=intent.getStringExtra("QueryType");
        QueryNO=intent.getStringExtra("QueryNO");
        article_id=intent.getStringExtra("QueryNO");
        Article_NO=intent.getStringExtra("QueryNO");
        BackPage=intent.getStringExtra("BackPage");
        // Only ids below 1000 keep the sentence-list button active; for other ids it is disabled
        // and greyed.
        if(Integer.parseInt(article_id)<1000){
            BT_MemoWordNO.setEnabled(true);
        }else{
            BT_MemoWordNO.setEnabled(false);
            BT_MemoWordNO.setTextColor(Color.GRAY);
        }
        // BackPage "1" renders the local copy directly. "2" renders it if present, otherwise shows
        // a loading text and requests it with query type 3. Any other value leaves the page empty.
        if(BackPage.equals("1")){
            testClickPartView();
        }else if(BackPage.equals("2")){
            if(DataSupport.where("articleid=? ",article_id).find(Articlesheet.class).size()==0){
                ArticleContent.setText("加载中...");
                Expansion_Reading_Query(TableName,"3",article_id);
                // Blocks the memorise button until the fetched article's words have been stored.
                WordsMemo_flag=1;
            }else{
                testClickPartView();
            }
        }
    }
    private void Article_Paras_Clear(){
        wordid.clear();
        Wordstarts.clear();
        Wordends.clear();
    }
    /**
     * Renders the article only when exactly one local row matches article_id; otherwise it shows a
     * toast.
     */
    private void testClickPartView(){
        List<Articlesheet> list_article = DataSupport.where("articleid=? ",article_id).find(Articlesheet.class);//文章内容及单词、句子的位置信息
        if(list_article.size()==1) {
            ArticleTitle.setText(list_article.get(0).getYears()+" "+list_article.get(0).getarticle_title());
            ArticleContent.setText(list_article.get(0).getArticlecontent());
            wordidDATABASE=list_article.get(0).getWordid();
            wordstartsDATABASE=list_article.get(0).getWordstarts();
            wordendsDATABASE=list_article.get(0).getWordends();
            wordqcID=list_article.get(0).getWordcqid();
            SentenceSourseTable=list_article.get(0).getWordflags();
            String[] wordcqids=wordqcID.split("-");
            BT_MemoWord.setText("背全文单词("+String.valueOf(wordcqids.length)+"个)");

            // Parses the span lists before the memo levels are checked, because the span offsets
            // are needed below.
            getintentvalue();
            // Finds the largest word id in the article. If SetTable row 1 holds fewer entries than
            // that id, both level rows are padded first, so WordMemoLevel.get(id-1) in
            // getClickableSpan stays in range. For example, 500 entries and a largest id of 512
            // append 12 entries.
            int maxwordqcid=Integer.parseInt(wordcqids[0]);
            for(int i=1;i<wordcqids.length;i++) {
                if(maxwordqcid<Integer.parseInt(wordcqids[i])){
                    maxwordqcid=Integer.parseInt(wordcqids[i]);
                }
            }
            int settableidcount=Get_User_Settable_id(1).split("-").length;
            if(settableidcount<maxwordqcid){
                Update_WordMemoLevel(settableidcount,maxwordqcid);
            }
            // Loads the levels only after any padding, so the lists include the new entries.
            FindDatabase();
            // Spans are applied only if the text is at least as long as the largest end offset,
            // since setSpan past the end of the text throws.
            int contentlengh=ArticleContent.length();int maxwordends=Wordends.get(0);
            for(int j=1;j<Wordends.size();j++) {
                if(maxwordends<Wordends.get(j)){
                    maxwordends=Wordends.get(j);
                }
            }
            if(contentlengh>=maxwordends){
                ArticleContent.setClickable(true);
                ArticleContent.setText(getClickableSpan());
                ArticleContent.setMovementMethod(LinkMovementMethod.getInstance());/*为展示文字添加此方法，使得点击事件可以触发*/
                // Records the time the article was opened into the sentencestarts column of its
                // row.
                String clickinittime=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
                Articlesheet articlesheet=new Articlesheet();
                articlesheet.setSentencestarts(clickinittime);
                articlesheet.updateAll("articleid=?",QueryNO);
                Verify_VIP_Basedon_Settable_11();
            }else{
                ArticleContent.setText("文章打开失败");
            }
        }else{
            Toast.makeText(getApplicationContext(),"文章缺失",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Appends (articledatabase - settable_worddatabase) entries: "-3" to row 1 and "-0" to row 2.
     * With 5 and 8 that is "-3-3-3" and "-0-0-0", so new words start at level 3.
     */
    private void Update_WordMemoLevel(int settable_worddatabase,int articledatabase){
        StringBuffer sb1_1 = new StringBuffer();
        StringBuffer sb1_2 = new StringBuffer();
        for(int j=0;j<articledatabase-settable_worddatabase;j++){
            sb1_1.append("-"+3);
            sb1_2.append("-"+0);
        }
        SaveDataToSettable(Get_User_Settable_id(1)+sb1_1,1);
        SaveDataToSettable(Get_User_Settable_id(2)+sb1_2,2);
    }
    /**
     * Row 11 holds a "yyyy-MM-dd HH:mm:ss" date. The gap is that date minus now in whole minutes.
     * A gap under 2, which covers any past date, writes "非VIP" to row 10, so Verify_User_VIP then
     * returns 2. A date that fails to parse is logged and leaves row 10 unchanged.
     */
    private void Verify_VIP_Basedon_Settable_11(){
        String Date_FromDB=Get_User_Settable_id(11);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1  = sdf.parse(Date_FromDB);
            Date d2 = new Date();//当前时间
            long eGapTime = d1.getTime()/(1000*60) - d2.getTime()/(1000*60);//时间差n分钟
            if(eGapTime<2){
                SaveDataToSettable("非VIP",10);}
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Overwrites WordsFlagList in the SetTable row with the given Id; updateAll with a condition
     * changes only existing rows and creates none.
     */
    private void SaveDataToSettable(String dataflag,int id){
        SetTable setTable = new SetTable();
        setTable.setWordsFlagList(dataflag);
        setTable.updateAll("Id=?",String.valueOf(id));
    }
    /**
     * Entries are parsed index by index, so position i in all three lists describes the same span.
     * The loop runs over the starts array, and a NumberFormatException is logged before moving to
     * the next index.
     */
    private void getintentvalue(){
        Article_Paras_Clear();
        String[] wordids=wordidDATABASE.split("-");
        String[] wordstarts=wordstartsDATABASE.split("-");
        String[] wordends=wordendsDATABASE.split("-");
        for (int i=0;i<wordstarts.length;i++){
            try{
                Wordstarts.add(Integer.parseInt(wordstarts[i]));
                Wordends.add(Integer.parseInt(wordends[i]));
                wordid.add(wordids[i]);
            } catch(NumberFormatException e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Rows 1 and 2 are appended to the lists, so callers clear the lists first (onResume and
     * refresh do). A missing row leaves its list empty.
     */
    private void FindDatabase(){
        int SettableContentCount=0;
        List<SetTable> list_wordcontent_level = DataSupport.where("Id=? ", String.valueOf(1)).find(SetTable.class);
        if(list_wordcontent_level.size()>SettableContentCount) {
            String[] worddatabase=list_wordcontent_level.get(0).getWordsFlagList().split("-");
            for(int i=0;i<worddatabase.length;i++) {
                WordMemoLevel.add(Integer.parseInt(worddatabase[i]));}
        }
        List<SetTable> list_wordcontent_levelDec = DataSupport.where("Id=? ", String.valueOf(2)).find(SetTable.class);
        if(list_wordcontent_levelDec.size()>SettableContentCount) {
            String[] worddatabase=list_wordcontent_levelDec.get(0).getWordsFlagList().split("-");
            for(int i=0;i<worddatabase.length;i++) {
                WordMemoLevelDec.add(Integer.parseInt(worddatabase[i]));}
        }
    }
    /**
     * The background task reads TableName, QueryType and QueryNO from the fields, so
     * Expansion_Reading_Query sets them before calling this.
     */
    private void Post_Expansion_Reading_Query(){
        String url = "http://"+IP_TCP_Str+"/WebService.asmx/Expansion_Reading_Query";
        new Post_Expansion_Reading_QueryfromServer().execute(url);//开启任务收发服务器信息
    }
    /**
     * Non-cancelable dialog whose only button closes this Activity; it is used when the server
     * rejects the login.
     */
    private void OpenAlertDialog_Login_2(String temp_string_6) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(temp_string_6);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        builder.setPositiveButton("关闭", listener);
        AlertDialog dialog = builder.create();
        // Buttons are looked up after show(), because an AlertDialog creates its buttons only when
        // it is shown.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog.show();
        dialog.setCancelable(false);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorBlack));
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorBlack));
    }
    /**
     * Sends one form POST and hands the extracted reply text to onPostExecute on the UI thread.
     */
    private class Post_Expansion_Reading_QueryfromServer extends AsyncTask<String, Void, String> {
        /**
         * User name and password are URL-encoded, while the table name, query type and number are
         * appended as they are. A non-200 status or any exception, including one from DecodeXML,
         * becomes "Networkfalse".
         */
        @Override
        protected String doInBackground(String... params) {
            String url = params[0];
            HttpURLConnection httpURLConnection = null;
            try {
                URL urlNew = new URL(url);
                httpURLConnection = (HttpURLConnection) urlNew.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setConnectTimeout(8000);
                httpURLConnection.setReadTimeout(8000);
                OutputStream os = httpURLConnection.getOutputStream();
                StringBuffer sb = new StringBuffer();
                sb.append("UserName=").append(URLEncoder.encode(UserName, "UTF-8")).append("&UserPWD=").append(URLEncoder.encode(UserPWD, "UTF-8"))
                        .append("&TableName=").append(TableName).append("&QueryType=").append(QueryType).append("&QueryNO=").append(QueryNO);
                os.write(String.valueOf(sb).getBytes());
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = httpURLConnection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder result = new StringBuilder();
                    // 读取每行数据
                    String line;
                    // Lines are joined without separators; the reply is an XML wrapper whose text
                    // sits between the namespace marker and the closing string tag.
                    while ((line = br.readLine()) != null) {
                        result.append(line);
                    }
                    String output = result.toString();
                    //output是一个xml字符串，从中截取想要的内容
                    return DecodeXML(output,"tempuri.org/\">","</string>");
                }
                return "Networkfalse";
            } catch (Exception e) {
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                if (httpURLConnection != null) httpURLConnection.disconnect();
            }
        }
        @Override
        protected void onPreExecute() {
        }
        /**
         * Fixed status words are handled first. A wrong password or unknown user shows a dialog
         * that closes the page and writes "false" to row 8, the login flag. "nonVIP" writes "非VIP"
         * to row 10. Anything else is treated as a data payload.
         */
        @Override
        protected void onPostExecute(String result) {
            switch (result) {
                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    SaveDataToSettable("false",8);
                    break;
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(),"网络连接失败",Toast.LENGTH_SHORT).show();
                    break;
                case "nonexist":
                    OpenAlertDialog_Login_2("用户不存在，请注册用户");
                    SaveDataToSettable("false",8);
                    break;
                case "nonVIP":
                    OpenAlertDialog_Login_2("用户不是VIP，请购买VIP卡");
                    SaveDataToSettable("非VIP",10);
                    break;
                default:
                    DecodeReturn(result);
            }
        }
    }
    /**
     * A payload must contain the escaped "< >" field separator. Entities are unescaped first,
     * because the line-break placeholders "<-+->" and "<-*->" also arrive escaped. Field 0 of the
     * split selects the reply type, and any other code shows a failure toast.
     */
    private void DecodeReturn(String stringDecode){
        if(stringDecode.indexOf("&lt; &gt;")!=-1){
            stringDecode=TransferChar(stringDecode);
            stringDecode=stringDecode.replace("<-+->","\r");
            stringDecode=stringDecode.replace("<-*->","\n");
            String[] temp_string_6=stringDecode.split("< >");
            switch (Integer.parseInt(temp_string_6[0])){
                // Type 3 fields: 1 article id, 2 year, 3 title, 4 content, 5 word id list, 6 span
                // ids, 7 starts, 8 ends, 9 table name.
                case 3:if(temp_string_6[9].length()<2){temp_string_6[9]="SentenceTable";}
                    SaveDataToArticleSheet(temp_string_6[2],temp_string_6[3],temp_string_6[4],temp_string_6[5],temp_string_6[6],temp_string_6[7],temp_string_6[8],temp_string_6[9],temp_string_6[1]);
                    if(refreshflag==1){
                        refreshflag=0;
                    }
                    TCP_Post_Return_Flag=1;
                    break;
                // Type 13: field 1 holds the count N, and fields 2 to N+1 are records of ten parts
                // each, for example "13< >2< >rec1< >rec2". The parts are id, word, sentence no,
                // sentence id, memo history, meaning, memo level, memo times, phonetic and
                // extension.
                case 13://每条单词记录内以<->分隔
                    Tab_Count=Integer.parseInt(temp_string_6[1]);
                    Words_Paras_Clear();
                    for(int j=2;j<Tab_Count+2;j++){
                        String[] temp_string_14=temp_string_6[j].split("<->");
                        List_Words_Id.add(temp_string_14[0]);
                        List_Words_Words.add(temp_string_14[1]);
                        List_Words_SentenceNo.add(temp_string_14[2]);
                        List_Words_SentenceID.add(temp_string_14[3]);
                        List_Words_MemoHisReC.add(temp_string_14[4]);
                        List_Words_WordsMeaning.add(temp_string_14[5]);
                        List_Words_WordsMemoLevel.add(temp_string_14[6]);
                        List_Words_WordsMemoTimes.add(temp_string_14[7]);
                        List_Words_WordsPhonetic.add(temp_string_14[8]);
                        List_Words_ExtensionWord.add(temp_string_14[9]);
                    }TCP_Post_Return_Flag=1;
                    SaveDataTo_WordsSheet();
                    break;
                // Type 15 fields: 1 id, 2 word, 3 meaning, 4 phonetic; this reply answers a click
                // on a U span that had no local row.
                case 15:SaveDataToUnWordsTable(temp_string_6[2],temp_string_6[3],temp_string_6[4],temp_string_6[1]);
                    break;
                default:
                    Toast.makeText(getApplicationContext(),"网络连接失败",Toast.LENGTH_SHORT).show();
                    break;
            }
        }else{
            Toast.makeText(getApplicationContext(),"网络出错",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Inserts or updates the row by UnWordsID, then loads the alert fields and shows the
     * close-only dialog for a VIP user.
     */
    private void SaveDataToUnWordsTable(String WordNameStr,String WordsMeaningStr,String WordsPhoneticStr,String UnWordsID){
        UnWordsTable unWordsTable = new UnWordsTable();
        unWordsTable.setUnWordsID(Integer.parseInt(UnWordsID));
        unWordsTable.setUnWords(WordNameStr);
        unWordsTable.setWordsPhonetic(WordsPhoneticStr);
        unWordsTable.setWordsMeaning(WordsMeaningStr);
        List<UnWordsTable> list_interface = DataSupport.where("UnWordsID=? ", String.valueOf(UnWordsID)).find(UnWordsTable.class);
        if(list_interface.size()>0){
            unWordsTable.updateAll("UnWordsID=?",UnWordsID);
        }else{
            unWordsTable.save();
        }WordNameAlert=WordNameStr;WordNameMearningAlert=WordsMeaningStr;WordNamePhoneticAlert=WordsPhoneticStr;
        if(Verify_User_VIP()==1){OpenAlertDialog2();}
    }
    private void Words_Paras_Clear(){
        List_Words_Id.clear();
        List_Words_Words.clear();
        List_Words_SentenceNo.clear();
        List_Words_SentenceID.clear();
        List_Words_MemoHisReC.clear();
        List_Words_WordsMeaning.clear();
        List_Words_WordsMemoLevel.clear();
        List_Words_WordsMemoTimes.clear();
        List_Words_WordsPhonetic.clear();
        List_Words_ExtensionWord.clear();
    }
    /**
     * Inserts or updates each record by id, using the server id as both id and WordsID.
     * Integer.parseInt throws if an id, history or times field is not numeric. Finishing the loop
     * unblocks the memorise button.
     */
    private void SaveDataTo_WordsSheet(){
        if (TCP_Post_Return_Flag == 1){
            for (int i = 0; i < List_Words_Id.size(); i++) {
                Wordsheet wordsheet = new Wordsheet();
                int WordsIDint=Integer.parseInt(List_Words_Id.get(i));
                wordsheet.setId(WordsIDint);
                wordsheet.setWordsID(WordsIDint);
                wordsheet.setWordname(List_Words_Words.get(i));
                wordsheet.setSentenceNo(List_Words_SentenceNo.get(i));
                wordsheet.setSentenceID(List_Words_SentenceID.get(i));
                wordsheet.setMemoHisReC(Integer.parseInt(List_Words_MemoHisReC.get(i)));
                wordsheet.setWordsMeaning(List_Words_WordsMeaning.get(i));
                wordsheet.setWordsMemoTimes(Integer.parseInt(List_Words_WordsMemoTimes.get(i)));
                wordsheet.setWordsPhonetic(List_Words_WordsPhonetic.get(i));
                wordsheet.setExtensionWord(List_Words_ExtensionWord.get(i));
                List<Wordsheet> list_interface = DataSupport.where("id=? ",List_Words_Id.get(i)).find(Wordsheet.class);
                if(list_interface.size()>0){
                    wordsheet.updateAll("id=?",List_Words_Id.get(i));
                }else{
                    wordsheet.save();
                }
            }WordsMemo_flag=0;
        }
    }
    /**
     * Inserts or updates the article by articleid and renders it at once. It then sets the memo
     * block before asking for any word records missing locally.
     */
    private void SaveDataToArticleSheet(String year_ss,String title_ss,String contentss,String wordcqid_ss,String wordid_ss,String wordstarts_ss,String wordends_ss,String tablename_ss,String articleid_ss){
        Articlesheet articleSheet = new Articlesheet();
        articleSheet.setArticleid(Integer.parseInt(articleid_ss));
        articleSheet.setYears(year_ss);
        articleSheet.setarticle_title(title_ss);
        articleSheet.setArticlecontent(contentss);
        articleSheet.setWordcqid(wordcqid_ss);
        articleSheet.setWordid(wordid_ss);
        articleSheet.setWordstarts(wordstarts_ss);
        articleSheet.setWordends(wordends_ss);
        articleSheet.setWordflags(tablename_ss);
        List<Articlesheet> list_article = DataSupport.where("articleid=? ",articleid_ss).find(Articlesheet.class);
        if(list_article.size()>0){
            articleSheet.updateAll("articleid=?",articleid_ss);
        }else{
            articleSheet.save();
        }testClickPartView();
        WordsMemo_flag=1;
        Post_Word_Data_from_Server(wordcqid_ss);
    }
    /**
     * Collects the ids in the dash list that have no local Wordsheet row and joins them with
     * commas. For "12-40-7" with 40 already stored, it sends "12,7" and the maximum is 12. The
     * level rows are padded before the type 13 request; if nothing is missing, the memo block is
     * lifted.
     */
    private void Post_Word_Data_from_Server(String WordIDs){
        String[] temp_string_WordNO=WordIDs.split("-");
        List<String> List_WordsID= new ArrayList<>();
        List_WordsID.clear();
        for (int i=0;i<temp_string_WordNO.length;i++){
            List<Wordsheet> list_interface = DataSupport.where("WordsID=? ",String.valueOf(temp_string_WordNO[i])).find(Wordsheet.class);
            if(list_interface.size()==0){
                List_WordsID.add(String.valueOf(temp_string_WordNO[i]));}
        }if(List_WordsID.size()>0){
            String List_WordsID_String=List_WordsID.get(0);
            int max_List_WordsID=Integer.parseInt(List_WordsID.get(0));
            for(int j=1;j<List_WordsID.size();j++) {
                List_WordsID_String += ("," + List_WordsID.get(j));
                if(max_List_WordsID<Integer.parseInt(List_WordsID.get(j))){
                    max_List_WordsID=Integer.parseInt(List_WordsID.get(j));
                }
            }Update_Latest_DataId_To_WordsSheet(max_List_WordsID);
            TCP_Post_Return_Flag=0;
            Expansion_Reading_Query("Wordsheet","13",List_WordsID_String);
        }else{
            WordsMemo_flag=0;
        }
    }
    /**
     * Pads only when row 1 has fewer than max+10 entries, and then pads it to exactly max+10. With
     * 100 entries and a maximum of 95, 5 entries are appended. Row 2 gets the same count, whatever
     * its own length.
     */
    private void Update_Latest_DataId_To_WordsSheet(int max_List_WordsID){
        String SettableWordsFlagList=findsettablecontent(1);
        String SettableWordsFlagList0=findsettablecontent(2);
        String[] temp_SettableWordsFlagList=SettableWordsFlagList.split("-");
        if(temp_SettableWordsFlagList.length-10<max_List_WordsID){
            StringBuffer append_1 = new StringBuffer(SettableWordsFlagList);StringBuffer append_2 = new StringBuffer(SettableWordsFlagList0);
            for(int k=0;k<max_List_WordsID-temp_SettableWordsFlagList.length+10;k++){
                append_1.append("-3");
                append_2.append("-0");
            }SaveDataToSettable(append_1.toString(),1);SaveDataToSettable(append_2.toString(),2);
        }
    }
    /**
     * Returns row Id's WordsFlagList, or a fixed message string when the row is missing.
     */
    private String findsettablecontent(int settableidid){
        List<SetTable> list_wordcontent_id = DataSupport.where("Id=? ", String.valueOf(settableidid)).find(SetTable.class);
        if(list_wordcontent_id.size()>0) {
            return list_wordcontent_id.get(0).getWordsFlagList().toString();
        }else{
            return "感谢您对词网恢恢的支持！我们会继续努力！";
        }
    }
    /**
     * Returns the text between the end of the first marker and the first closing marker. A missing
     * marker makes substring throw, and the caller's catch turns that into "Networkfalse".
     */
    private String DecodeXML(String temp_string_1,String first_flag,String last_flag){
        int firstxmlindex=temp_string_1.indexOf(first_flag);
        int lastindex1=temp_string_1.indexOf(last_flag);
        return temp_string_1.substring(firstxmlindex+first_flag.length(),lastindex1);
    }
    /**
     * Undoes the XML escaping of the web-service reply; char 34 is the double-quote character.
     */
    private String TransferChar(String temp_string_TransferChar){
        temp_string_TransferChar=temp_string_TransferChar.replace("&lt;","<");
        temp_string_TransferChar=temp_string_TransferChar.replace("&gt;",">");
        temp_string_TransferChar=temp_string_TransferChar.replace("&amp;","&");
        temp_string_TransferChar=temp_string_TransferChar.replace("&apos;","'");
        temp_string_TransferChar=temp_string_TransferChar.replace("&quot;",""+(char)34);
        return temp_string_TransferChar;
    }
    private void setOn_ClickListener(){
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArticleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // For a VIP user it clears the level lists and SentenceALL before re-requesting the
        // article. The type 3 reply re-renders through FindDatabase and getClickableSpan, which
        // both append.
        Refresh_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Verify_User_VIP()==1){
                    ArticleContent.setText("加载中...");
                    refreshflag=1;
                    SentenceALL="";
                    WordMemoLevel.clear();
                    WordMemoLevelDec.clear();
                    WordsMemo_flag=1;
                    Expansion_Reading_Query(TableName,"3",article_id);
                }
            }
        });
        // Passes the sentence ids gathered during rendering to the sentence list page.
        BT_MemoWordNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Verify_User_VIP()==1){
                    Intent intent = new Intent(ExpansionReadingArticlePage.this,SentenceArticleAll.class);
                    intent.putExtra("ALL_SentenceIDintent",SentenceALL);
                    startActivity(intent);
                }
            }
        });
        // Opens word memorisation for this article only when no word fetch is pending.
        BT_MemoWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Verify_User_VIP()==1){
                    if(WordsMemo_flag==0){
                        Intent intent = new Intent(ExpansionReadingArticlePage.this, YearActivity.class);
                        intent.putExtra("WordMemoType","ArticleWords");
                        intent.putExtra("WordMemoId",Article_NO);
                        startActivity(intent);
                    }else{
                        Toast.makeText(getApplicationContext(),"背单词启动失败",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Returns 1 when row 8 is "true" and row 10 is "VIP". It returns 2 with a purchase dialog when
     * logged in without VIP, and 3 with a toast when not logged in. Callers act only on 1.
     */
    private int Verify_User_VIP(){
        if(Get_User_Settable_id(8).equals("true")){
            if(Get_User_Settable_id(10).equals("VIP")){
                return 1;
            }else{
                OpenAlertDialog3();return 2;}
        }else {
            Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();return 3;}
    }
    /**
     * A missing row yields "false", which fails both checks in Verify_User_VIP.
     */
    private String Get_User_Settable_id(int id){
        List<SetTable> listSetTable0 = DataSupport.where("Id=? ", String.valueOf(id)).find(SetTable.class);
        if(listSetTable0.size()>0) {
            return listSetTable0.get(0).getWordsFlagList().toString();
        }else{
            return "false";
        }
    }
    /**
     * Click handler for one span; yyy is its index in wordid and the offset lists.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener{
        int yyy;
        public Clickable(int yyy){
            this.yyy=yyy;
        }
        /**
         * The prefix letter picks the action. For "W57", word 57 is looked up and its level is
         * read at index 56. "S" opens the sentence page with the id and all sentence ids. "U"
         * shows the stored word, or requests it with query type 15 when it is absent.
         */
        @Override
        public void onClick(View v) {
            if(wordid.get(yyy).subSequence(0,1).toString().equals("W")) {
                List<Wordsheet> listwordsheet = DataSupport.where("WordsID=? ", String.valueOf(Integer.parseInt(wordid.get(yyy).subSequence(1, wordid.get(yyy).length()).toString()))).find(Wordsheet.class);
                if (listwordsheet.size() > 0) {
                    WordNameID = listwordsheet.get(0).getWordsID();
                    WordNameAlert = listwordsheet.get(0).getWordname();
                    WordNameMearningAlert = listwordsheet.get(0).getWordsMeaning();
                    WordNamePhoneticAlert = listwordsheet.get(0).getWordsPhonetic();
                    WordNameMemoLevelAlert = WordMemoLevel.get(Integer.parseInt(wordid.get(yyy).subSequence(1, wordid.get(yyy).length()).toString())-1);
                    if(Verify_User_VIP()==1){
                        OpenAlertDialog();}
                }else{
                    Toast.makeText(getApplicationContext(),"无此单词",Toast.LENGTH_SHORT).show();
                }
            }
            if(wordid.get(yyy).subSequence(0,1).toString().equals("S")) {
                int sentenceID = Integer.parseInt(wordid.get(yyy).subSequence(1, wordid.get(yyy).length()).toString());
                if(Verify_User_VIP()==1){
                    Intent intent = new Intent(ExpansionReadingArticlePage.this,SentenceActivity.class);
                    intent.putExtra("SentenceIDintent",String.valueOf(sentenceID));
                    intent.putExtra("SentenceALLintent",SentenceALL);
                    startActivity(intent);
                }
            }
            if(wordid.get(yyy).subSequence(0,1).toString().equals("U")) {
                List<UnWordsTable> listunwordsheet = DataSupport.where("UnWordsID=? ", String.valueOf(Integer.parseInt(wordid.get(yyy).subSequence(1, wordid.get(yyy).length()).toString()))).find(UnWordsTable.class);
                if (listunwordsheet.size() > 0) {
                    WordNameAlert = listunwordsheet.get(0).getUnWords();
                    WordNameMearningAlert = listunwordsheet.get(0).getWordsMeaning();
                    WordNamePhoneticAlert = listunwordsheet.get(0).getWordsPhonetic();
                    if(Verify_User_VIP()==1){OpenAlertDialog2();}
                }else{
                    int UnWordID = Integer.parseInt(wordid.get(yyy).subSequence(1, wordid.get(yyy).length()).toString());
                    Expansion_Reading_Query("UnWordsTable","15",String.valueOf(UnWordID));
                }
            }
        }
        /**
         * Replaces the default ClickableSpan drawing, which would apply the link colour and an
         * underline. Skipping it keeps the colours set by getClickableSpan.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); //取消链接样式的下划线
        }
    }
    /**
     * Shared by the click handler, SaveDataToUnWordsTable and the dialogs; they must be filled
     * before a dialog opens, because the dialogs read them.
     */
    private int WordNameID=0;private String WordNameAlert="";private String WordNameMearningAlert="";private String WordNamePhoneticAlert="";private int WordNameMemoLevelAlert=0;
    /**
     * Adds a clickable span for every entry. W words are also coloured by level and bolded when
     * the level is below 10 or from 14 to 17. Level 12 gives red and plain, 15 gives black and
     * bold, 20 gives black and plain. S entries append their id to SentenceALL.
     */
    private SpannableString getClickableSpan(){
        SpannableString spanableInfo = new SpannableString(ArticleContent.getText());
        for(int j=0;j<wordid.size();j++) {
            spanableInfo.setSpan(new Clickable(j), Wordstarts.get(j), Wordends.get(j), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if(wordid.get(j).subSequence(0,1).toString().equals("W")){
                int wordID=Integer.parseInt(wordid.get(j).subSequence(1,wordid.get(j).length()).toString());
                int wordlevel=WordMemoLevel.get(wordID-1);
                spanableInfo.setSpan(ForegroundColorSet(wordlevel), Wordstarts.get(j), Wordends.get(j), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                boolean temp_boole_LevelGPA=(wordlevel<10)|((wordlevel<18)&(wordlevel>13));
                if(temp_boole_LevelGPA){
                    spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), Wordstarts.get(j), Wordends.get(j), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            if(wordid.get(j).subSequence(0,1).toString().equals("S")){
                SentenceALL+="-"+wordid.get(j).subSequence(1,wordid.get(j).length()).toString();
            }
        }
        return spanableInfo;
    }
    /**
     * Levels below 14, grades C+ and lower in WordMemoLevelABCDF0, are drawn red; all others are
     * drawn black.
     */
    private ForegroundColorSpan ForegroundColorSet(int WordLevel){
        if(WordLevel<14){
            return new ForegroundColorSpan(Color.RED);
        }else{
            return new ForegroundColorSpan(Color.BLACK);
        }
    }
    /**
     * The neutral button shows the grade for WordNameMemoLevelAlert, and the positive button opens
     * the word page for WordNameID; only the W click path sets these two fields.
     */
    private void OpenAlertDialog() {// 单词释义弹窗
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(WordNameAlert);
        builder.setMessage(WordNamePhoneticAlert+"\r\n"+WordNameMearningAlert);
        DialogInterface.OnClickListener listener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ExpansionReadingArticlePage.this,WordActivity.class);
                intent.putExtra("WordIDintent",String.valueOf(WordNameID));
                startActivity(intent);
            }
        };
        builder.setPositiveButton("查看更多", listener1);
        DialogInterface.OnClickListener listener_CANCEL = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        };
        builder.setNeutralButton("GPA:"+WordMemoLevelABCDF0[WordNameMemoLevelAlert], listener_CANCEL);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog.show();
        Button ABorC = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        ABorC.setTextColor(Color.BLACK);
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(Color.BLACK);
    }
    /**
     * Used for U words, which have no grade or word page, so it offers only a close button.
     */
    private void OpenAlertDialog2() {// 单词释义弹窗（仅关闭按钮）
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(WordNameAlert);
        builder.setMessage(WordNamePhoneticAlert+"\r\n"+WordNameMearningAlert);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builder.setPositiveButton("关闭", listener);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog.show();
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorBlack));
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorBlack));
    }
    /**
     * The purchase button opens the VIP page with the user name and password cached in SetTable
     * rows 5 and 6; the other button just dismisses the dialog.
     */
    private void OpenAlertDialog3() {// 提示开通VIP
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("请先开通VIP");
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ExpansionReadingArticlePage.this,MyVIP.class);
                String UserNameCache=Get_User_Settable_id(5);
                String UserPWDCache=Get_User_Settable_id(6);
                intent.putExtra("UserName",UserNameCache);
                intent.putExtra("UserPWD",UserPWDCache);
                startActivity(intent);
            }
        };
        builder.setPositiveButton("前去购买VIP", listener);
        DialogInterface.OnClickListener listener_Cancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        builder.setNegativeButton("再容我考虑", listener_Cancel);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog.show();
        dialog.setCancelable(false);
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(getResources().getColor(R.color.colorBlack));
        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorBlack));
    }
}
