/*
 * Runs the app's main screen, where a bottom navigation bar switches between three panes: a year
 * pane with one tab per year from 1990 to the current year, a long-sentence pane with difficulty
 * tabs, and a user pane with account actions. Settings persist as text in rows of the SetTable
 * store, read through Get_User_Settable_id and written through SaveDataToSettable by row id (5
 * user name, 6 password, 8 login flag, 10 VIP type, 11 VIP expiry, 13 multi-device flag, 15
 * privacy acceptance, 17 selected year tab, 1 word levels). Three AsyncTask classes post form data
 * over HTTP, cut the reply out of its XML wrapper with DecodeXML, and pass it on the UI thread to
 * a decoder that updates those rows or the article lists. The bundled database must be copied into
 * place before any query, so onCreate runs DatabaseCreate first.
 */
package com.zaltetra.cwhh;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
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

public class MainActivity extends AppCompatActivity {

    private Button BT_Logout,BT_User_cancellation;

    /**
     * Whole_Layout, Sentencelistlayout and my_data get their heights in onWindowFocusChanged.
     * lin_lay_fragment, play_words and my_data are the three panes, and switchview shows one of
     * them at a time.
     */
    private LinearLayout Whole_Layout,Year_Tab_Layout,Sentencelistlayout,lin_lay_fragment,Expansion_Reading,
            play_words, my_data,YearWordsDetails,User_Login_Register,User_Info,My_PWD,My_Email,My_VIPs,
            Data_Backup,About_US,Contact_US,Privacy_Statement,User_Agreement;
    private ExpandListView ArticleList;
    private ListView SentenceList;
    private TextView message;
    private TextView YearGPA,
            User_Login,User_Register,User_Name,User_VIP_Type,User_VIP_Expiration_Time;

    private BottomNavigationView bottomNavigationView;

    /**
     * Index of the pane shown by switchview (0 years, 1 sentences, 2 user). The navigation
     * listener compares against it, so tapping the current item again does not rebuild the pane.
     */
    private int lastFragment = 0;
    private TabLayout TabLayoutID,WordsMeMo;
    private String Yearsss="";

    CardView CardWordMemo;
    /**
     * Row index last tapped in either list adapter. Each adapter's click handler writes it just
     * before calling its listener, and the listener reads it at once.
     */
    int listswitchposition=0;
    /**
     * Local article ids in display order, filled by Set_Content_List and Articlelistclick.
     * Articlelistclick's handler reads it by tapped row to pick the article to open.
     */
    ArrayList<String> articletitleMemo=new ArrayList<String>();
    private int WordMemoShow=0,WordMemoHold=0;

    private List<String> WordMemoName=new ArrayList<String>();
    private List<String> WordMemophonetic=new ArrayList<String>();

    /**
     * Same length (22) as WordMemoLevelABCDF0, grouping those levels into bands 0 to 3.
     */
    private int[] WordMemoLevelABCDF1 ={0,0,0,0,1,1,1,1,1,1,2,2,2,2,3,3,3,3,3,3,3,3};
    /**
     * Grade label for each integer level 0 to 21. GetYearsGPA indexes it with the rounded-down
     * average level, so that average has to stay inside this range.
     */
    private String[] WordMemoLevelABCDF0={"F","F","F","F","D","D","D","D+",
            "D+","D+","C-","C","C","C+","B-","B-","B","B+","A-","A","A+","已认识"};
    /**
     * Powers of two from 2^0 to 2^20, one for each level index 0 to 20.
     */
    private int[] WordMemoLevelDecInitial ={1,2,4,8,16,32,64,128,256,512,1024,2048,4096,8192,16384,32768,65536,
            131072,262144,524288,1048576};

    /**
     * YearNOs holds the year read from the selected tab's text; it is sent to the server and also
     * used for the local article query. PageView_flag records the shown pane as 1 to 3.
     */
    private int YearNOs=0,PageView_flag=0;
    public int getWordMemoShow() {
        return WordMemoShow;
    }

    public void setWordMemoShow(int wordMemoShow) {
        WordMemoShow = wordMemoShow;
    }

    public int getWordMemoHold() {
        return WordMemoHold;
    }

    public void setWordMemoHold(int wordMemoHold) {
        WordMemoHold = wordMemoHold;
    }

    public List<String> getWordMemoName() {
        return WordMemoName;
    }

    public void setWordMemoName(List<String> wordMemoName) {
        WordMemoName = wordMemoName;
    }

    /**
     * Entry count from the last article list reply; order 2 reads exactly this many entries,
     * starting at element 2 of the split reply.
     */
    int Tab_Count=0;

    /**
     * Parallel lists filled from the server article list, one element per entry in reply order.
     * List_Id_Point_TableName maps each displayed row to its index in these lists, because hidden
     * entries are skipped.
     */
    private List<String> List_Id=new ArrayList<>();
    private List<String> List_Name_BookName=new ArrayList<>();
    private List<String> List_article_title=new ArrayList<>();
    private List<String> List_Name_TableType=new ArrayList<>();
    private List<String> List_Name_Visibility=new ArrayList<>();
    private List<String> List_Largest_wordid=new ArrayList<>();
    private List<String> List_wordcqid_count=new ArrayList<>();
    private List<Integer> List_Id_Point_TableName=new ArrayList<>();

