/*
 * Shows one sentence with its translation and structural analysis. The data comes from the local
 * LitePal SentenceTable, or from a web service when it is missing there or on refresh. onCreate
 * reads the current ID and a dash-joined ID list from the Intent, shows the cached sentence, and
 * starts a download. The background task posts the stored user name and password; its result is
 * unescaped, split into fields and upserted, then the view is redrawn. The left and right arrows
 * step through the ID list, and verifyflag_onlyone limits downloads to two successful parses until
 * the user pages to another sentence.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class SentenceActivity extends Activity {

    private LinearLayout Whole_Layout;
    private TextView SContent,SContentNO, SStructure, SContentDetail;
    private ImageView Back_Page, Refresh_Page,Left_Page, Right_Page;
    /**
     * Host and port that Post_DownLoad_to_Server joins into the request URL, which uses plain
     * HTTP.
     */
    String IP_TCP_Str = "www.sentence-server.example:789";
    /**
     * SentenceIDintent is the sentence on screen and changes as the user pages; SentenceALLintent
     * is the raw dash-joined list, which testClickPartView rewrites.
     */
    String SentenceIDintent,SentenceALLintent;
    /**
     * Ordered IDs used for paging, filled once in testClickPartView; the arrows find the current
     * ID here by linear search.
     */
    private List<String> SentenceIDALL = new ArrayList<>();
    /**
     * Counts parsed downloads since the last page change; Refresh and Sentence_ShowUp only start a
     * download while it is below 2.
     */
    int verifyflag_onlyone = 0;
    /**
     * The background task reads UserName, UserPWD and QueryNO from these fields when it builds the
     * request body.
     */
    String UserName = "", UserPWD = "", QueryType = "", TableName = "", QueryNO = "";

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //设置状态栏颜色
        setContentView(R.layout.activity_sentence);
        // Views must be bound before testClickPartView writes into them, and the Intent must be
        // read before the ID list is split, so this order matters.
        FindID();
        get_intent();
        testClickPartView();
        setOn_ClickListener();
        // Starts a download for the current sentence on every launch, even when a cached copy was
        // just shown.
        Get_Sentence_Content("SentenceID", "21",SentenceIDintent);
    }

    /**
     * 获取IntentExtra
     */

    private void get_intent() {
        Intent it = getIntent();
        SentenceIDintent = it.getStringExtra("SentenceIDintent");
        SentenceALLintent = it.getStringExtra("SentenceALLintent");
        // Credentials come from SetTable rows 5 and 6; a missing row yields "false", which would
        // then be posted as the value.
        UserName=Get_User_Settable_id(5);
        UserPWD=Get_User_Settable_id(6);
    }

    /**
     * findViewById
     */

    private void FindID() {
        // Reset so the opening sentence starts with its full allowance of two downloads.
        verifyflag_onlyone = 0;

        Back_Page = findViewById(R.id.Back_Page);
        Refresh_Page = findViewById(R.id.Refresh_Page);
        Left_Page = findViewById(R.id.Left_Page);
        Right_Page = findViewById(R.id.Right_Page);

        Whole_Layout = findViewById(R.id.Whole_Layout);
        SContent = findViewById(R.id.SContent);
        SContentNO = findViewById(R.id.SContentNO);
        SStructure = findViewById(R.id.SStructure);
        SContentDetail=findViewById(R.id.SContentDetail);

        // The first drawable goes on the back button, the second on the refresh button.
        int[] Back_R = {R.drawable.ic_chevron_left_black_24dp, R.drawable.ic_refresh_black_24dp};

        Back_Page.setBackgroundResource(Back_R[0]);
        Refresh_Page.setBackgroundResource(Back_R[1]);
    }


    /**
     * 从远程数据库获取更多内容
     */

    private void Get_Sentence_Content(String Table, String Type, String Sentence_ID) {
        // Kept in fields rather than passed to the task, because doInBackground reads QueryNO
        // directly when it builds the body.
        TableName = Table;
        QueryType = Type;
        QueryNO = Sentence_ID;
        Post_DownLoad_to_Server();
    }

    private String Get_User_Settable_id(int IdNumber) {
        // Returns the WordsFlagList text of the SetTable row whose Id equals IdNumber, or "false"
        // when no such row exists, so a missing login row reads as not logged in.
        String User_judge = "false";
        List<SetTable> settables = DataSupport.where("Id=? ", String.valueOf(IdNumber)).find(SetTable.class);
        if (settables.size() > 0) {
            User_judge = settables.get(0).getWordsFlagList().toString();
        }
        return User_judge;
    }

    /**
     * setOn_ClickListener
     */
    private void setOn_ClickListener() {
        Refresh_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh makes the same checks as Sentence_ShowUp: row 10 must hold "VIP" and the
                // credentials are reloaded. Once two parses have happened, a toast saying the
                // analysis is already the latest is shown instead.
                if (Get_User_Settable_id(8).equals("true")) {//判断用户是否登陆

                        if (Get_User_Settable_id(10).equals("VIP")) {
                            UserName=Get_User_Settable_id(5);
                            UserPWD=Get_User_Settable_id(6);
                            if(verifyflag_onlyone<2) {
                                Get_Sentence_Content("SentenceID", "21",SentenceIDintent);
                            }
                            else{Toast.makeText(getApplicationContext(), "已是最新解析", Toast.LENGTH_SHORT).show();}
                        } else {
                            Toast.makeText(getApplicationContext(), "请先开通VIP", Toast.LENGTH_SHORT).show();
                        }
                    } else {//提示未登陆
                        Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    }
            }
        });

        Left_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the current ID in SentenceIDALL; if it is absent, nothing happens. At
                // index 0 a toast says this is the first sentence. Otherwise the previous ID
                // becomes current and is shown from the database, with a download if it is not
                // cached, and the counter is reset.
                for ( int w = 0 ; w < SentenceIDALL.size() ; w ++ ) {
                    if (SentenceIDintent.equals(SentenceIDALL.get(w))) {
                        if (w == 0) {
                            Toast.makeText(getApplicationContext(), "已经是第一个句子", Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            SentenceIDintent = SentenceIDALL.get(w-1);
                            Sentence_ShowUp(SentenceIDintent);
                            verifyflag_onlyone =0;
                            break;
                            }
                        }
                        }
            }
        });

        Right_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the left arrow: at the last index it shows a last-sentence toast,
                // otherwise the next ID becomes current.
                for ( int k = 0 ; k < SentenceIDALL.size() ; k ++ ) {
                    if (SentenceIDintent.equals(SentenceIDALL.get(k))) {
                        if (k == SentenceIDALL.size()- 1) {
                        Toast.makeText(getApplicationContext(), "已经是最后一个句子", Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        SentenceIDintent = SentenceIDALL.get(k+1);
                        Sentence_ShowUp(SentenceIDintent);
                        verifyflag_onlyone =0;
                        break;
                        }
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
     * 提交数据
     */

    private void Post_DownLoad_to_Server() {
        String url1 = "http://";
        url1 += IP_TCP_Str;
        url1 += "/WebService.asmx/DownLoad_Information_V2";
        DownLoad_to_Server mTask = new DownLoad_to_Server();
        mTask.execute(url1);
    }

    /**
     * 提交数据
     */

    private class DownLoad_to_Server extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Sends a form-encoded POST: the user name and password are URL-encoded, the sort is
            // fixed to Sentence1 and the ID is appended. Connect and read each time out after 8
            // seconds.
            String url = params[0];
            HttpURLConnection connection = null;
            try {
                URL urlPath = new URL(url);
                connection = (HttpURLConnection) urlPath.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                OutputStream os = connection.getOutputStream();
                StringBuffer buffer = new StringBuffer();
                //拼接我们需要的参数
                buffer.append("UserName=").append(URLEncoder.encode(UserName, "UTF-8")).append("&UserPWD=").append(URLEncoder.encode(UserPWD, "UTF-8"))
                        .append("&DownLoad_Sort=Sentence1").append("&DownLoad_Id=")
                        .append(QueryNO);
                //将数据写进去
                os.write(String.valueOf(buffer).getBytes());
                //拿到返回码
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Lines are joined with no separator, so raw newlines in the response are
                    // dropped; line breaks inside the content arrive as the escaped markers that
                    // Save_Sentence converts.
                    InputStream is = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                    StringBuilder result = new StringBuilder();
                    String line = null;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    String temp = result.toString();
                    // Keeps only the text inside the response's string element, between the
                    // tempuri.org namespace opener and the closing tag.
                    return DecodeXML(temp, "tempuri.org/\">", "</string>");
                }

            } catch (Exception e) {
                e.printStackTrace();
                return "Networkfalse";

            } finally {
                if (connection != null) connection.disconnect();
            }
            // A status other than 200 reaches here, and any exception returns the same value in
            // the catch; onPostExecute reports both as a network failure.
            return "Networkfalse";
        }

        //在这里更新UI
        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread. "nonexist" and "wrong_UserPWD" clear the logged-in flag in
            // row 8 and open a dialog that closes the screen. Any other text counts as a sentence
            // only if it contains the escaped field separator "&lt; &gt;", which TransferChar
            // turns into "< >".
            switch (result) {
                case "nonexist":
                    OpenAlertDialog_Login_2("用户不存在，请重新注册");
                    SaveDataToSettable("false", 8);
                    break;
                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    SaveDataToSettable("false", 8);
                    break;
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(), "下载失败，检查网络", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    if (result.contains("&lt; &gt;")) {
                        Save_Sentence(result);
                        testClickPartView_refresh();
                    } else {
                        SContent.setText("下载失败");
                    }
                    break;
            }
        }
    }
    /**
     * 保存Settable设置
     */
    private void SaveDataToSettable(String udata, int IdNumber) {
        // A fresh instance with only WordsFlagList set; updateAll writes it into rows whose Id
        // matches, and it creates no row when none matches.
        SetTable setTable = new SetTable();
        setTable.setWordsFlagList(udata);
        setTable.updateAll("Id=?", String.valueOf(IdNumber));
    }

    /***
     * 提示登陆未成功
     */
    private void OpenAlertDialog_Login_2(String Alert_Content){
        // The dialog cannot be cancelled, and its only button closes the activity, so a rejected
        // login leaves this screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(SentenceActivity.this);
        builder.setTitle(Alert_Content);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alert=builder.create();
        alert.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        alert.show();
        alert.setCancelable(false);
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /***
     * 解析TCP返回XML文件内容
     */

    private String DecodeXML(String xml, String temp_start,String temp_end){
        String answer;
        int Xml_Start_Location = 0, Xml_End_Location = 0;
        Xml_Start_Location = xml.indexOf(temp_start) + temp_start.length();
        Xml_End_Location = xml.indexOf(temp_end);
        answer=xml.substring(Xml_Start_Location, Xml_End_Location);
        return answer;
    }

    /**
     * 将XML转义字符还原为原字符
     */

    private String TransferChar(String Check_String){
        String temp_s=Check_String ;
        // "&amp;" is replaced after "&lt;" and "&gt;", so the text "&amp;lt;" ends as "&lt;"
        // rather than "<".
        temp_s=temp_s.replace("&lt;", "<");
        temp_s=temp_s.replace("&gt;", ">");
        temp_s=temp_s.replace("&amp;", "&");
        temp_s=temp_s.replace("&apos;", "'");
        temp_s=temp_s.replace("&quot;", "\"");
        return temp_s;
    }

    /**
     * 保存句子内容数据库
     */

    private void Save_Sentence(String temp){
        String[] temp_Str;
        // Unescaping first exposes the markers: "&lt; &gt;" becomes the field separator "< >",
        // while "&lt;-+-&gt;" and "&lt;-*-&gt;" become "<-+->" and "<-*->", which the next lines
        // turn into "\r" and "\n".
        temp=TransferChar(temp);
        // Counted as soon as parsing starts, before the row is stored.
        verifyflag_onlyone=verifyflag_onlyone+1;
        temp = temp.replace("<-+->", "\r");
        temp = temp.replace("<-*->", "\n");
        // Fields in order are sentence ID, year, sentence number, article number, content,
        // translation, structure, article title, long-sentence flag and an optional word count.
        // Fewer than nine pieces make the indexing throw. Exactly ten supplies the word count; any
        // other count stores "0".
        temp_Str=temp.split("< >");

        int item_count= temp_Str.length;
        String SSentenceID="", SYear="",SSentenceNO="", SArticleNO="", SContent="", SContentNO="", SStructure="", S_article_title="", SLong_Sentence_Flag="", SNO_Of_Word="";
        SSentenceID=temp_Str[0];
        SYear=temp_Str[1];
        SSentenceNO=temp_Str [2];
        SArticleNO= temp_Str[3];
        SContent=temp_Str [4];
        SContentNO=temp_Str [5];
        SContentNO=SContentNO.replace("<-*->", "\n");
        SStructure= temp_Str[6];
        S_article_title=temp_Str[7];
        SLong_Sentence_Flag=temp_Str[8];
        if ( item_count==10 ){
            SNO_Of_Word=temp_Str[9];
        }
        else{
            SNO_Of_Word="0";
        }
        SaveDataTo_SentenceTable(SYear,SSentenceNO,SArticleNO, SContent, SContentNO, SStructure, S_article_title, SLong_Sentence_Flag, SNO_Of_Word,SSentenceID);
    }
    /**
     * 保存数据库，根据传入的各项参数，进行数据保存，如有重复则刷新
     */
    private void SaveDataTo_SentenceTable(String Year,String SentenceNo,String ArticleNo,String Content,String ContentNO,String Structure, String article_title, String LongSentence, String SentenceWordsNO, String SentenceID ){
        SentenceTable sentenceTable=new SentenceTable();
        // SentenceID, SentenceNo, ArticleNo and SentenceWordsNO must be integer text;
        // Integer.parseInt throws NumberFormatException otherwise, before anything is written.
        int Sentence_ID = Integer.parseInt(SentenceID);
        sentenceTable.setYear(Year);
        sentenceTable.setSentenceNo(Integer.parseInt(SentenceNo));
        sentenceTable.setArticleNo(Integer.parseInt(ArticleNo));
        sentenceTable.setContent(Content);
        sentenceTable.setContentNO(ContentNO);
        sentenceTable.setStructure(Structure);
        sentenceTable.setarticle_title(article_title);
        sentenceTable.setLongSentenceFlag(LongSentence);
        sentenceTable.setSentenceWordsNO(Integer.parseInt(SentenceWordsNO));
        sentenceTable.setSentenceID(Sentence_ID);
        // Upsert keyed on SentenceID: an existing row is overwritten through updateAll, otherwise
        // a new row is saved, so a repeated download does not add a second row.
        List<SentenceTable> findallwords = DataSupport.where("SentenceID=? ", SentenceID).find(SentenceTable.class);
        if (findallwords.size() > 0) {
            sentenceTable.updateAll( "SentenceID=?", SentenceID);
        }
        else {
            sentenceTable.save();
        }
    }


    /**
     * 从数据库读取句子，并显示在句子位置
     */
    private void Sentence_ShowUp(String SentenceID_Name){
        int SentenceNO;
        String Str0,Str1,Str2,Str3;
        // Reads the first row with this SentenceID. For year "Y", title "T" and number 3, the
        // header reads "Y-T第3个句子：".
        List<SentenceTable> sentenceTables = DataSupport.where("SentenceID=? ", SentenceID_Name).find(SentenceTable.class);
        if (sentenceTables.size() > 0) {
            Str0=sentenceTables.get(0).getYear();//Year
            Str2=sentenceTables.get(0).getarticle_title();//article_title
            SentenceNO=sentenceTables.get(0).getSentenceNo();
            Str1=String.valueOf(SentenceNO);
            Str3=Str0+"-"+Str2 +"第"+Str1+"个句子：";
            SContentDetail.setText(Str3 );
            SContent.setText(sentenceTables.get(0).getContent());
            Str0=sentenceTables.get(0).getContentNO();
            SContentNO.setText("翻译："+ Str0);
            Str0=sentenceTables.get(0).getStructure();
            SStructure.setText("解析：\r\n" +Str0 + "\r\n");
        } else {
            //判断用户是否登陆以及是否VIP
            if (Get_User_Settable_id(8).equals("true")) {
                if (Get_User_Settable_id(10).equals("VIP")) {
                    UserName=Get_User_Settable_id(5);
                    UserPWD=Get_User_Settable_id(6);
                    if(verifyflag_onlyone<2) {
                        Get_Sentence_Content("SentenceID", "21",SentenceIDintent);
                    }
                    else{Toast.makeText(getApplicationContext(), "已是最新解析", Toast.LENGTH_SHORT).show();}
                } else {
                    Toast.makeText(getApplicationContext(), "请先开通VIP", Toast.LENGTH_SHORT).show();
                }
            } else {//提示未登陆
                Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * 拆分全部句子ID，并显示当前句子
     */
    private void testClickPartView(){
        String[] temp_Str_articleALL;
        // Example: "-12-13-14" loses its leading character to become "12-13-14" and splits into
        // 12, 13 and 14. A string with no dash leaves the list holding only the current ID, so
        // both arrows report an edge.
        if (SentenceALLintent.contains("-")){
        SentenceALLintent=SentenceALLintent.subSequence(1,SentenceALLintent.length()).toString();
        temp_Str_articleALL=SentenceALLintent.split("-");
            for (int i = 0;i < temp_Str_articleALL.length; i++) {
                SentenceIDALL.add(temp_Str_articleALL[i]);
            }
        }
        else{
            SentenceIDALL.add(SentenceIDintent);
        }
        Sentence_ShowUp(SentenceIDintent);
    }

    /**
     * Called after a successful save so the newly stored row is drawn; if it still isn't found,
     * Sentence_ShowUp may start another download, limited by verifyflag_onlyone.
     */
    private void testClickPartView_refresh(){
        Sentence_ShowUp(SentenceIDintent);
    }
}
