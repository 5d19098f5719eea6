/*
 * Screen that shows one of several pages chosen by an integer passed in the launching Intent, and
 * on the backup page uploads or downloads the user's word memory levels through HTTP POST calls to
 * a web service. State lives in SetTable rows keyed by Id: rows 1 and 2 hold the two memory-level
 * strings, rows 5 and 6 the user name and password, rows 21 to 25 the page texts, and row 8 is set
 * to "false" when the server rejects the login. Each network call runs in an AsyncTask that builds
 * its request from activity fields set on the UI thread, cuts the value out of the XML reply with
 * DecodeXML, and returns a status word or payload that onPostExecute turns into toasts, dialogs or
 * table updates.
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
import java.util.List;

import org.litepal.crud.DataSupport;

public class DataBackup extends Activity {

    private LinearLayout Data_BackupView,User_Data_Upload,User_Data_Download,User_OtherInformation;
    private ImageView Back_Page;
    private TextView ViewTitle,Data_Upload_Text,Data_Download_Text,user_information;
    /**
     * Host and port of the web service; every request URL is built from it.
     */
    String IP_TCP_Str="www.memo-words.example:789";
    /**
     * Count of successful uploads and payload downloads in this activity instance; once a counter
     * reaches 2, later clicks only show the success toast and send nothing. FindID resets both to
     * 0.
     */
    int verifyflag_onlyone_upload=0;
    int verifyflag_onlyone_download=0;
    /**
     * Page id 24 or 25 being fetched; it is both the para value sent to the server and the
     * SetTable row shown as fallback or after saving.
     */
    int Privacy_Policy_User_Agreement=0;
    /**
     * Filled by the click handlers on the UI thread and read by the background tasks when they
     * build the request body.
     */
    String UserName="";
    String UserPWD="";
    String UserWordIDMemoLevel="";
    String UserWordIDMemoLevelFlag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


