/*
 * Runs a login screen backed by an HTTP web service and LitePal `SetTable` rows that are looked up
 * by `Id`. On creation it fetches a picture captcha on a one-thread executor, turns the
 * dash-separated hex reply into a bitmap, and stores the trailing session value and the fetch time
 * in rows 3 and 4. Pressing the login button checks the inputs in order. If they pass, a second
 * background POST sends the session, captcha, credentials, device choice and device ID. Replies
 * are cut out of an XML string element and handled on the main thread, and a success writes rows
 * 5–8 and 13 and opens the main activity.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.crud.DataSupport;

public class LoginPage extends Activity {
    private ImageView Back_Page;
    private EditText Register_UserName;
    private EditText Register_UserPWD1;
    private ImageView Register_UserPWD_Visable;
    private EditText Register_PictureYZM;
    private ImageView PictureYZMs;
    private Button BT_Register;
    private RadioGroup Multi_device;
    private RadioButton Phone_device;
    private RadioButton Pad_device;
    private TextView User_Register;
    private TextView Forget_PWD;

    String IP_TCP_Str ="www.app-server.example:789";
    /**
     * The three `Get_Register_` strings are copied from the edit texts when login is pressed, so
     * the worker thread reads that snapshot rather than the views.
     */
    String Get_Register_UserName="";
    String Get_Register_UserPWD1="";
    String Get_Register_PictureYZM="";
    /**
     * Session value read from row 3 at press time and sent as `TempSessionId`.
     */
    String Temp_Sessionid ="";
    /**
     * 0 means no device is chosen, 1 is phone and 2 is pad; 0 stops the login request at check 5.
     */
    int multi_device_selectflag = 0;
    /**
     * 0 means the password is masked and 1 means it is shown; toggled by the eye icon.
     */
    int UserPWD_Visable_flag = 0;

    /**
     * Each pool runs a single task and is shut down right after that submit, so a fresh pool is
     * created before every request.
     */
    private ExecutorService executorService;//执行函数
    private ExecutorService executorService_VerifyPictureYZM_3;

    /**
     * Must run after `setContentView`, since `findViewById` searches the inflated layout.
     */
    private void FindID(){
        Back_Page = findViewById(R.id.Back_Page);
        Register_UserName = findViewById(R.id.Register_UserName);
        Register_UserPWD1 = findViewById(R.id.Register_UserPWD1);
        Register_PictureYZM = findViewById(R.id.Register_PictureYZM);
        Register_UserPWD_Visable = findViewById(R.id.Register_UserPWD_Visable);
        PictureYZMs = findViewById(R.id.PictureYZM);
        BT_Register = findViewById(R.id.BT_Register);
        Multi_device = findViewById(R.id.Multi_device);
        Phone_device = findViewById(R.id.Phone_device);
        Pad_device = findViewById(R.id.Pad_device);
        User_Register = findViewById(R.id.User_Register);
        Forget_PWD = findViewById(R.id.Forget_PWD);

        int[] color_num = new int[]{R.drawable.ic_chevron_left_black_24dp};
        Back_Page.setBackgroundResource(color_num[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Lets the layout extend under the status bar, which is then made transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.login_page);

        FindID();

        setOn_ClickListener();

        // Created before `Post_GetYZMfromServer` because that method shuts the pool down after
        // submitting.
        executorService= Executors.newFixedThreadPool(1);
        Post_GetYZMfromServer();
        AutoFill_EdiText();

    }

    /**
     * Row 5 holds the username saved by `SaveDataFromServer` on the last success; it prefills the
     * field unless the stored text is exactly "cwhhsebl".
     */
    private void AutoFill_EdiText(){
        List<SetTable> alist= DataSupport.where("Id=? ","5").find(SetTable.class);
        if (alist.size()>0){
            String Table_Data = alist.get(0).getWordsFlagList().toString();
            if (!Table_Data.equals("cwhhsebl"))
                Register_UserName.setText(Table_Data);
        }
    }

    /**
     * `shutdown` lets the queued request finish but rejects later submits, which is why the
     * captcha click handler makes a new pool first.
     */
    private void Post_GetYZMfromServer(){
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                doOnUiCode(Post_to_Server(1));//执行请求方法
            }
        });
        executorService.shutdown();
    }

    /**
     * Views and Toasts may only be touched on the main thread, so the worker hands the reply over
     * through a main-looper Handler.
     */
    private void doOnUiCode(final String return_value1){
        Handler handlerThree=new Handler(Looper.getMainLooper());//跟换成主线程
        //把需要在UI线程运行的代码post到主线程Looper中处理,在主线程操作EduText，Button。。。
        handlerThree.post(new Runnable() {
            @Override
            public void run() {
                // `startsWith` matches both "Networkfalse1" and "Networkfalse2" from the type 1
                // request.
                if (return_value1.startsWith("Networkfalse")){
                    Toast toast=Toast.makeText(getApplicationContext(),"登陆失败，检查网络",Toast.LENGTH_SHORT);
                    toast.show();
                }else {
                    // The reply is two-digit hex fields joined by '-', with the session value as
                    // the last field; for example "0A-FF-xyz" gives bytes 10 and -1 and session
                    // "xyz".
                    String[] Temp_YZMStringList = return_value1.split("-");
                    String LastNumber = Temp_YZMStringList[Temp_YZMStringList.length - 1];
                    // Stores the session and a fresh timestamp, which the login check later uses
                    // for its age test.
                    UpdateliteSQL(LastNumber);
                    byte[] Temp_byte = new byte[Temp_YZMStringList.length - 1];
                    for (int i = 0; i < Temp_YZMStringList.length - 1; i++) {
                        // The first hex digit is shifted left 4 and the second is added; "FF"
                        // gives 15*16+15=255, which the byte cast turns into -1. Only the first
                        // two characters of each field are read.
                        Temp_byte[i] = (byte) ((Character.digit(Temp_YZMStringList[i].charAt(0), 16) << 4) + Character.digit(Temp_YZMStringList[i].charAt(1), 16));
                    }
                    // `decodeByteArray` returns null when the bytes are not a decodable image.
                    Bitmap temp_bm = BitmapFactory.decodeByteArray(Temp_byte, 0, Temp_byte.length);
                    PictureYZMs.setImageBitmap(temp_bm);
                }
                LoginPage.this.onStop();
            }
        });
    }

    /**
     * Type 2 failures return exactly "Networkfalse", so `equals` is enough here.
     */
    private void doOnUiCode_VerifyPictureYZM_3(final String return_value2){
        Handler handlerThree=new Handler(Looper.getMainLooper());//跟换成主线程
        //把需要在UI线程运行的代码post到主线程Looper中处理,在主线程操作EduText，Button。。。
        handlerThree.post(new Runnable() {
            @Override
            public void run() {
                if (return_value2.equals("Networkfalse")){
                    Toast toast=Toast.makeText(getApplicationContext(),return_value2,Toast.LENGTH_SHORT);
                    toast.show();
                    BT_Register.setText("登录失败，检查网络");
                }else {
                    // Any other text is the server's verdict, which `RegisterReturn` interprets.
                    RegisterReturn(return_value2);
                }
                LoginPage.this.onStop();
            }
        });
    }

    /**
     * `get_Type` 1 fetches the captcha and 2 submits the login; any other value returns "". Both
     * branches return the text between the first `tempuri.org/">` and the first `</string>`.
     */
    private String Post_to_Server(int get_Type){
        if (get_Type == 1){//Get Picture YZM
            HttpURLConnection connection = null;
            try {
                String Url_Str = "http://"+IP_TCP_Str+"/WebService.asmx/GVM";
                URL url = new URL(Url_Str);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Timeouts of 8 seconds; a timeout throws and is turned into the failure string by
                // the catch below.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                // There is no body here, so `getResponseCode` is what actually connects and sends
                // the request.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder reponseStr = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) reponseStr.append(line);
                    return DecodeXML(reponseStr.toString(),"tempuri.org/\">","</string>");
                } else return "Networkfalse1";
            } catch (Exception e) {
                // Any exception, including one thrown by `DecodeXML` on a reply without the
                // markers, becomes "Networkfalse2".
                e.printStackTrace();
                return "Networkfalse2";
            } finally {
                if (connection != null) connection.disconnect();
            }
        }else if (get_Type==2){
            String Url_Str = "http://"+IP_TCP_Str+"/WebService.asmx/VerifyPictureYZM_3";
            String android_id = Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            //可以获得手机品牌
            String Phone_Type = Build.BRAND+"-"+Build.MODEL;
            // Guarantees that `Phone_ID` is never sent as an empty value.
            if (android_id.isEmpty()) android_id = "0000000000000000";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(Url_Str);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Required before `getOutputStream` so the POST can carry a body.
                connection.setDoOutput(true);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                OutputStream outputStream = connection.getOutputStream();
                StringBuffer buffer = new StringBuffer();
                // Builds a form-urlencoded body. The captcha, username and password are
                // URL-encoded as UTF-8, so user "a b" is sent as "a+b". The session, device flag,
                // brand-model and ID are appended as they are.
                buffer.append("TempSessionId=").append(Temp_Sessionid).append("&PictureYZMfromUser="). //将数据转换为HTTP 请求支持的数据格式
                        append(URLEncoder.encode(Get_Register_PictureYZM, "UTF-8")).append("&UserName=").append(URLEncoder.encode(Get_Register_UserName, "UTF-8")).
                        append("&UserPWD=").append(URLEncoder.encode(Get_Register_UserPWD1, "UTF-8")).append("&Multi_Device=").
                        append(multi_device_selectflag).append("&Phone_Type=").append(Phone_Type)
                        .append("&Phone_ID=").append(android_id);
                // The body is written before `getResponseCode`, which then completes the exchange.
                outputStream.write(String.valueOf(buffer).getBytes());
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder reponseStr = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) reponseStr.append(line);
                    // Same extraction as the captcha request; the value is handled by
                    // `doOnUiCode_VerifyPictureYZM_3`.
                    return DecodeXML(reponseStr.toString(),"tempuri.org/\">","</string>");
                } else return "Networkfalse";
            } catch (Exception e) {
                // Every failure path of this branch returns the same "Networkfalse" text.
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                if (connection != null) connection.disconnect();
            }
        }else return "";
    }

    /**
     * Same submit-then-shutdown pattern; the button handler creates this pool just before calling.
     */
    private void Post_VerifyPictureYZM2(){
        executorService_VerifyPictureYZM_3.submit(new Runnable() {
            @Override
            public void run() {
                doOnUiCode_VerifyPictureYZM_3(Post_to_Server(2));//执行请求方法
            }
        });
        executorService_VerifyPictureYZM_3.shutdown();
    }

    /**
     * Maps the checked radio button to `multi_device_selectflag`; any other id leaves the flag
     * unchanged.
     */
    class RadioGroupListener implements RadioGroup.OnCheckedChangeListener{

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == Phone_device.getId()){
                multi_device_selectflag = 1;
            }else if (checkedId == Pad_device.getId()){
                multi_device_selectflag = 2;
            }
        }
    }

    /**
     * "nonexist", "false", "expired" and "wrongpwd" show an error and reset the button text. Every
     * other string, including an empty one, is treated as success.
     */
    private void RegisterReturn(String Register_Message){
        switch (Register_Message){
            case "nonexist":{
                Toast toast=Toast.makeText(getApplicationContext(),"登录失败：不存在该用户",Toast.LENGTH_SHORT);
                toast.show();
                BT_Register.setText("登录");
                break;
            }
            case "false":{
                Toast toast=Toast.makeText(getApplicationContext(),"登录失败：图片验证码输入错误",Toast.LENGTH_SHORT);
                toast.show();
                BT_Register.setText("登录");
                break;
            }
            case "expired":{
                Toast toast=Toast.makeText(getApplicationContext(),"登录失败：图片验证码已过期",Toast.LENGTH_SHORT);
                toast.show();
                BT_Register.setText("登录");
                break;
            }
            case "wrongpwd":{
                Toast toast=Toast.makeText(getApplicationContext(),"登录失败：密码错误",Toast.LENGTH_SHORT);
                toast.show();
                BT_Register.setText("登录");
                break;
            }
            default:{
                BT_Register.setText("登录成功");
                SaveDataFromServer();
                startMainPage();//登录成功，跳转页面
                break;
            }
        }
    }

    /**
     * `updateAll` with a new `SetTable` changes only the `WordsFlagList` column on rows whose `Id`
     * matches; no row is inserted when none matches.
     */
    private void SaveDataToSettable(String DataStr,int Markid){
        SetTable table = new SetTable();
        table.setWordsFlagList(DataStr);
        table.updateAll("Id=?",String.valueOf(Markid));
    }

    private void SaveDataFromServer(){
        // Uses the same pattern that `SystemTimeVerify` parses with.
        String systemTime_String = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        SaveDataToSettable(Get_Register_UserName,5);//存用户名
        SaveDataToSettable(Get_Register_UserPWD1,6);//存密码
        SaveDataToSettable(systemTime_String,7);//存登陆时间
        SaveDataToSettable("true",8);//存登陆状态
        // Row 13 is written only for flag 1 or 2; flag 0 never reaches here, because check 5
        // blocks the request.
        if (multi_device_selectflag==1){
            SaveDataToSettable("1",13);
        }else if (multi_device_selectflag==2){
            SaveDataToSettable("2",13);
        }
    }

    /**
     * Returns the whole minutes elapsed since the time stored in row `id`, with seconds dropped.
     */
    private long SystemTimeVerify(String id){
        List<SetTable> reademail= DataSupport.where("Id=? ",id).find(SetTable.class);
        String LastTime_String="";
        if (reademail.size()>0) LastTime_String = reademail.get(0).getWordsFlagList().toString();
        SimpleDateFormat dateLastFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTempOld = null;
        try {
            dateTempOld = dateLastFormat.parse(LastTime_String);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date dateTemp = new Date(System.currentTimeMillis());
        long diff = dateTemp.getTime() - dateTempOld.getTime();
        // Integer division splits the difference into days, then hours, then minutes. For example,
        // 1 day 2 h 5 min 30 s gives 1*1440+2*60+5=1565.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
        long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000*60);
        return days*24*60+hours*60+minutes;
    }


    /**
     * Wires every listener; it is called once from `onCreate` after `FindID`.
     */
    private void setOn_ClickListener(){
        Multi_device.setOnCheckedChangeListener(new RadioGroupListener());
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginPage.this.finish();;
            }
        });
        Register_UserPWD_Visable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] color_num = new int[]{R.drawable.ic_visibility_black_24dp,R.drawable.ic_visibility_off_black_24dp};
                if (UserPWD_Visable_flag == 0) {
                    Register_UserPWD_Visable.setBackgroundResource(color_num[0]);
                    // The visible-password variation shows plain text, and the else branch
                    // restores masking.
                    Register_UserPWD1.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    UserPWD_Visable_flag = 1;
                } else {
                    Register_UserPWD_Visable.setBackgroundResource(color_num[1]);
                    Register_UserPWD1.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UserPWD_Visable_flag = 0;
                }
                // Puts the cursor back at the end of the text after the input type changes.
                Register_UserPWD1.setSelection(Register_UserPWD1.getText().length());
            }
        });

        PictureYZMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous pool was shut down after its fetch, so tapping the image needs a
                // new one.
                executorService= Executors.newFixedThreadPool(1);
                Post_GetYZMfromServer();
            }
        });

        BT_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 0 means all checks passed. Each later check runs only while the flag is still 0,
                // so the first failure decides the message.
                int JudgmentFlag = 0;

                Get_Register_UserName=Register_UserName.getText().toString();
                Get_Register_UserPWD1=Register_UserPWD1.getText().toString();
                Get_Register_PictureYZM=Register_PictureYZM.getText().toString();
                // Reset so that a missing row 3 leaves the session empty and triggers check 1.
                Temp_Sessionid="";
                List<SetTable> alist= DataSupport.where("Id=? ","3").find(SetTable.class);
                if (alist.size()>0) Temp_Sessionid = alist.get(0).getWordsFlagList().toString();
                // The session counts as expired when row 4 is more than 4 whole minutes old. For
                // example, 4 min 59 s gives 4 and passes, while 5 min fails.
                if (Temp_Sessionid.equals("") || SystemTimeVerify("4") > 4) JudgmentFlag=1;

                if (JudgmentFlag==0 && Get_Register_UserName.equals("")) JudgmentFlag=2;
                if (JudgmentFlag==0 && Get_Register_UserPWD1.equals("")) JudgmentFlag=3;
                if (JudgmentFlag==0 && Get_Register_PictureYZM.equals("")) JudgmentFlag=4;
                if (JudgmentFlag==0 && multi_device_selectflag == 0) JudgmentFlag=5;

                switch (JudgmentFlag){
                    case 1:{
                        Toast toast=Toast.makeText(getApplicationContext(),"图片验证码已超时，请重新获取",Toast.LENGTH_SHORT);
                        toast.show();
                        break;
                    }
                    case 2:{
                        Toast toast=Toast.makeText(getApplicationContext(),"账号为空",Toast.LENGTH_SHORT);
                        toast.show();
                        break;
                    }
                    case 3:{
                        Toast toast=Toast.makeText(getApplicationContext(),"密码为空",Toast.LENGTH_SHORT);
                        toast.show();
                        break;
                    }
                    case 4:{
                        Toast toast=Toast.makeText(getApplicationContext(),"请输入图片验证码",Toast.LENGTH_SHORT);
                        toast.show();
                        break;
                    }
                    case 5:{
                        Toast toast=Toast.makeText(getApplicationContext(),"请选择登录设备",Toast.LENGTH_SHORT);
                        toast.show();
                        break;
                    }
                    case 0:{
                        // A fresh pool for each press, since `Post_VerifyPictureYZM2` shuts it
                        // down after submitting.
                        executorService_VerifyPictureYZM_3 = Executors.newFixedThreadPool(1);
                        Post_VerifyPictureYZM2();
                        break;
                    }
                    default:{
                        break;
                    }
                }
            }
        });

        User_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRegisterPage();
            }
        });

        Forget_PWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginPage.this, ForgetPWD.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The login page is finished before the main activity starts, so it is no longer on the back
     * stack.
     */
    private void startMainPage(){
        LoginPage.this.finish();
        Intent intent = new Intent(LoginPage.this, MainActivity.class);
        startActivity(intent);
    }

    private void startRegisterPage(){
        Intent intent = new Intent(this, RegisterPage.class);
        startActivity(intent);
    }

    /**
     * Row 3 gets the session value and row 4 the fetch time; the login button reads both back.
     */
    private void UpdateliteSQL(String Session_Str){//会话ID与更新时间存储
        SetTable table = new SetTable();
        table.setWordsFlagList(Session_Str);
        table.updateAll("Id=?","3");

        SetTable table2 = new SetTable();
        String systemTime_String = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        table2.setWordsFlagList(systemTime_String);
        table2.updateAll("Id=?","4");
    }

    private String DecodeXML(String Source_Str,String Start_Str,String End_Str){
        String Result_Str = Source_Str.substring(Source_Str.indexOf(Start_Str)+Start_Str.length(), Source_Str.indexOf(End_Str));
        return Result_Str;
    }

}
