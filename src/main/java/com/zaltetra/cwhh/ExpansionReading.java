/*
 * Shows a reading catalogue fetched from a web service. Each query posts the user's credentials
 * plus a table, type and number, off the main thread, then strips the reply's XML wrapper. The
 * result is either an error code (toast or dialog) or a delimited payload. Payload flag 0 rebuilds
 * the tab bar and flag 1 rebuilds the article list. Selecting a tab sends a follow-up query of
 * type "1" for that tab's table. Row taps check the login and VIP state kept in local SetTable
 * rows and may open ExpansionReadingList.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ExpansionReading extends Activity {

    //服务器端口
    String IP_TCP_Str = "reading-server.example:789";
    /**
     * Filled from the launching intent in Get_intent and sent with every query; a missing extra
     * leaves null, which String.valueOf turns into the text "null" in the request body.
     */
    String UserName = "";
    String UserPWD = "";

    /**
     * The current query; Expansion_Reading_Query overwrites all three before each request, and the
     * background task reads them when it builds the body.
     */
    String QueryType = "";
    String TableName = "";
    String QueryNO = "";

    /**
     * Gate for settabvisible: reset to 0 by every query, set to 1 once init_tab has added at least
     * one tab or a list payload is decoded. While it is 0, tab selection events send no request.
     */
    int TCP_Post_Return_Flag;

    private ImageView Back_Page;
    private ImageView Refresh_Page;

    /**
     * Tab_Count holds the entry count of the most recent payload, whether it was a tab or a list
     * payload.
     */
    private TabLayout TabLayoutID;
    int Tab_Count = 0;
    /**
     * Parallel lists: index i holds field values of the i-th bar entry of a flag-0 payload,
     * whether or not that entry is shown.
     */
    private List<String> Tab_item_Name = new ArrayList<String>();
    private List<String> Tab_item_Name_TableName = new ArrayList<String>();
    private List<String> Tab_item_Name_TableType = new ArrayList<String>();
    private List<String> Tab_item_Name_Visibility = new ArrayList<String>();
    /**
     * Maps each shown tab position to its entry index in the lists above, since hidden entries get
     * no tab.
     */
    private List<Integer> Tab_Id_Point_TableName = new ArrayList<Integer>();

    /**
     * Parallel lists for the entries of a flag-1 payload, indexed by entry;
     * List_Id_Point_TableName maps each adapter row back to its entry index.
     */
    private List<String> List_Id = new ArrayList<String>();
    private List<String> List_Name = new ArrayList<String>();
    private List<String> List_Name_TableName = new ArrayList<String>();
    private List<String> List_Name_TableType = new ArrayList<String>();
    private List<String> List_Name_Visibility = new ArrayList<String>();
    private List<String> List_Name_CH = new ArrayList<String>();
    private List<Integer> List_Id_Point_TableName = new ArrayList<Integer>();

    private ListView Content_List;
    MyAdapter mMyAdapter;
    List<Years> yearmodel;
    /**
     * Adapter row last clicked; written by the row click listener in MyAdapter.getView just before
     * it notifies the AllCheckListener, which reads it.
     */
    int listswitchposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Get_intent must run before the first query because it fills the query fields, and FindID
        // before the listeners are attached. The query only posts a background task, and its
        // onPostExecute cannot run on the main thread until onCreate returns, so the views and tab
        // listener exist by then.
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_expansion_reading);
        Get_intent();
        FindID();
        Expansion_Reading_Query(TableName,QueryType,QueryNO);
        //标签
        setOn_ClickListener();
    }

    //阅读
    private void Expansion_Reading_Query(String TableName,String QueryType_In,String QueryNO_In){
        this.TableName = TableName;
        this.QueryType = QueryType_In;
        this.QueryNO = QueryNO_In;
        // Clearing the flag means tab selections raised while the reply rebuilds the tabs do not
        // fire extra queries.
        TCP_Post_Return_Flag = 0;
        Post_Expansion_Reading_Query();
    }

    //发送信息查询阅读
    private void Post_Expansion_Reading_Query(){
        // Passed to the task as params[0]; the host comes from IP_TCP_Str and the path names the
        // web service method.
        String[] movieUrl = {"http://"+IP_TCP_Str+"/WebService.asmx/Expansion_Reading_Query"};
        Post_Expansion_Reading_QueryfromServer mMyAsyncTask = new Post_Expansion_Reading_QueryfromServer();
        mMyAsyncTask.execute(movieUrl);
    }

    //接收阅读后台信息
    private class Post_Expansion_Reading_QueryfromServer extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            String movieUrl = params[0];
            URL url ;
            HttpURLConnection conn = null;
            try {
                url = new URL (movieUrl);
                conn = (HttpURLConnection)url.openConnection();
                //设置请求方式
                conn.setRequestMethod("POST");
                // Needed before getOutputStream so the connection carries a request body; both
                // timeouts below are 8 seconds.
                conn.setDoOutput(true);
                //设置连接超时
                conn.setConnectTimeout(8000);
                //设置读取超时
                conn.setReadTimeout(8000);
                //获得字节输出流
                OutputStream os = conn.getOutputStream();
                // 准备数据
                StringBuffer buffer = new StringBuffer();
                // 向服务器提交的数据：账号
                buffer.append("UserName").append("=").append(URLEncoder.encode(String.valueOf(UserName), "UTF-8"));
                // 向服务器提交的数据：密码
                buffer.append("&").append("UserPWD").append("=").append(URLEncoder.encode(String.valueOf(UserPWD), "UTF-8"));
                // 向服务器提交的表单名
                buffer.append("&").append("TableName").append("=").append(URLEncoder.encode(String.valueOf(TableName), "UTF-8"));
                // 向服务器提交的类型
                buffer.append("&").append("QueryType").append("=").append(URLEncoder.encode(String.valueOf(QueryType), "UTF-8"));
                // 向服务器提交的内容
                buffer.append("&").append("QueryNO").append("=").append(URLEncoder.encode(String.valueOf(QueryNO), "UTF-8"));
                //字节输出流写入数据
                os.write(buffer.toString().getBytes());
                //判断网络连接
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getResponseCode above is what actually sends the request and waits for the
                    // status.
                    InputStream inputStream = conn.getInputStream();
                    BufferedReader bufrd = new BufferedReader(new InputStreamReader(inputStream));
                    String temp;
                    StringBuilder buffer1 = new StringBuilder();
                    // readLine drops line breaks, so a multi-line reply is joined with no
                    // separator before unwrapping.
                    while ((temp = bufrd.readLine()) != null) {
                        buffer1.append(temp);
                    }
                    // inputStream解析成text
                    String Post_Return = buffer1.toString();
                    // Keeps only the text between the namespace marker that closes the opening
                    // string tag and the first "</string>".
                    Post_Return = DecodeXML(Post_Return,"tempuri.org/\">","</string>");
                    return Post_Return;
                } else {
                    //网络请求失败
                    return "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                // Runs on success, failure and exception alike, so every connection is released.
                if (conn != null) conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Known error codes are matched first; any other text is treated as a payload. Wrong
            // password and unknown user set SetTable row 8 to "false", which Verify_User_States
            // reads as logged out. Non-VIP sets row 10 so the VIP check fails.
            switch (result) {
                //网络连接失败
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    break;
                case "wrong_UserPWD":
                    //用户输入密码错误
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    //修改USER数据表状态
                    SaveDataToSettable("false",8);
                    break;
                case "nonexist":
                    //用户不存在
                    OpenAlertDialog_Login_2("用户不存在，请重新注册");
                    SaveDataToSettable("false",8);
                    break;
                case "nonVIP":
                    //用户非VIP
                    OpenAlertDialog_Login_2("用户不是VIP，请购买VIP卡");
                    SaveDataToSettable("非VIP",10);
                    break;
                default:
                    //解码
                    DecodeReturn(result);
                    break;
            }
        }
    }

    //打开登陆提示框
    private void OpenAlertDialog_Login_2(String text) {
        // Modal dialog whose only way out is the close button, which finishes this activity;
        // setCancelable(false) blocks back and outside taps.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(text);
        //关闭提示框按钮
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
                }
        });
        AlertDialog ad = builder.create();
        ad.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        ad.show();
        ad.setCancelable(false);
        //设置按钮文字颜色
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        }

    /**
     * Expects an escaped payload; a reply without the escaped "< >" separator only shows an error
     * toast. Fields are split on "< >": field 0 is the flag, field 1 the entry count, and fields 2
     * to count+1 the entries, each split on "<->". Example: "0< >1< >x<->Home<->T1<->A<->true"
     * gives flag 0, Tab_Count 1, and one tab named Home for table T1. Flags other than 0 and 1
     * change nothing.
     */
    private void DecodeReturn (String Input){
        int Length = Input.indexOf("&lt; &gt;");
        if (Length != -1) {
            String Bar_Query = TransferChar(Input);
            String[] Wordspara_in = Bar_Query.split("< >");
            int FlagType = Integer.parseInt(Wordspara_in[0]);
            switch (FlagType) {
                //导航条设置
                case 0:
                    // Only the stated count of entries is read; extra trailing fields are ignored.
                    // Bar entries use sub-fields 1 to 4 and skip field 0.
                    Tab_Count = Integer.parseInt(Wordspara_in[1]);
                    Bar_Paras_Clear();
                    for (int Its = 2;Its < (Tab_Count+2);Its++){
                        String[] Bars_item = Wordspara_in[Its].split("<->");
                        Tab_item_Name.add(Bars_item[1]);
                        Tab_item_Name_TableName.add(Bars_item[2]);
                        Tab_item_Name_TableType.add(Bars_item[3]);
                        Tab_item_Name_Visibility.add(Bars_item[4]);
                    }
                    init_tab();
                    break;
                case 1:
                    Tab_Count = Integer.parseInt(Wordspara_in[1]);
                    // Clears the previous list entries so the new payload replaces them rather
                    // than appending.
                    List_Paras_Clear();
                    for (int Its = 2;Its < (Tab_Count+2);Its++){
                        String[] List_item = Wordspara_in[Its].split("<->");
                        List_Id.add(List_item[0]);
                        List_Name.add(List_item[1]);
                        List_Name_TableName.add(List_item[2]);
                        List_Name_TableType.add(List_item[3]);
                        List_Name_Visibility.add(List_item[4]);
                        List_Name_CH.add(List_item[5]);
                    }
                    // The list is rebuilt before the flag opens, so a later tab selection can
                    // query again.
                    Set_Content_List();
                    TCP_Post_Return_Flag = 1;
                    break;
            }
        } else {
            Toast.makeText(getApplicationContext(), "代码错误，请联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Also clears the tab-to-entry map, since init_tab rebuilds it from scratch.
     */
    private void Bar_Paras_Clear(){
        Tab_item_Name.clear();
        Tab_item_Name_TableName.clear();
        Tab_item_Name_TableType.clear();
        Tab_item_Name_Visibility.clear();
        Tab_Id_Point_TableName.clear();
    }

    private void List_Paras_Clear(){
        List_Id.clear();
        List_Name.clear();
        List_Name_TableName.clear();
        List_Name_TableType.clear();
        List_Name_Visibility.clear();
        List_Id_Point_TableName.clear();
        List_Name_CH.clear();
    }

    //初始化水平导航
    private void init_tab() {
        // Visibility "true" always adds a tab. "test" adds one only when stored row 5 equals the
        // fixed value below, and any other value hides the entry. Example: visibilities true,
        // false, true give two tabs, mapped to entries 0 and 2.
        TabLayoutID.removeAllTabs();
        for (int Title_Int = 0; Title_Int < Tab_item_Name.size(); Title_Int++){
            //单独显示,无权无法设置
            if (Tab_item_Name_Visibility.get(Title_Int).equals("true")) {
                TabLayoutID.addTab(TabLayoutID.newTab().setText(Tab_item_Name.get(Title_Int)));
                Tab_Id_Point_TableName.add(Title_Int);
            } else {
                //Admin权限
                if ((Get_User_Settable_id(5).equals("13800000000")) && Tab_item_Name_Visibility.get(Title_Int).equals("test")) {
                    TabLayoutID.addTab(TabLayoutID.newTab().setText(Tab_item_Name.get(Title_Int)));
                    Tab_Id_Point_TableName.add(Title_Int);
                }
            }
        }
        // With no visible tabs the flag stays 0, so tab events will not query until another
        // payload arrives.
        if (TabLayoutID.getTabCount() > 0) {
            TabLayoutID.getTabAt(0).select();
            TCP_Post_Return_Flag = 1;
            //第一次激活Tab
            settabvisible(0);
        }
    }

    /**
     * Returns the text between the end of the first occurrence of Prestring and the first
     * occurrence of Endstring. Example: "<a>xy</string>" with prefix "<a>" gives start 3, end 5,
     * result "xy".
     */
    private String DecodeXML(String BeforeDe,String Prestring,String Endstring){
        int PreStringBeginSite = BeforeDe.indexOf(Prestring);
        int PreStringEndSite = PreStringBeginSite + Prestring.length();
        int EndStringBeginSite = BeforeDe.indexOf(Endstring);
        return BeforeDe.substring(PreStringEndSite,EndStringBeginSite);
    }

    //还原XML转义字符
    private String TransferChar(String TransferCharString){
        // &amp; is replaced after &lt; and &gt;, so "&amp;lt;" becomes the text "&lt;" rather than
        // "<".
        TransferCharString = TransferCharString.replace("&lt;","<");
        TransferCharString = TransferCharString.replace("&gt;",">");
        TransferCharString = TransferCharString.replace("&amp;","&");
        TransferCharString = TransferCharString.replace("&apos;","\'");
        TransferCharString = TransferCharString.replace("&quot;","\"");
        return TransferCharString;
    }

    //获取跳转窗口传递数据
    private void Get_intent(){
        // Each extra is read as a string; any that is absent becomes null.
        Intent intent = getIntent();
        UserName = intent.getStringExtra("UserName");
        UserPWD = intent.getStringExtra("UserPWD");
        TableName = intent.getStringExtra("TableName");
        QueryType = intent.getStringExtra("QueryType");
        QueryNO = intent.getStringExtra("QueryNO");
    }

    private void FindID(){
        Back_Page = findViewById(R.id.Back_Page);
        Refresh_Page= findViewById(R.id.Refresh_Page);
        TabLayoutID= findViewById(R.id.TabLayoutID);
        Content_List= findViewById(R.id.Content_List);
        // The back and refresh icons are set as view backgrounds, in that order.
        int[] ImageID = {R.drawable.ic_chevron_left_black_24dp,R.drawable.ic_refresh_black_24dp};
        Back_Page.setBackgroundResource(ImageID[0]);
        Refresh_Page.setBackgroundResource(ImageID[1]);
    }

    /**
     * Translates a tab position to its entry index through Tab_Id_Point_TableName. It then queries
     * that entry's table with type "1" and number "0", whose reply is expected to be a list
     * payload.
     */
    private void settabvisible(int positionsite) {
        if (TCP_Post_Return_Flag == 1) {
            Expansion_Reading_Query(Tab_item_Name_TableName.get(Tab_Id_Point_TableName.get(positionsite)),"1","0");
        }
    }

    private void Set_Content_List() {
        // A new model list and adapter replace the old ones on each call.
        yearmodel = new ArrayList<>();
        //初始化数据
        int[] alluImageULR = new int[List_Id.size()];
        // Only shown entries become rows. Each row is numbered by its entry index plus one, so
        // numbers can skip, e.g. entry 1 hidden gives rows 1 and 3.
        for (int Title_Int = 0; Title_Int < List_Id.size(); Title_Int++){

            //单独显示,无权无法设置
            if (List_Name_Visibility.get(Title_Int).equals("true")) {
                alluImageULR[Title_Int] = R.drawable.logo_vector;
                Years yearsone = new Years();
                yearsone.setArticleNO(String.valueOf(Title_Int+1));
                yearsone.setArticleTitle(List_Name.get(Title_Int));
                yearsone.setArticleImageViewULR(alluImageULR[Title_Int]);
                yearsone.setYearsWords(List_Name_CH.get(Title_Int));
                yearmodel.add(yearsone);
                List_Id_Point_TableName.add(Title_Int);
            } else {
                //Admin权限
                if ((Get_User_Settable_id(5).equals("13800000000")) && List_Name_Visibility.get(Title_Int).equals("test")) {
                    alluImageULR[Title_Int] = R.drawable.logo_vector;
                    Years yearsone = new Years();
                    yearsone.setArticleNO(String.valueOf(Title_Int+1));
                    yearsone.setArticleTitle(List_Name.get(Title_Int));
                    yearsone.setArticleImageViewULR(alluImageULR[Title_Int]);
                    yearsone.setYearsWords(List_Name_CH.get(Title_Int));
                    yearmodel.add(yearsone);
                    List_Id_Point_TableName.add(Title_Int);
                }
            }

        }
        //设置适配器
        mMyAdapter = new MyAdapter(yearmodel, this, new AllCheckListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (isChecked) {
                    //点击事件
                    if (Verify_User_States() == 1){
                        if (List_Name_TableType.get(List_Id_Point_TableName.get(listswitchposition)).equals("Content_List_Before_Article")){
                            Intent intent = new Intent(ExpansionReading.this, ExpansionReadingList.class);
                            intent.putExtra("UserName",UserName);
                            intent.putExtra("UserPWD",UserPWD);
                            intent.putExtra("TableName",List_Name_TableName.get(List_Id_Point_TableName.get(listswitchposition)));
                            intent.putExtra("QueryType","2");
                            intent.putExtra("QueryNO",List_Name.get(List_Id_Point_TableName.get(listswitchposition)));
                            startActivity(intent);
                        }
                    }
                } else {
                    // MyAdapter's click listener always passes true, so this toast is the only
                    // path for false.
                    Toast.makeText(getApplicationContext(), "无选择", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Content_List.setAdapter(mMyAdapter);
    }

    //VIP过期判断
    private void Verify_VIP_Basedon_Settable_11(){
        // Row 11 holds an expiry time as "yyyy-MM-dd HH:mm:ss". Both times are cut to whole
        // minutes; if expiry is under 2 minutes ahead or already past, row 10 is set to non-VIP.
        // Example: expiry 10:05, now 10:04 gives 1, which downgrades. A value that does not parse,
        // such as "false" for a missing row, is caught and leaves row 10 unchanged.
        String SetValue = Get_User_Settable_id(11);
        //转数据格式
        SimpleDateFormat ft1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            //阅读过期时间
            Date buyDate = ft1.parse(SetValue);
            Date dt2 = new Date();
            long between=(buyDate.getTime() / 60000 - dt2.getTime() / 60000);
            //两分钟操作容忍
            if (between < 2) {
                SaveDataToSettable("非VIP",10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LitePal updateAll writes the value into every SetTable row whose Id matches; when no such
     * row exists nothing is written.
     */
    private void SaveDataToSettable(String InString,int IdNumber){
        SetTable setTable1 = new SetTable();
        setTable1.setWordsFlagList(InString);
        setTable1.updateAll("Id=?",String.valueOf(IdNumber));
    }

    //打开购买VIP提示框
    private void OpenAlertDialog3() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请先开通VIP");
        //购买按钮
        builder.setPositiveButton("前去购买VIP", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ExpansionReading.this, MyVIP.class);
                String UserIDSite = Get_User_Settable_id(5);
                String PWDSite = Get_User_Settable_id(6);
                intent.putExtra("UserName", UserIDSite);
                intent.putExtra("UserPWD", PWDSite);
                startActivity(intent);
            }
        });
        //再容我考虑
        builder.setNegativeButton("再容我考虑", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog ad = builder.create();
        ad.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        ad.show();
        ad.setCancelable(false);
        //设置按钮文字颜色
        ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    //验证用户是否登陆及是否为VIP
    private int Verify_User_States(){
        // Returns 1 for logged in and VIP, 2 for logged in but not VIP (with the purchase dialog),
        // 3 for not logged in (with a toast). The expiry check runs first, so a VIP that has just
        // lapsed gets 2.
        String SetValue = Get_User_Settable_id(8);
        if (SetValue.equals("true")){
            Verify_VIP_Basedon_Settable_11();
            String SetValue1 = Get_User_Settable_id(10);
            if (SetValue1.equals("VIP")){
                return 1;
            } else {
                //开通VIP提示
                OpenAlertDialog3();
                return 2;
            }
        } else {
            Toast.makeText(getApplicationContext(), "请先登陆", Toast.LENGTH_SHORT).show();
            return 3;
        }
    }

    private String Get_User_Settable_id(int IDString){
        // Reads wordsFlagList of the first SetTable row with this Id; when no row exists it
        // returns "false", which every caller treats as an unset flag.
        List<SetTable> setTable1 = DataSupport.where("Id=? ",String.valueOf(IDString)).find(SetTable.class);
        //获取列表
        if (setTable1.size() > 0) {
            return setTable1.get(0).getWordsFlagList().toString();
        } else {
            return "false";
        }
    }

    /**
     * Carries a row tap from MyAdapter back to the activity; the tapped row itself travels through
     * listswitchposition.
     */
    interface AllCheckListener {
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Binds the Years list handed in by Set_Content_List; the item id is simply the position.
     */
    public class MyAdapter extends BaseAdapter {

        private List<Years> data;
        private Context context;
        private AllCheckListener allCheckListener;

        public MyAdapter(List<Years> data, Context context, AllCheckListener allCheckListener) {
            this.data = data;
            this.context = context;
            this.allCheckListener = allCheckListener;
        }

        @Override
        public int getCount() {
            return data.size();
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
            // Inflates a row layout only when no recycled view is given, and keeps its child views
            // in a tag holder so reuse skips findViewById.
            if (convertView == null) {
                ViewHoder hoder = new ViewHoder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_content_list, null);
                hoder.ArticleNO = convertView.findViewById(R.id.ArticleNO);
                hoder.ArticleImageView = convertView.findViewById(R.id.ArticleImageView);
                hoder.ArticleTitle = convertView.findViewById(R.id.ArticleTitle);
                hoder.YearsWords = convertView.findViewById(R.id.YearsWords);
                convertView.setTag(hoder);
            }
            final Years year = data.get(position);

            ViewHoder viewHoder = (ViewHoder) convertView.getTag();
            viewHoder.ArticleNO.setText(year.getArticleNO());
            viewHoder.ArticleImageView.setBackgroundResource(year.getArticleImageViewULR());
            viewHoder.ArticleTitle.setText(year.getArticleTitle());
            viewHoder.YearsWords.setText(year.getYearsWords());

            // The listener is reattached on every bind, so a recycled view reports the position it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listswitchposition = position;
                    allCheckListener.onCheckedChanged(true);
                }
            });
            return convertView;
        }

        class ViewHoder {
            TextView ArticleNO;
            ImageView ArticleImageView;
            TextView ArticleTitle;
            TextView YearsWords;
        }

    }

    private void setOn_ClickListener(){
        Back_Page.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Refresh always queries "MainContent" with type "0" and number "0", whatever the intent
        // first asked for.
        Refresh_Page.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Expansion_Reading_Query("MainContent","0","0");
            }
        });
        TabLayoutID.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int temp_int = tab.getPosition();
                settabvisible(temp_int);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
}