    /**
     * Set to 0 when a year's article request starts and to 1 once a full list reply has been
     * applied.
     */
    int TCP_Post_Return_Flag;
    String IP_TCP_Str="www.service-host.example:789";



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_main);

        // The bundled database must exist before any query; switchview(0) below already reads
        // SetTable through tablayoutclick.
        DatabaseCreate();

        // View lookups come first because every later step touches these fields. inittab has to
        // build the year tabs before switchview selects one.
        FindID();
        initFragment();
        inittab();
        switchview(lastFragment);

        // Verify_User_VIP may open the privacy dialog or start the VIP status request. The year
        // tab listener is attached only after this, so the first tab selection above does not
        // store a position.
        Verify_User_VIP();
        setOn_ClickListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each time the activity returns to the front, for example after the login page closes,
        // the saved year tab is restored and the user pane is refreshed.
        tablayoutclick();

        ThirdPart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The heights depend on getTop and getMeasuredHeight, which are only valid after layout.
        // That is why they are computed once the window has focus and not in onCreate.
        if(hasFocus)
        {
            tablayoutclick();

            // The year list area spans from the bottom of the year tab strip to the top of the
            // bottom navigation bar.
            initial_Listview(Year_Tab_Layout.getTop()+Year_Tab_Layout.getMeasuredHeight(),
                    bottomNavigationView.getTop(),Whole_Layout);

            initial_Listview(WordsMeMo.getTop()+35,bottomNavigationView.getTop(),Sentencelistlayout);

            // The user pane fills everything above the navigation bar.
            initial_Listview(0,bottomNavigationView.getTop(),my_data);
        }
    }

    /**
     * Sets the layout's height to bottom minus top in pixels; for example, top 300 and bottom 1800
     * give a height of 1500.
     */
    private void initial_Listview(int top, int bottom, LinearLayout Whole_Layout1) {
        ViewGroup.LayoutParams l=Whole_Layout1.getLayoutParams();
        l.height=bottom-top;
        Whole_Layout1.setLayoutParams(l);
    }

    /**
     * Shows one of the three panes and refreshes its content. 0 reselects the stored year tab, 1
     * builds the sentence tabs and rechecks VIP expiry, and any other value rebuilds the user
     * pane.
     */
    private void switchview(int i)
    {
        if(i==0)
        {
            PageView_flag=1;
            lin_lay_fragment.setVisibility(View.VISIBLE);
            play_words.setVisibility(View.GONE);
            my_data.setVisibility(View.GONE);
            tablayoutclick();
        }
        else if(i==1)
        {
            PageView_flag=2;
            lin_lay_fragment.setVisibility(View.GONE);
            play_words.setVisibility(View.VISIBLE);
            my_data.setVisibility(View.GONE);
            LongSentence_click();
            Verify_VIP_Basedon_Settable_11();
        }
        else
        {
            PageView_flag=3;
            lin_lay_fragment.setVisibility(View.GONE);
            play_words.setVisibility(View.GONE);
            my_data.setVisibility(View.VISIBLE);
            ThirdPart();
        }
    }

    private void setOn_ClickListener()
    {
        YearWordsDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the year's word details only when Verify_User_States returns 1 (logged in
                // and VIP); its other results already show a toast or a dialog.
                if(Verify_User_States()==1)
                {
                    Intent it=new Intent(MainActivity.this,YearActivity.class);
                    it.putExtra("WordMemoType","YearWords");
                    it.putExtra("WordMemoId",String.valueOf(YearNOs));
                    startActivity(it);
                }
            }
        });

        TabLayoutID.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Each selection refreshes the year pane and stores the tab index as text in
                // SetTable row 17, which tablayoutclick reads back to restore the same year.
                int position_tab=tab.getPosition();
                settabvisible(position_tab);

                String pos=String.valueOf(position_tab);
                SetTable st1=new SetTable();
                st1.setWordsFlagList(pos);
                st1.updateAll("Id=?","17");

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
     * The latest privacy dialog. The button handlers dismiss it through this field, so the field
     * is reassigned each time the dialog is rebuilt.
     */
    AlertDialog dialog;
    /**
     * Shows a privacy prompt that cannot be cancelled. Accepting stores "true" in row 15 so
     * Verify_User_VIP stops showing it. Declining opens a confirmation that either reopens this
     * dialog or finishes the activity.
     */
    private void show_privacy_policy_Dialog()
    {
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_layout,null,false);
        final AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setView(view);
        dialog=builder.create();
        // Both flags are off, so the two buttons are the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        final TextView text2=view.findViewById(R.id.Dialog_Content);

        SpannableString spannedString=new SpannableString("感谢您选择词网恢恢！请务必审慎阅读《隐私政策》" +
                "和《用户协议》内的所有条款。如您同意以上协议内容，请点击\"同意\"并开始使用我们的产品和服务！若您不同意本隐私和协议，" +
                "很遗憾我们将无法继续为您提供完整服务。");

        // Offsets count characters of the text above and ends are exclusive: 17 to 23 covers the
        // bracketed privacy policy title, 24 to 30 the bracketed user agreement title, and 39 to
        // 41 the two characters for "agree".
        spannedString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        },39,41,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Grays the whole text, which is exactly 100 characters long; the end offset 100 must
        // change if the text does.
        spannedString.setSpan(new ForegroundColorSpan(Color.GRAY),0,100, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannedString.setSpan(new StyleSpan(Typeface.BOLD),
                39, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan  clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.addCategory("android.intent.category.DEFAULT");
                // Each link opens its page in a browser through an implicit VIEW intent built on
                // IP_TCP_Str.
                Uri uri = Uri.parse("http://"+IP_TCP_Str+"/Privacy_Policy.aspx");
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Link text is drawn in the fixed purple color, without the default underline.
                ds.setColor(Color.parseColor("#FF6200EE"));
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan2, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan  clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.addCategory("android.intent.category.DEFAULT");
                Uri uri = Uri.parse("http://"+IP_TCP_Str+"/User_Agreement.aspx");
                intent.setData(uri);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF6200EE"));
                ds.setUnderlineText(false);
            }
        };
        spannedString.setSpan(clickableSpan3, 24, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight hides the shading on tap.
        text2.setHighlightColor(Color.TRANSPARENT);
        text2.setMovementMethod(LinkMovementMethod.getInstance());
        text2.setText(spannedString);
        
        Button Dialog_OK=view.findViewById(R.id.Dialog_OK);
        Dialog_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With "true" stored in row 15, Verify_User_VIP no longer matches cwhhsebl on
                // later launches.
                SaveDataToSettable("true",15);
                dialog.dismiss();
            }
        });

        Button Dialog_Cancel=view.findViewById(R.id.Dialog_Cancel);
        Dialog_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialog.isShowing())
                {
                    dialog.dismiss();
                    OpenAlertDialog_Confirm();
                }
            }
        });

        // Called after show(), once the dialog window exists, to center it.
        setDgSize(dialog);
    }

    /**
     * Sets the window gravity to center and writes its attributes back.
     */
    private void setDgSize(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp=window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wlp);
    }

    /**
     * Second-chance prompt: the positive button rebuilds the privacy dialog and the negative
     * button closes this activity.
     */
    private void OpenAlertDialog_Confirm() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("是否继续使用词网恢恢APP？");
        builder.setPositiveButton("容我考虑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                show_privacy_policy_Dialog();
            }
        });
        builder.setNegativeButton("拒绝并退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.finish();
            }
        });
        android.app.AlertDialog dg = builder.create();
        dg.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dg.show();
        dg.setCancelable(false);

        // getButton returns the buttons only after show(), so their text colors are set
        // afterwards.
        dg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources()
                .getColor(R.color.colorBlack));
        dg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources()
                .getColor(R.color.colorBlack));
    }


    /**
     * Row 15 equal to cwhhsebl means the privacy terms were never accepted, so the dialog comes
     * first. Otherwise a logged-in user (row 8 "true") has their status checked on the server. A
     * missing row 15 reads as "false" and skips the dialog.
     */
    private void Verify_User_VIP() {
        String Is_User_Verify_User_VIP_String =Get_User_Settable_id(15);

        if (Is_User_Verify_User_VIP_String.equals("cwhhsebl"))
        {
            show_privacy_policy_Dialog();
        } else if(Get_User_Settable_id(8).equals("true"))
        {
            // The task reads these fields from its background thread, so they must be assigned
            // before execute.
            UserName = Get_User_Settable_id(5);
            UserPWD = Get_User_Settable_id(6);
            multi_device = Get_User_Settable_id(13);

            Post_VIPs_Query();
        }
        else
        {
            Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
        }
    }
    private void Post_VIPs_Query()
    {
        // Posts to the VIPs_Query_States web method; onPostExecute handles the reply on the UI
        // thread.
        String[] params = new String[]{"http://"+IP_TCP_Str+"/WebService.asmx/VIPs_Query_States"};
        new Post_VIPs_QueryfromServer().execute(params);
    }
    String UserName="",UserPWD="",multi_device="";
    /**
     * Sends the credentials, the multi-device flag and the device identity. It returns the text
     * between the XML string markers, or "Networkfalse" when the request throws or the status is
     * not 200.
     */
    private class Post_VIPs_QueryfromServer extends AsyncTask<String, Void, String> {

        protected void onPreExecute()
        {

        }
        protected String doInBackground(String... params) {

            String AttributiveURL = params[0];
            String backinfor = "Networkfalse";
            URL url = null;
            HttpURLConnection httpconn = null;

            // Brand-model and the platform ANDROID_ID identify this device, so the server can
            // compare it with the last login.
            String Phone_model = Build.BRAND + "-" + Build.MODEL;
            String Phone_ID = Settings.Secure.getString(getBaseContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // An empty ANDROID_ID is replaced with sixteen zeros so the Phone_ID field is never
            // blank.
            if (Phone_ID.isEmpty()) {
                Phone_ID = "0000000000000000";
            }

            try {
                url = new URL(AttributiveURL);
                httpconn = (HttpURLConnection) url.openConnection();
                httpconn.setRequestMethod("POST");
                httpconn.setDoOutput(true);
                httpconn.setConnectTimeout(8000);
                httpconn.setReadTimeout(8000);

                //写入发送的内容
                OutputStream out = httpconn.getOutputStream();
                StringBuffer buffer2 = new StringBuffer();
                // Form-encoded body. Only the user name and password pass through URLEncoder; the
                // other values are appended as they are.
                buffer2.append("UserName=").append(URLEncoder.encode(UserName, "UTF-8"))
                        .append("&UserPWD=").append(URLEncoder.encode(UserPWD, "UTF-8"))
                        .append("&Multi_Device=").append(multi_device)
                        .append("&Phone_Type=").append(Phone_model)
                        .append("&Phone_ID=").append(Phone_ID);
                out.write(String.valueOf(buffer2).getBytes());

                // Any status other than 200 leaves backinfor at "Networkfalse".
                if (httpconn.getResponseCode() == 200) {
                    //读取响应内容
                    InputStream in = httpconn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    // Lines are joined without separators, so DecodeXML sees the reply as one
                    // line.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    backinfor = String.valueOf(response);
                    // If either marker is missing, DecodeXML throws and the catch leaves backinfor
                    // holding the raw reply, which onPostExecute then passes to DecodeReturn.
                    backinfor = DecodeXML(backinfor, "tempuri.org/\">", "</string>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpconn != null) httpconn.disconnect();
            }
            return backinfor;
        }
        protected void onPostExecute(String result)
        {
            // The fixed failure words are handled here, and any other reply goes to DecodeReturn.
            // Both account failures clear the login flag in row 8.
            switch (result){
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    break;
                case "nonexist":
                    OpenAlertDialog_Login_2("用户不存在1，请重新注册");
                    SaveDataToSettable("false",8);
                    break;
                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    SaveDataToSettable("false",8);
                    break;
                default:
                    DecodeReturn(result);
                    break;
            }
        }
    }
    /**
     * Returns the text between the end of the first Str1 and the first Str2; for example,
     * tempuri.org/">abc</string> gives abc. A missing marker makes indexOf return -1, and
     * substring then throws.
     */
    private String DecodeXML(String Str,String Str1,String Str2)
    {
        String Str_Return=Str.substring(Str.indexOf(Str1) + Str1.length(), Str.indexOf(Str2));
        return Str_Return;
    }

    /**
     * Expects fields separated by the escaped "&lt; &gt;" marker, with a status first. Status 0
     * stores field 1 in row 10 and field 2 in row 11; for example, "0&lt; &gt;VIP&lt; &gt;T" saves
     * VIP and T. Status 1 or 2 reports that device field 1 logged in at time field 2, clears the
     * login flag and offers a new login.
     */
    private void DecodeReturn(String zhuangtai1)
    {
        // A reply without the separator is reported as a connection failure.
        if((zhuangtai1.indexOf("&lt; &gt;")) != -1)
        {
            String[] temp = zhuangtai1.split("&lt; &gt;");
            switch (temp[0])
            {
                case "0":
                    SaveDataToSettable(temp[1],10);
                    SaveDataToSettable(temp[2],11);
                    break;
                case "1":
                    String p="您的账号于"+temp[2]+"被设备"+temp[1]+"登录过，与您本设备不一致。为保证安全，请重新登陆，谢谢！";
                    SaveDataToSettable("false",8);
                    OpenAlertDialog_Login_1(p);
                    break;
                case "2":
                    String q="您的账号于"+temp[2]+"被设备"+temp[1]+"登录过，与您本设备不一致。为保证安全，请重新登陆，谢谢！";
                    SaveDataToSettable("false",8);
                    OpenAlertDialog_Login_1(q);
                    break;
                default:
                    OpenAlertDialog_Login_2("服务器访问失败");
                    break;
            }

        }
        else
        {
            Toast.makeText(getApplicationContext(),"网络连接失败",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Account warning whose positive button opens LoginPage. Closing does nothing more, because
     * the caller has already cleared the login flag.
     */
    private void OpenAlertDialog_Login_1(String a) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("账号异常");
        builder.setMessage(a);
        builder.setPositiveButton("重新登陆", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent it=new Intent(MainActivity.this,LoginPage.class);
                startActivity(it);
            }
        });
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dg = builder.create();
        dg.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dg.show();
        dg.setCancelable(false);

        dg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources()
                .getColor(R.color.colorBlack));
        dg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources()
                .getColor(R.color.colorBlack));
    }

    /**
     * The message is used as the title, and the single button just closes the dialog.
     */
    private void OpenAlertDialog_Login_2(String a) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(a);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dg = builder.create();
        dg.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dg.show();
        dg.setCancelable(false);

        dg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources()
                .getColor(R.color.colorBlack));
        dg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources()
                .getColor(R.color.colorBlack));
    }

    /**
     * Looks up every view field from activity_main. It must run after setContentView and before
     * any method that touches these fields.
     */
    private void FindID()
    {
        bottomNavigationView=findViewById(R.id.navigation);
        Whole_Layout=findViewById(R.id.Whole_Layout);
        Year_Tab_Layout=findViewById(R.id.Year_Tab_Layout);
        TabLayoutID=findViewById(R.id.TabLayoutID2);
        WordsMeMo=findViewById(R.id.WordsMeMo);

        YearWordsDetails=findViewById(R.id.YearWordsDetails);

        Sentencelistlayout=findViewById(R.id.Sentencelistlayout);

        message=findViewById(R.id.message);

        lin_lay_fragment=findViewById(R.id.lin_lay_fragment);
        play_words=findViewById(R.id.play_words);
        my_data=findViewById(R.id.my_data);

        ArticleList=findViewById(R.id.ArticleList);
        SentenceList=findViewById(R.id.SentenceList);

        YearGPA=findViewById(R.id.YearGPA);

        User_Login_Register=findViewById(R.id.User_Login_Register);
        User_Info=findViewById(R.id.User_Info);
        User_Name=findViewById(R.id.User_Name);
        User_VIP_Type=findViewById(R.id.User_VIP_Type);
        User_VIP_Expiration_Time=findViewById(R.id.User_VIP_Expiration_Time);

        User_Register=findViewById(R.id.User_Register);
        User_Login=findViewById(R.id.User_Login);
        My_PWD=findViewById(R.id.My_PWD);
        My_Email=findViewById(R.id.My_Email);
        My_VIPs=findViewById(R.id.My_VIPs);
        Expansion_Reading=findViewById(R.id.Expansion_Reading);
        Data_Backup=findViewById(R.id.Data_Backup);
        About_US=findViewById(R.id.About_US);
        Contact_US=findViewById(R.id.Contact_US);
        Privacy_Statement=findViewById(R.id.Privacy_Statement);
        User_Agreement=findViewById(R.id.User_Agreement);

        BT_Logout=findViewById(R.id.BT_Logout);
        BT_User_cancellation=findViewById(R.id.BT_User_cancellation);
    }

    /**
     * On first launch only, copies the bundled WordNet.db asset into the app's database path in 1
     * KB chunks. On any failure the partial file is deleted, so the next launch tries the copy
     * again instead of opening a cut-off database.
     */
    private void DatabaseCreate()
    {
        String databaseFilename=getDatabasePath("WordNet.db").getPath();
        String newPath=getDatabasePath("WordNet.db").getParent();
        File directory = new File(newPath);
        File dbf=new File(databaseFilename);

        if(!dbf.exists())
        {
            // The database directory may not exist yet on a fresh install.
            if(!directory.exists())
            {
                directory.mkdir();
            }
            InputStream is;
            try{
                is=this.getBaseContext().getAssets().open("WordNet.db");
                OutputStream os=new FileOutputStream(databaseFilename);
                byte[]buffer=new byte[1024];
                int length;
                while((length=is.read(buffer))>0)
                {
                    os.write(buffer,0,length);
                }
                os.flush();
                os.close();
                is.close();
            }catch(Exception e)
            {
                e.printStackTrace();
                dbf.delete();
            }
        }
    }

    /**
     * Builds one tab per year from 1990 up to and including the current year, so tab index i
     * stands for year 1990 + i. settabvisible relies on each tab's text being that year.
     */
    private void inittab()
    {
        TabLayoutID.removeAllTabs();
        Date date=new Date();
        SimpleDateFormat data=new SimpleDateFormat("yyyy-MM-dd");
        String yearNO=data.format(date).substring(0,4);
        int yearNII=Integer.parseInt(yearNO);

        // The loop's upper bound is exclusive, so it is set one past the current year.
        int yearNf=yearNII+1;
        
        if(TabLayoutID.getTabCount()==0)
        {
            for (int i=1990; i<yearNf; i++)
            {
                TabLayoutID.addTab(TabLayoutID.newTab().setText(String.valueOf(i)));
            }
        }
    }

    private void initFragment()
    {
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
    }

    /**
     * Restores the year tab saved in row 17. cwhhsebl or a missing row selects tab 0; otherwise
     * the stored index is parsed, selected and scrolled to. For example, a stored "5" selects the
     * 1995 tab.
     */
    private void tablayoutclick()
    {
        List<SetTable> setTableList= DataSupport.where("Id=? ","17").find(SetTable.class);
        if(setTableList.size()>0)
        {
            String pos=setTableList.get(0).getWordsFlagList().toString();

            if(pos.equals("cwhhsebl"))
            {
                TabLayout.Tab tab=TabLayoutID.getTabAt(0);
                if(tab!=null)
                {
                    // Once the listener is attached, tab.select() fires it, which refreshes the
                    // pane and stores the index again. settabvisible is also called directly, so
                    // the pane refreshes even when the tab was already selected.
                    tab.select();
                }
                settabvisible(0);
            }
            else
            {
                int position=Integer.parseInt(pos);
                TabLayout.Tab tab=TabLayoutID.getTabAt(position);
                if(tab!=null)
                {
                    tab.select();
                }
                settabvisible(position);
                // Scrolls the tab strip so that a late year, far along the strip, comes into view.
                TabLayoutID.setScrollPosition(position,0f,false);
            }
        }
        else
        {
            TabLayout.Tab tab=TabLayoutID.getTabAt(0);
            if(tab!=null)
            {
                tab.select();
            }
            settabvisible(0);
            Toast.makeText(getApplicationContext(),"数据库无数据",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the year from the tab text, shows that year's average grade from local data, then
     * requests the year's article list from the server. The tab must exist, because getTabAt
     * returns null for an index past the last year.
     */
    private void settabvisible(int position)
    {
        String p=String.valueOf(TabLayoutID.getTabAt(position).getText());
        YearNOs=Integer.parseInt(p);
        String t=p+"年全部单词平均GPA：";
        message.setText(t);

        GetYearsGPA(p);

        TCP_Post_Return_Flag=0;
        Post_Expansion_Reading_Query();
    }

    private void Post_Expansion_Reading_Query()
    {
        String[] params = new String[]{"http://"+IP_TCP_Str+"/WebService.asmx/Article_List"};
        new Post_Expansion_Reading_QueryfromServer().execute(params);
    }
    /**
     * Posts the selected year as QueryNO to the Article_List method. onPreExecute reloads UserName
     * and UserPWD from rows 5 and 6 on the UI thread, because the row click handlers pass them on
     * to ExpansionReadingArticlePage.
     */
    private class Post_Expansion_Reading_QueryfromServer extends AsyncTask<String, Void, String> {

        protected void onPreExecute()
        {
            UserName=Get_User_Settable_id(5);
            UserPWD=Get_User_Settable_id(6);
        }
        protected String doInBackground(String... params)
        {

            String AttributiveURL = params[0];
            String backinfor = "Networkfalse";
            URL url = null;
            HttpURLConnection httpconn = null;

            try {
                url = new URL(AttributiveURL);
                httpconn = (HttpURLConnection) url.openConnection();
                httpconn.setRequestMethod("POST");
                httpconn.setDoOutput(true);
                httpconn.setConnectTimeout(8000);
                httpconn.setReadTimeout(8000);

                //写入发送的内容
                OutputStream out = httpconn.getOutputStream();
                StringBuffer buffer2 = new StringBuffer();
                buffer2.append("QueryNO=").append(String.valueOf(YearNOs));
                out.write(String.valueOf(buffer2).getBytes());

                if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //读取响应内容
                    InputStream in = httpconn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    backinfor = String.valueOf(response);
                    backinfor = DecodeXML(backinfor, "tempuri.org/\">", "</string>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpconn != null) httpconn.disconnect();
            }
            return backinfor;
        }
        protected void onPostExecute(String JsonResult)
        {
            // Any failure falls back to Articlelistclick, which builds the list from the local
            // Articlesheet table for the same year.
            switch (JsonResult) {
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    Articlelistclick();
                    break;
                case "nonexist":
                    OpenAlertDialog_Login_2("下载失败，");
                    Articlelistclick();
                    break;
                default:
                    DecodeReturn2(JsonResult);
                    break;
            }
        }
    }

    /**
     * Replaces the five XML entities. &amp; is handled after &lt; and &gt;, so "&amp;lt;" ends up
     * as the text "&lt;", not "<".
     */
    private String TransferChar(String str)
    {
        String returnstr=str.replace("&lt;","<");
        returnstr=returnstr.replace("&gt;",">");
        returnstr=returnstr.replace("&amp;","&");
        returnstr=returnstr.replace("&apos;","'");
        returnstr=returnstr.replace("&quot;","\"");
        return returnstr;
    }

    /**
     * Empties all eight parallel lists so a new reply is never mixed with the previous one.
     */
    private void List_Paras_Clear()
    {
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
     * After unescaping, the reply splits on "< >": element 0 is an order number and element 1 a
     * count. Order 1 only records the count and clears the lists. Order 2 reads that many entries
     * from element 2 on, splits each on "<->" into id, book name, title, field 3 (not read here)
     * and visibility, then rebuilds the list. For example, "2< >1< >7<->2001<->T<->x<->true"
     * yields one visible entry with id 7.
     */
    private void DecodeReturn2(String HttpURLFeedback)
    {
        if((HttpURLFeedback.indexOf("&lt; &gt;")) != -1)
        {
            HttpURLFeedback= TransferChar(HttpURLFeedback);//替换特殊字符

            String[] temp = HttpURLFeedback.split("< >");
            int OrderNO=Integer.parseInt(temp[0]);
            // Other order numbers leave the lists and the displayed adapter unchanged.
            switch(OrderNO){
                case 1:
                    Tab_Count=Integer.parseInt(temp[1]);
                    List_Paras_Clear();
                    break;
                case 2:
                    Tab_Count=Integer.parseInt(temp[1]);
                    List_Paras_Clear();
                    for(int i=2;i<Tab_Count+2;i++)
                    {
                        String[] temp1=temp[i].split("<->");

                        List_Id.add(temp1[0]);
                        List_Name_BookName.add(temp1[1]);
                        List_article_title.add(temp1[2]);
                        List_Name_Visibility.add(temp1[4]);
                    }

                    Set_Content_List();
                    TCP_Post_Return_Flag=1;
                    break;
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"网络出错",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row models for the article list, rebuilt by Set_Content_List and by Articlelistclick.
     */
    List<Years> yearmodel;
    /**
     * Builds display rows from the server lists. Entries marked "true" are shown, taking the title
     * and sentence text from the local Articlesheet row matched by year and title when one exists.
     * Entries marked "test" are shown to only one fixed account. For example, visibilities true,
     * false, true give two rows whose List_Id_Point_TableName entries are 0 and 2.
     */
    private void Set_Content_List()
    {
        yearmodel = new ArrayList<>();
        int [] a=new int[List_Id.size()];
        for(int i=0;i<List_Id.size();++i)
        {
            if(List_Name_Visibility.get(i).equals("true"))
            {
                a[i]=R.drawable.logo_vector;
                Years year = new Years();

                // The row number shows the server position i + 1, so numbering can skip where
                // hidden entries were.
                String No=String.valueOf(i+1);
                year.setArticleNO(No);

                List<Articlesheet> Articlesheetlist = DataSupport.where("Years = ? and article_title=?",
                        List_Name_BookName.get(i),List_article_title.get(i)).find(Articlesheet.class);

                if (Articlesheetlist.size()>0) {
                    String table_title = Articlesheetlist.get(0).getYears()+"-"+
                            Articlesheetlist.get(0).getarticle_title();
                    year.setArticleTitle(table_title);
                    // Added only for matched entries, so positions in this list need not line up
                    // with the displayed rows. The click handler below uses
                    // List_Id_Point_TableName instead.
                    articletitleMemo.add(String.valueOf(Articlesheetlist.get(0).getarticleid()));
                    String SentencestartsContent = Articlesheetlist.get(0).getSentencestarts();
                    year.setYearsWords(SentencestartsContent);
                }
                else
                {
                    // With no local copy, the title is built from the server fields and the
                    // sentence text is a single space.
                    String table_title=List_Name_BookName.get(i)+"-"+List_article_title.get(i);
                    year.setArticleTitle(table_title);
                    year.setYearsWords(" ");
                }

                year.setArticleImageViewULR(a[i]);

                yearmodel.add(year);
                List_Id_Point_TableName.add(i);
            }
            else
            {
                // Test entries are only listed for the test account
                if(Get_User_Settable_id(5).equals("13800000000") && List_Name_Visibility.get(i).equals("test"))
                {
                    a[i]=R.drawable.logo_vector;
                    Years year = new Years();

                    String No=String.valueOf(i+1);
                    year.setArticleNO(No);

                    String table_title = List_article_title.get(i);
                    year.setArticleTitle(table_title);

                    year.setArticleImageViewULR(a[i]);
                    year.setYearsWords(List_Name_BookName.get(i));

                    yearmodel.add(year);
                    List_Id_Point_TableName.add(i);
                }
            }
        }

        // Tapping a row maps it through List_Id_Point_TableName back to its server entry, and
        // opens the reader with that entry's title and id.
        mMyAdapter = new MyAdapter(yearmodel, this, new AllCheckListener() {
            @Override
            public void onCheckedChanged(boolean isAllCheck) {
                if (isAllCheck)
                {
                    Intent it = new Intent(MainActivity.this, ExpansionReadingArticlePage.class);
                    it.putExtra("UserName", UserName);
                    it.putExtra("UserPWD", UserPWD);
                    it.putExtra("TableName", List_article_title.get(List_Id_Point_TableName.get(listswitchposition)));
                    it.putExtra("QueryType", "3");
                    it.putExtra("QueryNO", List_Id.get(List_Id_Point_TableName.get(listswitchposition)));
                    it.putExtra("BackPage", "2");
                    startActivity(it);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"无选择",Toast.LENGTH_SHORT).show();
                }
            }
        });
        ArticleList.setAdapter(mMyAdapter);
    }

    MyAdapter mMyAdapter;
    /**
     * Fallback list built only from the local Articlesheet rows for YearNOs, ordered by articleid.
     * articletitleMemo is emptied first and refilled in the same order, so row i opens
     * articletitleMemo entry i.
     */
    private void Articlelistclick() {

        // Removing from the end means no remaining elements shift on each removal.
        for(int i=articletitleMemo.size()-1;i>=0;--i)
        {
            articletitleMemo.remove(i);
        }

        yearmodel = new ArrayList<>();
        String condition[] = new String[] {"Years = ?",String.valueOf(YearNOs)};
        List<Articlesheet> Articlesheetlist = DataSupport.order("articleid asc").where(condition).find(Articlesheet.class);

        if (Articlesheetlist.size()>0)
        {
            int [] a=new int[Articlesheetlist.size()];
            for(int i=0;i<Articlesheetlist.size();++i)
            {
                a[i]=R.drawable.logo_vector;
                Years year = new Years();

                String No=String.valueOf(i+1);
                year.setArticleNO(No);

                String table_title = Articlesheetlist.get(i).getYears()+"-"+
                Articlesheetlist.get(i).getarticle_title();
                year.setArticleTitle(table_title);
                year.setArticleImageViewULR(a[i]);

                articletitleMemo.add(String.valueOf(Articlesheetlist.get(i).getarticleid()));

                String SentencestartsContent= Articlesheetlist.get(i).getSentencestarts();
                year.setYearsWords(SentencestartsContent);

                yearmodel.add(year);
            }
        }

        mMyAdapter = new MyAdapter(yearmodel, this, new AllCheckListener() {
            @Override
            public void onCheckedChanged(boolean isAllCheck) {
                if (isAllCheck)
                {
                    Intent it = new Intent(MainActivity.this, ExpansionReadingArticlePage.class);
                    it.putExtra("UserName", UserName);
                    it.putExtra("UserPWD", UserPWD);
                    it.putExtra("TableName", "Articlesheet");
                    it.putExtra("QueryType", "3");
                    it.putExtra("QueryNO", articletitleMemo.get(listswitchposition));
                    it.putExtra("BackPage", "2");
                    startActivity(it);
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"无选择",Toast.LENGTH_SHORT).show();
                }
            }
        });
        ArticleList.setAdapter(mMyAdapter);

    }

    /**
     * Callback for MyAdapter row clicks; the adapter in this class passes true on every click.
     */
    interface AllCheckListener {
        void onCheckedChanged(boolean isAllCheck);
    }

    /**
     * List adapter over Years models that recycles row views through a holder stored as the view
     * tag.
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
            ViewHoder viewHoder = null;

            // The four child views are inflated and cached only for a new row; a recycled row
            // reuses the holder from its tag.
            if (convertView == null) {
                viewHoder = new ViewHoder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item, null);
                convertView.setTag(viewHoder);

                viewHoder.ArticleNO=convertView.findViewById(R.id.ArticleNO);
                viewHoder.ArticleImageView=convertView.findViewById(R.id.ArticleImageView);
                viewHoder.ArticleTitle=convertView.findViewById(R.id.ArticleTitle);
                viewHoder.YearsWords=convertView.findViewById(R.id.YearsWords);

                convertView.setTag(viewHoder);
            } else {
                viewHoder = (ViewHoder) convertView.getTag();
            }

            Years y = data.get(position);
            viewHoder = (ViewHoder) convertView.getTag();

            viewHoder.ArticleNO.setText(y.getArticleNO());
            viewHoder.ArticleImageView.setBackgroundResource(y.getArticleImageViewULR());
            viewHoder.ArticleTitle.setText(y.getArticleTitle());
            viewHoder.YearsWords.setText(y.getYearsWords());

            // The listener is replaced on every bind, so a recycled view reports its current
            // position. That position is stored in listswitchposition before the callback reads
            // it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        //点击拿到索引
                        listswitchposition=position;
                        allCheckListener.onCheckedChanged(true);
                }
            });

            return convertView;
        }

        class ViewHoder {
            TextView  ArticleNO,ArticleTitle,YearsWords;
            ImageView ArticleImageView;
        }

    }

    /**
     * Averages the stored levels of one year's words. Row 1 of SetTable holds levels joined by
     * "-", where entry k belongs to word id k + 1, and the Yearsheet row lists the year's word ids
     * the same way. For example, ids "3-5" with levels 4 and 8 at those positions sum to 12 and
     * average 6, which shows WordMemoLevelABCDF0[6]. Every id must have a level in row 1. The
     * return value is the fixed string "5555", whatever the data.
     */
    private String GetYearsGPA(String YearNO1)
    {
        List<Integer> GPAlevel=new ArrayList<>();

        List<SetTable> SetTableList = DataSupport.where("Id=? ",String.valueOf(1)).find(SetTable.class);

        int size1=SetTableList.size();
        if(size1>0)
        {
            String q=SetTableList.get(0).getWordsFlagList();
            String[] YearsWordsIDString = q.split("-");

            for(int i=0;i<YearsWordsIDString.length;++i)
            {
                GPAlevel.add(Integer.parseInt(YearsWordsIDString[i]));
            }
        }

        List<Integer> YearscwCqWordID=new ArrayList<>();

        List<Yearsheet> yearlist = DataSupport.where("YearNO = ?",YearNO1).find(Yearsheet.class);
        size1 = yearlist.size();
        if (size1>0) {
            String q=yearlist.get(0).getYearsWordsID();
            String[] YearsWordsIDString = q.split("-");

            for(int i=0;i<YearsWordsIDString.length;++i)
            {
                YearscwCqWordID.add(Integer.parseInt(YearsWordsIDString[i]));
            }

            int AllYearSum=0;
            for(int i=0;i<YearscwCqWordID.size();++i)
            {
                AllYearSum=AllYearSum+GPAlevel.get(YearscwCqWordID.get(i)-1);
            }

            // Integer division already rounds the average down before floor runs.
            int p1=(int)Math.floor(AllYearSum/YearscwCqWordID.size());

            String p=WordMemoLevelABCDF0[p1];
            YearGPA.setText(p);
        }
        else
        {
            // With no Yearsheet row for the year, a no-data label is shown.
            YearGPA.setText("暂无数据");
        }
        return "5555";
    }

    List<SentenceList> Sentencemodel;
    MyAdapterSentence MyAdapterSentence;
    /**
     * Adds the eight difficulty tabs from LongSentence_Degree once; later calls find them already
     * present and skip this step.
     */
    private void  Set_LongSentence_Tab()
    {
        if(WordsMeMo.getTabCount()==0)
        {
            for (int i=0; i<LongSentence_Degree.length; i++)
            {
                WordsMeMo.addTab(WordsMeMo.newTab().setText(LongSentence_Degree[i]));
            }
        }
    }

    /**
     * The tab labels are also the LongSentenceFlag values queried in set_tab_wordsentence, so a
     * changed label must still match the stored data.
     */
    private String[] LongSentence_Degree={"B","A","S","S1","S2","S3","S4","S5"};

    /**
     * Runs each time the sentence pane is shown, and always reloads the first difficulty tab.
     */
    private void LongSentence_click()
    {
        Set_LongSentence_Tab();
        Set_Click_Listener();
        set_tab_wordsentence(0);
    }

    private void Set_Click_Listener()
    {
        WordsMeMo.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position_tab=tab.getPosition();
                set_tab_wordsentence(position_tab);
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
     * Downgrades row 10 to the non-VIP label when the expiry in row 11, parsed as yyyy-MM-dd
     * HH:mm:ss, is less than two whole minutes ahead or already past. For example, an expiry one
     * minute ahead gives a difference of 1 and triggers it, while ten minutes ahead gives 10 and
     * keeps the status. An unparsable value, such as "false" for a missing row, is caught and
     * changes nothing.
     */
    private void Verify_VIP_Basedon_Settable_11() {
        String A=Get_User_Settable_id(11);

        try {
            SimpleDateFormat s=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date past = s.parse(A);
            Date now = new Date();

            long to=past.getTime()/(60*1000),ta=now.getTime()/(60*1000);
            if(to-ta<2) {
                SaveDataToSettable("非VIP",10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 for a logged-in VIP, 2 for a logged-in non-VIP after offering the purchase dialog,
     * and 3 with a login prompt when row 8 is not "true". The expiry check runs first, so an
     * expired VIP reads as non-VIP.
     */
    private int Verify_User_States()
    {
        if(Get_User_Settable_id(8).equals("true"))
        {
            Verify_VIP_Basedon_Settable_11();

            if(Get_User_Settable_id(10).equals("VIP"))
            {
                return 1;
            }
            else
            {
                OpenAlertDialog3();
                return 2;
            }
        }
        else
        {
            Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
            return 3;
        }
    }

    /**
     * Purchase prompt. The buy button reloads the credentials from rows 5 and 6 before passing
     * them to MyVIP.
     */
    private void OpenAlertDialog3() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请先开通VIP");
        builder.setPositiveButton("前去购买VIP", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent it=new Intent(MainActivity.this,MyVIP.class);

                UserName = Get_User_Settable_id(5);
                UserPWD = Get_User_Settable_id(6);

                it.putExtra("UserName", UserName);
                it.putExtra("UserPWD", UserPWD);

                startActivity(it);
            }
        });
        builder.setNegativeButton("再容我考虑", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dg = builder.create();
        dg.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dg.show();
        dg.setCancelable(false);

        dg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        dg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));

    }

    /**
     * Sentence table ids in the order of the current tab's rows, so a tapped row index maps to its
     * id.
     */
    private List<String> WordSentenceIDEachTab=new ArrayList<>();

    /**
     * Selects the tab, then rebuilds the sentence list from the SentenceTable rows whose
     * LongSentenceFlag equals the tab label. Selecting a different tab fires the listener, which
     * calls this method again for the same position. That inner call finds the tab already
     * selected, so the nesting stops there.
     */
    private void  set_tab_wordsentence(int position)
    {
        WordsMeMo.getTabAt(position).select();

        Sentencemodel = new ArrayList<>();
        WordSentenceIDEachTab.clear();

        String LongSentenceFlag="LongSentenceFlag=? ";

        String condition[] = new String[] {LongSentenceFlag, String.valueOf(LongSentence_Degree[position])};
        List<SentenceTable> SentenceTableList = DataSupport.where(condition).find(SentenceTable.class);

        int size3=SentenceTableList.size();
        if(size3>0) {
            for ( int i = 0;i<size3 ;++i)
            {
                WordSentenceIDEachTab.add(String.valueOf(SentenceTableList.get(i).getId()));

                SentenceList sentencelist=new SentenceList();
                sentencelist.setSentenceNo(String.valueOf(i+1));
                sentencelist.setYear(String.valueOf(SentenceTableList.get(i).getYear()));
                sentencelist.setarticle_title(SentenceTableList.get(i).getarticle_title());
                sentencelist.setContent(SentenceTableList.get(i).getContent());
                sentencelist.setContentNO(SentenceTableList.get(i).getContentNO());

                Sentencemodel.add(sentencelist);
            }
        }

        MyAdapterSentence = new MyAdapterSentence(Sentencemodel, this, new AllCheckListener2() {
            @Override
            public void onCheckedChanged2(boolean isAllCheck2) {
                // Queries the tapped id again to confirm the sentence still exists.
                // SentenceActivity then opens only for a logged-in VIP, with the id passed under
                // both extras.
                if (isAllCheck2) {
                    String p1=WordSentenceIDEachTab.get(listswitchposition);
                    List<SentenceTable> SentenctTableList1= DataSupport.where("Id=? ",p1).find(SentenceTable.class);
                    if(SentenctTableList1.size()>0)
                    {
                        if(Verify_User_States()==1)
                        {
                            Intent it2=new Intent(MainActivity.this,SentenceActivity.class);
                            String p2=String.valueOf(WordSentenceIDEachTab.get(listswitchposition));
                            it2.putExtra("SentenceIDintent",p2);
                            it2.putExtra("SentenceALLintent",p2);
                            startActivity(it2);
                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"无此句子",Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(),"无选择",Toast.LENGTH_SHORT).show();
                }
            }
        });
        SentenceList.setAdapter(MyAdapterSentence);
    }

    /**
     * Callback for MyAdapterSentence row clicks; every click passes true.
     */
    interface AllCheckListener2 {
        void onCheckedChanged2(boolean isAllCheck2);
    }

    /**
     * Sentence list adapter with the same holder and click pattern as MyAdapter, binding five text
     * fields.
     */
    public class MyAdapterSentence extends BaseAdapter {
        private List<SentenceList> data;
        private Context context;
        private AllCheckListener2 allCheckListener2;

        public MyAdapterSentence(List<SentenceList> data, Context context, AllCheckListener2 allCheckListener2) {
            this.data = data;
            this.context = context;
            this.allCheckListener2 = allCheckListener2;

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
            ViewHoder viewHoder = null;

            if (convertView == null) {
                viewHoder = new ViewHoder();
                convertView = LayoutInflater.from(context).inflate(R.layout.sentence_item, null);
                convertView.setTag(viewHoder);

                viewHoder.Sentenc_NO=convertView.findViewById(R.id.Sentenc_NO);
                viewHoder.Sentenc_Year=convertView.findViewById(R.id.Sentenc_Year);
                viewHoder.Sentenc_ArticleTitle=convertView.findViewById(R.id.Sentenc_ArticleTitle);
                viewHoder.Sentenc_Content=convertView.findViewById(R.id.Sentenc_Content);
                viewHoder.Sentenc_ContentNO=convertView.findViewById(R.id.Sentenc_ContentNO);

                convertView.setTag(viewHoder);
            } else {
                viewHoder = (ViewHoder) convertView.getTag();
            }

            SentenceList y = data.get(position);
            viewHoder = (ViewHoder) convertView.getTag();

            viewHoder.Sentenc_NO.setText(y.getSentenceNo());
            viewHoder.Sentenc_Year.setText(y.getYear());
            viewHoder.Sentenc_ArticleTitle.setText(y.getarticle_title());
            viewHoder.Sentenc_Content.setText(y.getContent());
            viewHoder.Sentenc_ContentNO.setText(y.getContentNO());

            // Stores the row position in the shared listswitchposition before the callback uses it
            // to index WordSentenceIDEachTab.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击拿到索引
                    listswitchposition=position;
                    allCheckListener2.onCheckedChanged2(true);
                }
            });

            return convertView;
        }

        class ViewHoder {

            TextView  Sentenc_NO,Sentenc_Year,Sentenc_ArticleTitle,Sentenc_Content,Sentenc_ContentNO;
        }

    }
    /**
     * Maps the three bottom navigation items to panes 0 to 2, switching only when the pane
     * changes. Returning true marks the item as selected; false leaves an unknown item unselected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            if (item.getItemId() == R.id.navigation_home) {
                if(lastFragment!=0)
                {
                    lastFragment=0;
                    switchview(lastFragment);
                }
                return true;
            }
            if (item.getItemId() == R.id.navigation_dashboard) {
                if(lastFragment!=1)
                {
                    lastFragment=1;
                    switchview(lastFragment);
                }
                return true;
            }
            if (item.getItemId() == R.id.navigation_notifications) {
                if(lastFragment!=2)
                {
                    lastFragment=2;
                    switchview(lastFragment);
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Refreshes the user pane from the stored login state.
     */
    private void DownLoadThirdPart()
    {
        Judge_User_State();
    }

    /**
     * Refreshes the user pane and reattaches its click handlers. setOnClickListener replaces any
     * earlier handler, so repeated calls from onResume, switchview, logout and account deletion
     * leave one handler per view.
     */
    private void ThirdPart()
    {
        DownLoadThirdPart();

        User_Login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 start_Login_Page(1);
            }
        });

        User_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_Login_Page(2);
            }
        });

        My_PWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_MyInfopage("PWD_String");
            }
        });

        My_Email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_MyInfopage("Email_String");
            }
        });

        My_VIPs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_MyVIPpage();
            }
        });

        Expansion_Reading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_ExpansionReading();
            }
        });

        Data_Backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Codes 21 to 25 pick the DataBackup view, and only 21 requires a login.
                start_Data_Backup(21);
            }
        });

        About_US.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_Data_Backup(22);
            }
        });

        Contact_US.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_Data_Backup(23);
            }
        });

        Privacy_Statement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_Data_Backup(24);
            }
        });

        User_Agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start_Data_Backup(25);
            }
        });

        BT_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogOutCode();
            }
        });

        BT_User_cancellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User_cancellation_ShowDialog();
            }
        });
    }

    /**
     * Confirmation before account deletion; only the positive button sends the request.
     */
    private void User_cancellation_ShowDialog()
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("账号注销提醒：");
        builder.setMessage("账号注销后，所有信息都会删除。是否确定要注销账号？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Post_User_cancellation();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        android.app.AlertDialog dg = builder.create();
        dg.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dg.show();
        dg.setCancelable(false);

        dg.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        dg.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * Posts to the User_cancellation method with the credentials in UserName and UserPWD, which
     * Judge_User_State loads whenever the user pane is refreshed.
     */
    private void  Post_User_cancellation()
    {
        String[] params = new String[]{"http://"+IP_TCP_Str+"/WebService.asmx/User_cancellation"};
        new PostTask_User_cancellation().execute(params);
    }

    private class PostTask_User_cancellation extends AsyncTask<String, Void, String> {

        /**
         * Same request and reply handling as the other tasks: a non-200 status or an exception
         * yields "Networkfalse".
         */
        protected String doInBackground(String... params) {

            String AttributiveURL = params[0];
            String backinfor = "Networkfalse";
            URL url = null;
            HttpURLConnection httpconn = null;

            try {
                url = new URL(AttributiveURL);
                httpconn = (HttpURLConnection) url.openConnection();
                httpconn.setRequestMethod("POST");
                httpconn.setDoOutput(true);
                httpconn.setConnectTimeout(8000);
                httpconn.setReadTimeout(8000);

                //写入发送的内容
                OutputStream out = httpconn.getOutputStream();
                StringBuffer buffer2 = new StringBuffer();
                buffer2.append("UserName=").append(URLEncoder.encode(UserName, "UTF-8"))
                        .append("&UserPWD=").append(URLEncoder.encode(UserPWD, "UTF-8"));
                out.write(String.valueOf(buffer2).getBytes());

                if (httpconn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //读取响应内容
                    InputStream in = httpconn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }

                    backinfor = String.valueOf(response);
                    backinfor = DecodeXML(backinfor, "tempuri.org/\">", "</string>");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpconn != null) httpconn.disconnect();
            }
            return backinfor;
        }
        protected void onPostExecute(String result)
        {
            switch (result)
            {
                case "Networkfalse":
                    Toast.makeText(getApplicationContext(), "密码找回失败，检查网络", Toast.LENGTH_SHORT).show();
                    break;
                case "nonexist":
                    Toast.makeText(getApplicationContext(), "该用户不存在3，注销用户失败", Toast.LENGTH_SHORT).show();
                    break;
                // Only this exact reply word counts as success; it wipes the stored credentials
                // and redraws the user pane.
                case "User_cancellatio_succeed":
                    Update_User_Infor();
                    Toast.makeText(getApplicationContext(), "成功注销用户", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(),"任务执行失败",Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Overwrites the stored name and password in rows 5 and 6 with cwhhsebl, mirrors that in the
     * fields, clears the login flag and redraws the user pane. LogOutCode performs the same steps.
     */
    private void Update_User_Infor()
    {
        SaveDataToSettable("cwhhsebl",5);
        UserName="cwhhsebl";
        SaveDataToSettable("cwhhsebl",6);
        UserPWD="cwhhsebl";
        SaveDataToSettable("false",8);

        ThirdPart();
    }

    /**
     * 1 opens LoginPage; any other value opens RegisterPage.
     */
    private void start_Login_Page(int i)
    {
        if(i==1)
        {
            Intent it=new Intent(MainActivity.this, LoginPage.class);
            startActivity(it);
        }
        else
        {
            Intent it=new Intent(MainActivity.this, RegisterPage.class);
            startActivity(it);
        }

    }

    /**
     * Code 21 opens the backup view only for a logged-in user. Codes 22 to 25 open the same
     * activity without a check. In both cases the code is passed as the flagview extra string.
     */
    private void start_Data_Backup(int j)
    {
        if(j==21)
        {
            if(Get_User_Settable_id(8).equals("true"))
            {
                Intent it=new Intent(MainActivity.this, DataBackup.class);
                String flagstring=String.valueOf(j);
                it.putExtra("flagview", flagstring);
                startActivity(it);
            }
            else
            {
                Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Intent it=new Intent(MainActivity.this, DataBackup.class);
            String flagstring=String.valueOf(j);
            it.putExtra("flagview", flagstring);
            startActivity(it);
        }

    }

    /**
     * Opens MyInfo for a logged-in user, with the requested field name in Info_string.
     */
    private void start_MyInfopage(String Email_PWD)
    {

        if(Get_User_Settable_id(8).equals("true"))
        {
            Intent it=new Intent(MainActivity.this, MyInfo.class);
            it.putExtra("Info_string", Email_PWD);
            startActivity(it);
        }
        else
        {
            Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the UserName and UserPWD fields, which Judge_User_State reloads from rows 5 and 6
     * whenever the user pane is rebuilt.
     */
    private void start_MyVIPpage()
    {

        if(Get_User_Settable_id(8).equals("true"))
        {
            Intent it=new Intent(MainActivity.this, MyVIP.class);
            it.putExtra("UserName", UserName);
            it.putExtra("UserPWD", UserPWD);
            startActivity(it);
        }
        else
        {
            Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * For a logged-in user, opens ExpansionReading at its main content with query type and number
     * both 0.
     */
    private void start_ExpansionReading()
    {
        if(Get_User_Settable_id(8).equals("true"))
        {
            Intent it=new Intent(MainActivity.this, ExpansionReading.class);
            it.putExtra("UserName", UserName);
            it.putExtra("UserPWD", UserPWD);
            it.putExtra("TableName", "MainContent");
            it.putExtra("QueryType", "0");
            it.putExtra("QueryNO", "0");
            startActivity(it);
        }
        else
        {
            Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the WordsFlagList text of the SetTable row with the given id. A missing row yields
     * "false", which every login check here reads as logged out.
     */
    private String Get_User_Settable_id(int ids)
    {
        String p=String.valueOf(ids);
        List<SetTable> SetTableList = DataSupport.where("Id=? ",p).find(SetTable.class);

        if (SetTableList.size() > 0)
        {
            String IsRememberCodeString = SetTableList.get(0).getWordsFlagList().toString();
            return IsRememberCodeString;
        }
        else
        {
            return "false";
        }
    }

    /**
     * Writes A into WordsFlagList of the row whose id is B, using updateAll. If no such row
     * exists, nothing is written, because an update adds no row.
     */
    private void SaveDataToSettable(String A,int B)
    {
        SetTable st=new SetTable();
        st.setWordsFlagList(A);
        st.updateAll("Id=?",String.valueOf(B));
    }

    /**
     * Logout: sets the stored credentials to cwhhsebl, sets row 8 to false, and rebuilds the user
     * pane so the login and register entries come back.
     */
    private void LogOutCode()
    {
        SaveDataToSettable("cwhhsebl",5);
        UserName="cwhhsebl";
        SaveDataToSettable("cwhhsebl",6);
        UserPWD="cwhhsebl";
        SaveDataToSettable("false",8);
        ThirdPart();
    }

    /**
     * When row 8 is "true", shows the account panel with the name, the VIP type from row 10 and
     * the expiry from row 11, and loads the credentials into the fields. Otherwise only the login
     * and register entries are visible.
     */
    private void Judge_User_State()
    {
        if(Get_User_Settable_id(8).equals("true"))
        {
            UserName = Get_User_Settable_id(5);
            UserPWD = Get_User_Settable_id(6);

            User_Login_Register.setVisibility(View.GONE);
            User_Info.setVisibility(View.VISIBLE);
            BT_Logout.setVisibility(View.VISIBLE);
            BT_User_cancellation.setVisibility(View.VISIBLE);
            User_Name.setText("用户：" + Get_User_Settable_id(5));
            User_VIP_Type.setText("VIP类型：" + Get_User_Settable_id(10) + "卡");
            User_VIP_Expiration_Time.setText("VIP到期时间：" + Get_User_Settable_id(11));
        }
        else
        {
            User_Login_Register.setVisibility(View.VISIBLE);
            User_Info.setVisibility(View.GONE);
            BT_Logout.setVisibility(View.GONE);
            BT_User_cancellation.setVisibility(View.GONE);
        }
    }
}
