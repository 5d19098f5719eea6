/*
 * Lists the expansion-reading articles that a web service returns and opens the tapped article for
 * a logged-in VIP user. onCreate reads the credentials and query values from the Intent, and
 * Expansion_Reading_Query then posts them on an AsyncTask. The task's onPostExecute either handles
 * an account status (dialog plus a SetTable update) or passes the reply to DecodeReturn, which
 * fills the parallel lists that Set_Content_List turns into adapter rows. A row tap goes through
 * AllCheckListener to Verify_User_States, which reads the login, VIP and expiry values from
 * SetTable rows 8, 10 and 11 before starting ExpansionReadingArticlePage.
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

public class ExpansionReadingList extends Activity {
    private ImageView Back_Page,Refresh_Page;
    private ListView Content_List;
    /**
     * Host and port that the request URL is built from; the scheme is plain http.
     */
    String IP_TCP_Str = "www.vocab-service.example:789";
    /**
     * Set to 0 whenever a query is sent and to 1 once a type-2 reply has been parsed into the
     * list.
     */
    int TCP_Post_Return_Flag;
    String UserName = "";
    String UserPWD = "";
    String QueryType = "";
    String TableName = "";
    String QueryNO = "";
    /**
     * Record count taken from the reply; the parsing loop in DecodeReturn reads exactly this many
     * records.
     */
    int Tab_Count = 0;
    /**
     * Parallel lists filled from one reply: the same index in each list describes the same record,
     * in the order the server sent them.
     */
    private List<String> List_Id = new ArrayList<>();
    private List<String> List_Name_BookName = new ArrayList<>();
    private List<String> List_article_title = new ArrayList<>();
    private List<String> List_Name_TableType = new ArrayList<>();
    private List<String> List_Name_Visibility = new ArrayList<>();
    private List<String> List_Largest_wordid = new ArrayList<>();
    private List<String> List_wordcqid_count = new ArrayList<>();
    /**
     * Maps each visible list row to its record index, because records that are not shown are
     * skipped when rows are built.
     */
    private List<Integer> List_Id_Point_TableName = new ArrayList<>();
    MyAdapter mMyAdapter;
    List<Years> yearmodel;
    /**
     * Row position of the last tapped item; the adapter writes it just before calling the
     * listener, which reads it.
     */
    int listswitchposition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_expansion_reading_list);
        // Get_intent must run before the query because the request body is built from the fields
        // it fills; FindID must run before setOn_ClickListener, which attaches to the views it
        // finds.
        Get_intent();
        FindID();
        Expansion_Reading_Query(TableName, QueryType, QueryNO);
        setOn_ClickListener();

    }

    private  void setOn_ClickListener(){
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                finish();
            }
        });
        Refresh_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // Refresh resends the same table, type and number that the screen was opened with.
                Expansion_Reading_Query(TableName, QueryType, QueryNO);
            }
        });
    }

    private void Get_intent(){
        Intent intent = getIntent();
        // A missing extra leaves the field null; URLEncoder.encode then throws inside
        // doInBackground, and the catch turns that into "Networkfalse".
        UserName = intent.getStringExtra("UserName");
        UserPWD = intent.getStringExtra("UserPWD");
        TableName = intent.getStringExtra("TableName");
        QueryType = intent.getStringExtra("QueryType");
        QueryNO = intent.getStringExtra("QueryNO");

    }

    private void Expansion_Reading_Query(String tableName, String queryType, String queryNO) {
        TableName = tableName;
        QueryType = queryType;
        QueryNO = queryNO;
        TCP_Post_Return_Flag = 0;
        Post_Expansion_Reading_Query();
    }

    private  void Post_Expansion_Reading_Query(){
        String[] networkstr = new String[1];
        // The service method name is the last path segment; the task receives this single URL as
        // params[0].
        networkstr[0] = "http://" + IP_TCP_Str + "/WebService.asmx/Expansion_Reading_Query";
        Post_Expansion_Reading_QueryfromServer task = new Post_Expansion_Reading_QueryfromServer();
        task.execute(networkstr);
    }
    /**
     * doInBackground runs on a worker thread and returns one string; onPostExecute receives that
     * string on the UI thread, so all list and view updates happen there.
     */
    private class Post_Expansion_Reading_QueryfromServer extends AsyncTask<String, Void, String> {
        // UI执行操作前被调用
        @Override
        protected void onPreExecute() {
        }

        // 每次运行都会执行
        @Override
        protected String doInBackground(String... params) {
            String url;
            url = params[0];
            HttpURLConnection conn = null;
            try {
                URL requesturl = new URL(url);
                conn = (HttpURLConnection) requesturl.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Connecting and reading each give up after 8000 ms, and the resulting exception
                // is reported as "Networkfalse".
                conn.setConnectTimeout(8000);
                conn.setReadTimeout(8000);
                OutputStream out = conn.getOutputStream();
                StringBuffer sb = new StringBuffer();
                // The form body sends, in order, the user name, password, table name, query type
                // and query number as key=value pairs joined by "&".
                sb.append("UserName="+URLEncoder.encode(UserName, "UTF-8")+"&UserPWD="+URLEncoder.encode(UserPWD, "UTF-8")+"&TableName="+URLEncoder.encode(TableName, "UTF-8")+"&QueryType="+QueryType+"&QueryNO="+URLEncoder.encode(QueryNO, "UTF-8"));

                out.write(sb.toString().getBytes());

                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder builder = new StringBuilder();
                    String string = null;
                    // readLine strips line breaks, so a reply spread over several lines is joined
                    // into one string before the tags are searched.
                    while ((string = reader.readLine()) != null) {
                        builder.append(string);
                    }
                    String Result_Str = builder.toString();
                    // Keeps only the text between the end of the opening string tag and
                    // "</string>"; if either tag is missing, substring throws and the catch below
                    // returns "Networkfalse".
                    Result_Str = DecodeXML(Result_Str,"tempuri.org/\">","</string>");
                    return  Result_Str;
                }
                else{
                    // A non-200 status produces the same value as an exception, so the UI shows
                    // one message for both.
                    return  "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                if (conn != null) conn.disconnect();
            }
        }

        // doInBackground方法执行结束之后在运行
        @Override
        protected void onPostExecute(String value) {
            // A fixed set of status words is handled here; any other reply is treated as list
            // data.
            switch (value)
            {
                case "nonexist":
                    // Row 8 holds the login flag; setting it to "false" makes Verify_User_States
                    // treat the user as logged out, and the dialog's button closes this screen.
                    OpenAlertDialog_Login_2("用户不存在，请重新注册");
                    SaveDataToSettable("false",8);
                    break;
                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    SaveDataToSettable("false",8);
                    break;
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(),"网络连接失败",Toast.LENGTH_SHORT).show();
                    break;
                case "nonVIP":
                    OpenAlertDialog_Login_2("用户不是VIP，请购买VIP卡");
                    // Row 10 holds the VIP status; any value other than "VIP" fails the check in
                    // Verify_User_States.
                    SaveDataToSettable("非VIP",10);
                    break;
                default:
                    DecodeReturn(value);
                    break;
            }
        }
    }

    /**
     * The dialog cannot be dismissed with the back key, and its only button finishes the activity.
     */
    private void OpenAlertDialog_Login_2(String title){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(ExpansionReadingList.this);
        normalDialog.setTitle(title);
        normalDialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog  normaldialog = normalDialog.create();
        normaldialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        normaldialog.show();
        // setCancelable takes effect even though it is called after show.
        normaldialog.setCancelable(false);
        //设置按钮颜色
        normaldialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        normaldialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * The reply must contain the escaped separator "&lt; &gt;"; otherwise an error toast is shown
     * and nothing changes. After unescaping, fields are split on "< >", and the first field
     * selects the reply type.
     */
    private void DecodeReturn(String Result_Str){
        //解析是否有转义字符
        int transfer_flag1 = Result_Str.indexOf("&lt; &gt;");
        if(transfer_flag1!=-1){
            Result_Str = TransferChar(Result_Str);
        }
        else{
            Toast.makeText(getApplicationContext(),"网络出错",Toast.LENGTH_SHORT).show();
            return;
        }
        //解析数据
        String[] substr1 = Result_Str.split("< >");
        switch (Integer.parseInt(substr1[0])){
            case 1:
                //查询表的数量
                Tab_Count = Integer.parseInt(substr1[1]);
                List_Paras_Clear();
                break;
            case 2:
                Tab_Count = Integer.parseInt(substr1[1]);
                String[] subparas;
                List_Paras_Clear();
                // Records start at index 2, so the reply must carry at least Tab_Count records
                // after the count field.
                for(int i=2; i<Tab_Count+2; i++){
                    subparas = substr1[i].split("<->");

                    List_Id.add(subparas[0]);
                    List_Name_BookName.add(subparas[1]);
                    List_article_title.add(subparas[2]);
                    // Field 3 of each record is skipped; field 4 is the visibility word that
                    // Set_Content_List tests.
                    List_Name_Visibility.add(subparas[4]);

                }

                Set_Content_List();
                TCP_Post_Return_Flag = 1;
                break;
        }
    }

    /**
     * Builds a fresh row list from the parsed records, keeps only records that may be shown, and
     * installs a new adapter whose listener opens the chosen article.
     */
    private void Set_Content_List() {
        yearmodel = new ArrayList<>();
        int[] intArray = new int[List_Id.size()];

        for (int i = 0; i < List_Id.size(); i++) {
            // "true" records are shown to every user.
            if (List_Name_Visibility.get(i).equals("true")) {
                intArray[i] = R.drawable.logo_vector;
                Years years = new Years();
                // The number shown is the record position plus one, so hidden records leave gaps:
                // with visibilities true, false, true the rows read 1 and 3.
                years.setArticleNO(String.valueOf(i + 1));
                years.setArticleTitle(List_article_title.get(i));
                years.setArticleImageViewULR(intArray[i]);
                years.setYearsWords(List_Name_BookName.get(i));

                yearmodel.add(years);
                // For that same example, the pointer list becomes [0, 2], so tapping the second
                // row opens record 2.
                List_Id_Point_TableName.add(i);
            } else if (Get_User_Settable_id(5).equals("12345678901") && List_Name_Visibility.get(i).equals("test")) {
                // 测试条目只对指定账号可见
                intArray[i] = R.drawable.logo_vector;
                Years years = new Years();
                years.setArticleNO(String.valueOf(i + 1));
                years.setArticleTitle(List_article_title.get(i));
                years.setArticleImageViewULR(intArray[i]);
                years.setYearsWords(List_Name_BookName.get(i));

                yearmodel.add(years);
                List_Id_Point_TableName.add(i);
            }
        }
        // The adapter only ever calls this listener with true; the article opens only when
        // Verify_User_States returns 1.
        mMyAdapter = new MyAdapter(yearmodel, this, new AllCheckListener() {
            @Override
            public void onCheckedChanged(boolean isAllChecked) {
                if (isAllChecked) {
                    int flag = Verify_User_States();
                    if(flag==1){
                        Intent intent = new Intent(ExpansionReadingList.this, ExpansionReadingArticlePage.class);
                        intent.putExtra("UserName",UserName);
                        intent.putExtra("UserPWD",UserPWD);
                        // The article page receives the record's title as TableName, its id as
                        // QueryNO and the fixed query type "3", all looked up through the pointer
                        // list.
                        intent.putExtra("TableName",List_article_title.get(List_Id_Point_TableName.get(listswitchposition)));
                        intent.putExtra("QueryType","3");
                        intent.putExtra("QueryNO",List_Id.get(List_Id_Point_TableName.get(listswitchposition)));
                        intent.putExtra("BackPage","2");
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(),"无选择",Toast.LENGTH_SHORT).show();
                }
            }

        });
        Content_List.setAdapter(mMyAdapter);
    }

    /**
     * Reads the time stored in row 11 and, if it is less than two minutes ahead of now (or already
     * past), overwrites row 10 with "非VIP". Example: stored 10:00:00 with now 10:05 gives -5 < 2,
     * so the status is cleared. A value that does not parse, such as the "false" default, leaves
     * row 10 as it is.
     */
    private void Verify_VIP_Basedon_Settable_11(){
        String Str1 = Get_User_Settable_id(11);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d;
        Date t;
        try {
            d = sdf.parse(Str1);
            t = new Date();
            // Each time is reduced to whole minutes before the subtraction, so seconds inside a
            // minute are ignored.
            if((d.getTime()/60000-t.getTime()/60000)<2){
                SaveDataToSettable("非VIP",10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LitePal updateAll writes the field set on this object into every row whose Id matches.
     */
    private void SaveDataToSettable(String s, int id) {
        SetTable setTable = new SetTable();
        setTable.setWordsFlagList(s);//设置字词标记
        setTable.updateAll("Id=?", String.valueOf(id));
    }

    /**
     * Offers the VIP purchase screen, using the name and password stored in rows 5 and 6 rather
     * than the Intent values.
     */
    private void OpenAlertDialog3() {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(ExpansionReadingList.this);
        normalDialog.setTitle("请先开通VIP");
        normalDialog.setPositiveButton("前去购买VIP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ExpansionReadingList.this,MyVIP.class);
                String got_UserName = Get_User_Settable_id(5);  //获取用户名
                String got_UserPWD = Get_User_Settable_id(6);  //获取用户密码
                intent.putExtra("UserName", got_UserName);
                intent.putExtra("UserPWD", got_UserPWD);
                startActivity(intent);
            }
        });
        normalDialog.setNegativeButton("再容我考虑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog  normaldialog = normalDialog.create();
        normaldialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        normaldialog.show();
        normaldialog.setCancelable(false);
        //设置按钮颜色
        normaldialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        normaldialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * Returns the stored string of one SetTable row, or "false" when the row does not exist, so a
     * missing login or VIP row reads as not logged in or not VIP.
     */
    private String Get_User_Settable_id(int id){
        String raw_content;
        List<SetTable> Retrieveddata = DataSupport
                .where("Id=? ", String.valueOf(id))
                .find(SetTable.class);
        if(Retrieveddata.size()>0) {
            SetTable setTable = Retrieveddata.get(0);
            raw_content = setTable.getWordsFlagList().toString();
        }
        else{
            raw_content = "false";
        }
        return  raw_content;
    }

    /**
     * Returns 1 when the user is logged in and VIP, 2 when logged in but not VIP (the purchase
     * dialog is shown), and 3 when not logged in (a toast is shown).
     */
    private int Verify_User_States() {
        String verifyflag_1 = Get_User_Settable_id(8);

        if (verifyflag_1.equals("true")) {
            // The expiry check runs first so that row 10 has already been updated when it is read
            // on the next line.
            Verify_VIP_Basedon_Settable_11();
            String verifyflag_3 = Get_User_Settable_id(10);

            if (verifyflag_3.equals("VIP")){
                return 1;
            } else {
                OpenAlertDialog3();
                return 2;
            }
        } else {
            Toast.makeText(getApplicationContext(),"请先登陆",Toast.LENGTH_SHORT).show();
            return 3;
        }
    }

    /**
     * Empties all eight lists, including the pointer list, so row indices from an older reply are
     * not mixed with new records.
     */
    private void List_Paras_Clear(){
        List_Id.clear();
        List_Name_BookName.clear();
        List_article_title.clear();
        List_Name_TableType.clear();
        List_Name_Visibility.clear();
        List_Largest_wordid.clear();
        List_wordcqid_count.clear();
        List_Id_Point_TableName.clear();
    }

    /**
     * Uses the first occurrence of each tag; substring throws if the end tag is missing or comes
     * before the start tag.
     */
    private  String DecodeXML(String source, String startTag, String endTag){
        int start_int = source.indexOf(startTag);
        int end_int = source.indexOf(endTag);
        return source.substring(start_int + startTag.length(), end_int);
    }

    /**
     * &lt; and &gt; are replaced before &amp;, so "&amp;lt;" becomes "&lt;" rather than "<".
     */
    private String TransferChar(String Result_str){
        Result_str = Result_str.replace("&lt;","<");
        Result_str = Result_str.replace("&gt;",">");
        Result_str = Result_str.replace("&amp;", "&");
        Result_str = Result_str.replace("&apos;","'");
        Result_str = Result_str.replace("&quot;", "\"");
        return Result_str;
    }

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
            // The item id is simply the row position.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoder viewHoder;
            // A recycled row already carries its ViewHoder in its tag, so the child views are
            // looked up only when a row is first inflated.
            if (convertView == null) {
                viewHoder = new ViewHoder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_content_list, null);

                viewHoder.ArticleNO = (TextView) convertView.findViewById(R.id.ArticleNO);
                viewHoder.ArticleImageView = (ImageView) convertView.findViewById(R.id.ArticleImageView);
                viewHoder.ArticleTitle = (TextView) convertView.findViewById(R.id.ArticleTitle);
                viewHoder.YearsWords = (TextView) convertView.findViewById(R.id.YearsWords);
                convertView.setTag(viewHoder);
            } else {
                viewHoder = (ViewHoder) convertView.getTag();
            }
            //数据
            Years years = data.get(position);
            //设置值
            viewHoder.ArticleNO.setText(years.getArticleNO());
            // The stored drawable resource id is applied as the image's background, not as its
            // source.
            viewHoder.ArticleImageView.setBackgroundResource(years.getArticleImageViewULR());
            viewHoder.ArticleTitle.setText(years.getArticleTitle());
            viewHoder.YearsWords.setText(years.getYearsWords());
            // A new listener is attached on every bind so that a recycled view reports the
            // position it currently shows.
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

    interface AllCheckListener {
        void onCheckedChanged(boolean isAllChecked);
    }

    /**
     * Finds the two header icons and the list, then sets the icons' backgrounds from a two-entry
     * array: back first, refresh second.
     */
    private void FindID(){
        Back_Page = (ImageView)findViewById(R.id.Back_Page);
        Refresh_Page = (ImageView)findViewById(R.id.Refresh_Page);
        Content_List = (ListView)findViewById(R.id.Content_List);
        int List_Num;
        List_Num = 0;
        final int[] backgroundimages = new int[2];
        backgroundimages[List_Num] = R.drawable.ic_chevron_left_black_24dp; List_Num++;
        backgroundimages[List_Num] = R.drawable.ic_refresh_black_24dp; List_Num++;
        Back_Page.setBackgroundResource(backgroundimages[0]);
        Refresh_Page.setBackgroundResource(backgroundimages[1]);
    }

}