//透明状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // setContentView must come before FindID, and testClickPartView runs last because OpenView
        // writes into the views that FindID binds.
        setContentView(R.layout.data_backup);
        FindID();
        setOn_ClickListener();

        testClickPartView();

    }


    private void testClickPartView(){

        Intent data_back_intent =getIntent();
        String testTxt = data_back_intent.getStringExtra("flagview");
        // The launching Intent must carry flagview as a decimal string; a missing extra or a
        // non-number makes parseInt throw NumberFormatException.
        int flagview= Integer.parseInt(testTxt);
        OpenView(flagview);
    }

    /**
     * Returns the WordsFlagList text of the first SetTable row whose Id equals top_menu_id, or the
     * built-in thank-you text when no such row exists.
     */
    private String findsettablecontent(int top_menu_id){
        String Str="感谢您对记词宝的支持！我们会继续努力！";
        List<SetTable> books = DataSupport.where("Id=? ", String.valueOf(top_menu_id)).find(SetTable.class);
        if (books.size() > 0) {
            Str = books.get(0).getWordsFlagList().toString();
        }
        return Str;
    }

    /**
     * Sets the title and visible panel for page ids 21 to 25; 21 to 23 show the stored text at
     * once, while 24 and 25 start a download and fill the text only when it finishes. Any other id
     * leaves the layout as inflated.
     */
    private void OpenView(int top_menu_id){
        switch (top_menu_id){

            case 21:
                ViewTitle.setText("数据备份");
                user_information.setText(findsettablecontent(top_menu_id));
                Data_BackupView.setVisibility(View.VISIBLE);
                break;

            case 22:
                ViewTitle.setText("关于我们");
                user_information.setText(findsettablecontent(top_menu_id));
                Data_BackupView.setVisibility(View.GONE);
                User_OtherInformation.setVisibility(View.VISIBLE);
                break;

            case 23:
                ViewTitle.setText("联系客服");
                user_information.setText(findsettablecontent(top_menu_id));
                Data_BackupView.setVisibility(View.GONE);
                User_OtherInformation.setVisibility(View.VISIBLE);
                break;

            case 24:
                ViewTitle.setText("隐私政策");
                // Must be set before the task starts, since the background thread reads it for the
                // request body.
                Privacy_Policy_User_Agreement=top_menu_id;
                Post_DownLoad_Privacy_Policy_User_Agreement();
                Data_BackupView.setVisibility(View.GONE);
                User_OtherInformation.setVisibility(View.VISIBLE);
                break;

            case 25:
                ViewTitle.setText("用户协议");
                Privacy_Policy_User_Agreement=top_menu_id;
                Post_DownLoad_Privacy_Policy_User_Agreement();
                Data_BackupView.setVisibility(View.GONE);
                User_OtherInformation.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }


    private void Post_DownLoad_Privacy_Policy_User_Agreement() {
        String  p="http://"+IP_TCP_Str+"/WebService.asmx/Update_Privacy_Policy_User_Agreement";
        new DownLoad_Privacy_Policy_User_Agreement().execute(p);
    }

    /**
     * Fetches the text for page Privacy_Policy_User_Agreement, stores it in SetTable and shows it;
     * on a failure status it shows the stored or default text instead.
     */
    private class DownLoad_Privacy_Policy_User_Agreement extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            String urlString = params[0];
            try {
                URL url = new URL(urlString);
                connection= (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                OutputStream os = connection.getOutputStream();
                StringBuffer sb=new StringBuffer();
                // Body is form-encoded as &para=<page id>, for example &para=24 for case 24.
                sb.append("&para=").append("" +Privacy_Policy_User_Agreement);
                os.write(sb.toString().getBytes());
                // Any non-200 status and any exception, including one thrown by DecodeXML on an
                // unexpected reply, collapse into the single result Networkfalse.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader br=new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response=new StringBuilder();
                    String line;
                    while((line=br.readLine())!=null){
                        response.append(line);//依次读出文件数据暂时保存到response字符串中
                    }
                    String str=response.toString();
                    String strValue=DecodeXML(str,"tempuri.org/\">","</string>");
                    return strValue;
                } else {
                    return  "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return  "Networkfalse";
            } finally {
                if (connection != null) connection.disconnect();
            }

        }

        protected void onPostExecute(final String result) {
            // A reply that matches neither status word and lacks the escaped separator is ignored,
            // leaving the text view unchanged.
            switch (result){
                case "Networkfalse":
                    user_information.setText(findsettablecontent(Privacy_Policy_User_Agreement));
                    Toast.makeText(getApplicationContext(),"下载失败，检查网络",Toast.LENGTH_SHORT).show();
                    break;
                case "nonexist":
                    user_information.setText(findsettablecontent(Privacy_Policy_User_Agreement));
                    Toast.makeText(getApplicationContext(),"下载失败",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    if(result.contains("&lt; &gt;")){
                        // TransferChar runs first so the escaped separator becomes < > and can be
                        // split on. Example: 24&lt; &gt;A<-+-><-*->B becomes 24< >A\r\nB, the CRLF
                        // is doubled into A\r\n\r\nB, and the split gives sort 24 and that text.
                        String temp=TransferChar(result);
                        String temp1=temp.replace("<-+->","\r");
                        String temp2=temp1.replace("<-*->","\n");
                        String temp3=temp2.replace("\r\n","\r\n\r\n");
                        // Only elements 0 and 1 are used, so text after a second < > is dropped,
                        // and a reply with nothing after the separator gives a one-element array
                        // and throws when element 1 is read.
                        String[] sourceStrArray= temp3.split("< >");
                        String sort=sourceStrArray[0];//类别
                        String user_information_set=sourceStrArray[1];//收到的信息
                        Save_user_information(sort,user_information_set);
                        user_information.setText(findsettablecontent(Privacy_Policy_User_Agreement));
                    }
                    break;
            }

        }
    }

    //数据替换，将数据库中存的<和>等替换成当前环境相应的字符
    private String TransferChar(String s){
        String returnStr=s;
        returnStr=returnStr.replace("&lt;","<");
        returnStr=returnStr.replace("&gt;",">");
        // &amp; is decoded after &lt; and &gt;, so a doubly escaped &amp;lt; becomes the literal
        // &lt;, not <.
        returnStr=returnStr.replace("&amp;","&");
        returnStr=returnStr.replace("&apos;","'");
        returnStr=returnStr.replace("&quot;","\"");
        return returnStr;
    }

    /**
     * Overwrites WordsFlagList of the SetTable row whose id is sort; if no row has that id nothing
     * is written.
     */
    public void Save_user_information(String  sort, String Str ){

        String id2=sort;
        // The parsed value is discarded; the call only throws NumberFormatException for a
        // non-numeric sort, before anything is written.
        Integer.parseInt(id2);//类别必须为数字
        SetTable st=new SetTable();
        st.setWordsFlagList(Str);
        st.updateAll("id=?",id2);

    }

    /**
     * Binds every view field used by the rest of the class, so it must run right after
     * setContentView; it also resets both success counters.
     */
    private void FindID(){
        verifyflag_onlyone_upload=0;
        verifyflag_onlyone_download=0;
        Back_Page=(ImageView) findViewById(R.id.Back_Page);
        User_Data_Upload=(LinearLayout) findViewById(R.id.User_Data_Upload);
        User_Data_Download=(LinearLayout) findViewById(R.id.User_Data_Download);
        Data_BackupView=(LinearLayout) findViewById(R.id.Data_BackupView);
        User_OtherInformation=(LinearLayout) findViewById(R.id.User_OtherInformation);
        ViewTitle=(TextView) findViewById(R.id.ViewTitle);
        Data_Upload_Text=(TextView) findViewById(R.id.Data_Upload_Text);
        Data_Download_Text=(TextView) findViewById(R.id.Data_Download_Text);
        user_information=(TextView) findViewById(R.id.user_information);

        int []PictureArray={R.drawable.ic_chevron_left_black_24dp};
        Back_Page.setBackgroundResource(PictureArray[0]);
    }

    private void setOn_ClickListener() {
//上传
        User_Data_Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//获取当前登录的ID
                List<SetTable> books = DataSupport.where("Id=? ", "5").find(SetTable.class);
                // If row 5 is absent the click does nothing. When it holds "0", rows 6, 1 and 2
                // are not read, yet the request below is still sent with whatever the fields
                // already hold (empty strings on a first click).
                if (books.size() > 0) {
                    UserName = books.get(0).getWordsFlagList().toString();
                    if(!UserName.equals("0")) {
                        List<SetTable> books1 = DataSupport.where("Id=? ", "6").find(SetTable.class);
                        if (books1.size() > 0) {
                            UserPWD = books1.get(0).getWordsFlagList().toString();
                        }
                        List<SetTable> books2 = DataSupport.where("Id=? ", "1").find(SetTable.class);
                        if (books2.size() > 0) {
                            UserWordIDMemoLevel = books2.get(0).getWordsFlagList().toString();
                        }
                        List<SetTable> books3 = DataSupport.where("Id=? ", "2").find(SetTable.class);
                        if (books3.size() > 0) {
                            UserWordIDMemoLevelFlag = books3.get(0).getWordsFlagList().toString();
                        }
                    }

                    // Example: after two replies of true the counter is 2, and a third click only
                    // shows the success toast without contacting the server.
                    if (verifyflag_onlyone_upload < 2) {
                        Post_Upload_to_Server();
                    } else {
                        Toast.makeText(getApplicationContext(), "上传成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
//下载
        User_Data_Download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//获取当前登录的ID
                List<SetTable> books = DataSupport.where("Id=? ", "5").find(SetTable.class);
                if (books.size() > 0) {
                    UserName = books.get(0).getWordsFlagList().toString();
                    if(!UserName.equals("0")) {
                        List<SetTable> books1 = DataSupport.where("Id=? ", "6").find(SetTable.class);
                        if (books1.size() > 0) {
                            UserPWD = books1.get(0).getWordsFlagList().toString();
                        }
                    }

                    if (verifyflag_onlyone_download < 2) {
                        Post_DownLoad_to_Server();
                    } else {
                        Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

//返回
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

//上传数据
    private void  Post_Upload_to_Server() {
        // 上传线程
        String  p="http://"+IP_TCP_Str+"/WebService.asmx/UpLoad_WordMemoLevel_V2";

        new Upload_to_Server().execute(p);
    }

    /**
     * Sends name, password and both memory-level strings; status words in the reply map to toasts,
     * and login failures to a blocking dialog plus writing false to row 8.
     */
    private class Upload_to_Server extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the label shows progress until
            // onPostExecute resets it, which every branch does.
            Data_Upload_Text.setText("上传中...");
        }


        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            String urlString = params[0];
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                OutputStream os = connection.getOutputStream();
                StringBuffer sb = new StringBuffer();
                // Name and password are URL-encoded, but the two memory-level strings are appended
                // as stored; getBytes uses the platform default charset.
                sb.append("UserName=").append(URLEncoder.encode(UserName, "UTF-8") + "&UserPWD=").append(URLEncoder.encode(UserPWD, "UTF-8") + "&UserWordIDMemoLevel=").append(UserWordIDMemoLevel + "&UserWordIDMemoLevelFlag=").append(UserWordIDMemoLevelFlag);
                os.write(sb.toString().getBytes());
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        response.append(line);
                    }
                    String str = response.toString();
                    String strValue = DecodeXML(str, "tempuri.org/\">", "</string>");
                    return strValue;

                } else {
                    return "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                if (connection != null) connection.disconnect();
            }

        }

        protected void onPostExecute(final String result) {
            switch (result){
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(),"上传失败，检查网络",Toast.LENGTH_SHORT).show();
                    Data_Upload_Text.setText("上传");
                    break;

                case "true":
                    verifyflag_onlyone_upload++;
                    Toast.makeText(getApplicationContext(),"上传成功",Toast.LENGTH_SHORT).show();
                    Data_Upload_Text.setText("上传");
                    break;

                case "nonexist":
                    // The dialog's only button finishes the activity, so after a login failure the
                    // screen closes once the user dismisses it.
                    OpenAlertDialog_Login_2("用户不存在，请重新注册");
                    SaveDataToSettable("false",8);
                    Data_Upload_Text.setText("上传");
                    break;

                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    SaveDataToSettable("false",8);
                    Data_Upload_Text.setText("上传");
                    break;

                default:
                    Toast.makeText(getApplicationContext(),"代码错误",Toast.LENGTH_SHORT).show();
                    Data_Upload_Text.setText("上传");
                    break;
            }

        }
    }

//下载数据
    private void  Post_DownLoad_to_Server() {
        // 下载线程
        String  p="http://"+IP_TCP_Str+"/WebService.asmx/DownLoad_Information_V2";

        new DownLoad_to_Server().execute(p);
    }

    /**
     * Requests the stored memory levels; a reply containing the escaped separator is a payload and
     * is saved, other replies are status words.
     */
    private class DownLoad_to_Server extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            Data_Download_Text.setText("下载中...");
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            String urlString = params[0];
            try {
                URL url = new URL(urlString);
                connection= (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                OutputStream os = connection.getOutputStream();
                StringBuffer sb=new StringBuffer();
                sb.append("UserName=").append(URLEncoder.encode(UserName, "UTF-8")+ "&UserPWD=").append(URLEncoder.encode(UserPWD, "UTF-8")+"&DownLoad_Sort=WordMemoLevel").append("&DownLoad_Id= " );
                os.write(sb.toString().getBytes());
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader br=new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response=new StringBuilder();
                    String line;
                    while((line=br.readLine())!=null){
                        response.append(line);//依次读出文件数据暂时保存到response字符串中

                    }
                    String str=response.toString();
                    String strValue=DecodeXML(str,"tempuri.org/\">","</string>");
                    return strValue;

                } else {
                    return  "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return  "Networkfalse";
            } finally {
                if (connection != null) connection.disconnect();
            }

        }

        protected void onPostExecute(final String result) {
            // The payload check runs before the switch, and a payload then falls into the default
            // case. The counter is raised even when Save_WordMemoLevel rejects the data.
            if(result.contains("&lt; &gt;")){
                verifyflag_onlyone_download++;
                Save_WordMemoLevel(result);
                Data_Download_Text.setText("下载");
            }
            switch (result){
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(),"下载失败，检查网络",Toast.LENGTH_SHORT).show();
                    Data_Download_Text.setText("下载");
                    break;
                case "nonexist":
                    OpenAlertDialog_Login_2("下载失败，用户不存在，请重新注册");
                    SaveDataToSettable("false",8);
                    Data_Download_Text.setText("下载");
                    break;

                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("下载失败，密码错误，请重新登陆");
                    SaveDataToSettable("false",8);
                    Data_Download_Text.setText("下载");
                    break;

                case "code_wrong":
                    OpenAlertDialog_Login_2("下载失败，代码运行错误");
                    Data_Download_Text.setText("下载");
                    break;

                default:
                    break;
            }

        }
    }

//数据解析
    private String DecodeXML(String xmlStr,String firstStr,String secondStr){
//参数设置
        int Start=xmlStr.indexOf(firstStr);
        // Both markers are searched from the start, so the first firstStr and the first secondStr
        // in the reply bound the result.
        int End=xmlStr.indexOf(secondStr);
        int begin=Start+firstStr.length();
        // Example: for a reply ending tempuri.org/">true</string>, begin is the marker's index
        // plus its 14 characters and the result is true. If a marker is missing, substring may
        // throw StringIndexOutOfBoundsException, which each doInBackground catches.
        String str=xmlStr.substring(begin,End);
        return str;

    }

    /**
     * LitePal's updateAll changes only rows whose Id matches num and inserts nothing when none
     * does.
     */
    private void SaveDataToSettable(String str, int num){//数据库参数设置
        SetTable st=new SetTable();
        st.setWordsFlagList(str);
        st.updateAll("Id=?",String.valueOf(num));
    }

    /**
     * Saves a download payload split on the escaped separator. With two parts, both dash-separated
     * lists must have exactly 10000 entries and go to rows 1 and 2. With three parts, the third is
     * a target count, part 0 must have more than 9000 entries, and shorter lists are padded up to
     * the target before saving. Any other part count only shows the no-data toast.
     */
    private void Save_WordMemoLevel(String SavedData) {
        // String.split drops trailing empty strings, so a payload ending in the separator counts
        // as one part fewer.
        String[] sourceStrArray= SavedData.split("&lt; &gt;");
        int flag_SavedData=sourceStrArray.length;
        if(flag_SavedData==2) {
            String newarray[]=sourceStrArray[0].split("-");
            String oldarray[]=sourceStrArray[1].split("-");
            int length=newarray.length;
            int length1=oldarray.length;
            // Example: 9999 or 10001 entries in either list rejects the whole payload and neither
            // row changes.
            if(length==10000&&length1==10000){
                SaveDataToSettable(sourceStrArray[0],1);
                SaveDataToSettable(sourceStrArray[1],2);
                Toast.makeText(getApplicationContext(),"下载成功",Toast.LENGTH_SHORT).show();
            }
            else{
                Toast.makeText(getApplicationContext(),"上传数据有误",Toast.LENGTH_SHORT).show();
            }
        }
        else if(flag_SavedData==3){
            String newarray[]=sourceStrArray[0].split("-");
            int length=newarray.length;
            // The third part must parse as an int; otherwise parseInt throws before anything is
            // saved.
            int num=Integer.parseInt(sourceStrArray[2]);
            // A payload with 9000 or fewer level entries is rejected and nothing is saved.
            if(length>9000) {
                if (length < num) {
                    StringBuffer A_YI_SL_WDB_PathSb = new StringBuffer(sourceStrArray[0]);
                    StringBuffer A_YI_SL_WDB_IDSb = new StringBuffer(sourceStrArray[1]);
                    // Example: 9500 entries and num 10000 append 500 "-3" entries to the levels
                    // and 500 "-0" entries to the flags; the flag list gets the same count
                    // whatever its own length.
                    for (int i = 0; i < (num - length); i++) {
                        A_YI_SL_WDB_PathSb.append("-3");
                        A_YI_SL_WDB_IDSb.append("-0");
                    }
                    SaveDataToSettable(A_YI_SL_WDB_PathSb.toString(),1);
                    SaveDataToSettable(A_YI_SL_WDB_IDSb.toString(),2);

                } else {
                    SaveDataToSettable(sourceStrArray[0],1);
                    SaveDataToSettable(sourceStrArray[1],2);
                }
                Toast.makeText(getApplicationContext(),"下载成功",Toast.LENGTH_SHORT).show();
            }

            else{
                Toast.makeText(getApplicationContext(),"上传数据有误",Toast.LENGTH_SHORT).show();
            }
        }

        else{
            Toast.makeText(getApplicationContext(),"无上传数据",Toast.LENGTH_SHORT).show();
        }
    }

    //弹出警告对话框
    private void OpenAlertDialog_Login_2(String str) {
        AlertDialog.Builder dialog=new AlertDialog.Builder(this);
        dialog.setTitle(str);
        dialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alertDialog=dialog.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        alertDialog.show();
        // With cancel disabled the back key cannot dismiss the dialog, so the Close button, which
        // finishes the activity, is the only way out.
        alertDialog.setCancelable(false);
        // getButton is called after show() because the dialog's buttons exist only once it has
        // been shown.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor( getResources().getColor(R.color.colorBlack));
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor( getResources().getColor(R.color.colorBlack));
    }
}
