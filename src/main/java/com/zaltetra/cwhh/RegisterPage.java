/*
 * Runs a registration screen that fetches a picture captcha from a web service, checks the form
 * locally, then posts the form with the captcha answer and a server session id. Fetching the
 * captcha stores the session id in SetTable row 3 and the fetch time in row 4. The register button
 * reads both back and refuses to post once that time is more than four minutes old, so a fresh
 * captcha must come before each attempt. The server's reply picks an error toast or, on success,
 * saves the user details into rows 5, 6, 7 and 14 and moves to the login screen. Network work runs
 * in AsyncTasks whose onPostExecute updates the views.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import org.litepal.crud.DataSupport;

public class RegisterPage extends Activity{
    /**
     * Host and port placed in front of both service paths; each request builds a plain HTTP URL
     * from it.
     */
    String IP_TCP_Str="www.regserver.example:789";
    /**
     * Filled from the edit boxes on each register click and read by the background verify task, so
     * they hold the snapshot taken at that click.
     */
    String Get_Register_UserName="",Get_Register_UserPWD1="",Get_Register_UserPWD2="",Get_Register_User_Email="",Get_Register_PictureYZM="",Temp_Sessionid="";
    private ImageView Back_Page,Register_UserPWD1_Visable,Register_UserPWD2_Visable,PictureYZMs;
    private EditText Register_UserName,Register_UserPWD1,Register_UserPWD2,Register_User_Email,Register_PictureYZM;
    private Button BT_Register;
    /**
     * 0 means the matching password box masks its text and 1 means it shows it; each toggle click
     * flips the value.
     */
    int UserPWD1_Visable_flag=0,UserPWD2_Visable_flag=0;

    /**
     * Must run after setContentView and before setOn_ClickListener, which dereferences these
     * fields.
     */
    private void FindID(){
        Back_Page=findViewById(R.id.Back_Page);
        Register_UserName=findViewById(R.id.Register_UserName);
        Register_UserPWD1=findViewById(R.id.Register_UserPWD1);
        Register_UserPWD2=findViewById(R.id.Register_UserPWD2);
        Register_User_Email=findViewById(R.id.Register_User_Email);
        Register_PictureYZM=findViewById(R.id.Register_PictureYZM);
        PictureYZMs=findViewById(R.id.PictureYZM);
        Register_UserPWD1_Visable=findViewById(R.id.Register_UserPWD1_Visable);
        Register_UserPWD2_Visable=findViewById(R.id.Register_UserPWD2_Visable);
        BT_Register=findViewById(R.id.BT_Register);
        int []icon={
                R.drawable.ic_chevron_left_black_24dp
        };
        Back_Page.setBackgroundResource(icon[0]);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under a transparent status bar while keeping stable insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.register_page);
        FindID();
        setOn_ClickListener();
        // Requests a captcha at once so a session id and a fresh timestamp exist before the user
        // can press register.
        Post_GetYZMfromServer();
    }
    private void Post_GetYZMfromServer(){
        // Passed as the single varargs argument; doInBackground reads only params[0].
        String []REserverString={"http://"+IP_TCP_Str+"/WebService.asmx/GVM"};
        new PostTask_GetYZMfromServer().execute(REserverString);
    }
    private void Post_VerifyPictureYZM1(){//验证图片验证码
        String []REserverString={"http://"+IP_TCP_Str+"/WebService.asmx/VerifyPictureYZM_New"};
        new PostTask_VerifyPictureYZM1().execute(REserverString);
    }
    /**
     * Maps the decoded reply from the verify service: three known strings give an error toast and
     * restore the button label, and any other text is treated as success, which saves the local
     * copy and leaves for the login screen.
     */
    private void RegisterReturn(String T){//注册返回判断
        switch (T){
            case "nonexist":
                Toast.makeText(getApplicationContext(), "注册失败：用户已存在", Toast.LENGTH_SHORT).show();
                BT_Register.setText("立即注册");
                break;
            case "false":
                Toast.makeText(getApplicationContext(), "注册失败：图片验证码输入错误", Toast.LENGTH_SHORT).show();
                BT_Register.setText("立即注册");
                break;
            case "expired":
                Toast.makeText(getApplicationContext(), "注册失败：图片验证码已过期", Toast.LENGTH_SHORT).show();
                BT_Register.setText("立即注册");
                break;
            // The saved values are the snapshot taken at the register click, not what the boxes
            // hold now.
            default:
                BT_Register.setText("注册成功");
                SaveDataFromServer();
                startRegisterPage();
                break;
        }
    }
    private void SaveDataFromServer(){
        SaveDataToSettable(Get_Register_UserName,5);//将注册的用户信息存入数据库
        SaveDataToSettable(Get_Register_UserPWD1,6);
        // Registration time for row 7 uses the same pattern as the timestamps written to row 4.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(new Date(System.currentTimeMillis()));
        SaveDataToSettable(date,7);
        SaveDataToSettable(Get_Register_User_Email,14);
    }
    /**
     * Writes the text into the WordsFlagList column of the SetTable row whose Id equals
     * infonumber; updateAll only changes existing rows, so the write has effect only if that row
     * exists.
     */
    private void SaveDataToSettable(String infodata,int infonumber){
        SetTable informationupdate = new SetTable();
        informationupdate.setWordsFlagList(infodata);
        informationupdate.updateAll("Id=?",String.valueOf(infonumber));
    }
    private class PostTask_GetYZMfromServer extends AsyncTask<String, Void, String> {//获取图片验证码
        @Override
        protected String doInBackground(String... params) {
            String REserverString = params[0];
            String strGet = "";
            HttpURLConnection con = null;
            try {
                URL url = new URL(REserverString); 
                con = (HttpURLConnection) url.openConnection();
                // No body is written; the captcha endpoint gets an empty POST.
                con.setRequestMethod("POST"); 
                con.setConnectTimeout(8000);
                con.setReadTimeout(8000);
                // Any non-200 status maps to the "Networkfalse" marker that onPostExecute checks;
                // exceptions, including a reply lacking the expected tags, fall through to the
                // return after finally.
                if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inStream = con.getInputStream(); 
                    BufferedReader br = new BufferedReader(new InputStreamReader(inStream));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        // readLine drops line breaks, so the reply is joined into one line before
                        // the tags are searched.
                        sb.append(line);
                    }
                    strGet = DecodeXML(sb.toString(),"tempuri.org/\">","</string>");
                } else {
                    strGet = "Networkfalse";
                }
                return strGet;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (con != null) con.disconnect();
            }
            return "Networkfalse";

        }

        /**
         * On success the payload is dash-separated: every field but the last is one byte as two
         * hex digits, and the last is the session id. For "1F-A0-XYZ", "XYZ" is stored, and the
         * bytes are (1<<4)+15 = 31 and (10<<4)+0 = 160, which the cast turns into -96.
         */
        protected void onPostExecute(String str) {
            if(str.equals("Networkfalse")){
                Toast.makeText(getApplicationContext(), "登陆失败，检查网络", Toast.LENGTH_SHORT).show();
            }else{
                String []RSArray=str.split("-");
                String InformationString=RSArray[RSArray.length-1];
                // Stores the session id and current time before drawing the image, so the
                // four-minute window starts when the reply arrives.
                UpdateliteSQL(InformationString);

                int len = RSArray.length-1;
                byte[] decode = new byte[len] ;
                for (int i=0; i<RSArray.length - 1; i++){
                    // Only the first two characters of each field are read; Character.digit
                    // accepts upper or lower case hex.
                    decode[i] = (byte)((Character.digit(RSArray[i].charAt(0),16) << 4)+Character.digit(RSArray[i].charAt(1),16));
                }
                // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap with
                // null clears the image.
                Bitmap map = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                PictureYZMs.setImageBitmap(map);
            }
        }
    }
    private class PostTask_VerifyPictureYZM1 extends AsyncTask<String, Void, String> {//验证图片验证码并提交注册信息
        @Override
        protected void onPreExecute(){
            BT_Register.setText("注册中...");
        }
        @Override
        protected String doInBackground(String... params){
            String REserverString = params[0];
            String data = "";
            // The device id and the brand-model string go with the form so the server receives
            // which device registered.
            String phone_id=android.provider.Settings.Secure.getString(getBaseContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String PhoneType=Build.BRAND+"-"+Build.MODEL;
            HttpURLConnection conn = null;
            try{
                StringBuilder infostring=new StringBuilder();
                // Each value is URL-encoded as UTF-8, so the form body is plain ASCII before
                // getBytes writes it.
                infostring.append("TempSessionId="+URLEncoder.encode(Temp_Sessionid,"UTF-8")+"&PictureYZMfromUser="+URLEncoder.encode(Get_Register_PictureYZM,"UTF-8"));
                infostring.append("&UserName="+URLEncoder.encode(Get_Register_UserName,"UTF-8")+"&UserPWD="+URLEncoder.encode(Get_Register_UserPWD1,"UTF-8")+"&User_Email="+URLEncoder.encode(Get_Register_User_Email,"UTF-8")+"&Phone_Type="+URLEncoder.encode(PhoneType,"UTF-8")+"&Phone_ID="+URLEncoder.encode(String.valueOf(phone_id),"UTF-8"));

                URL url = new URL(REserverString);
                conn = (HttpURLConnection) url.openConnection(); 
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(8000);
                conn.setReadTimeout(8000);
                OutputStream outt=conn.getOutputStream();
                // getResponseCode below completes the request and reads the status, so the written
                // body is sent before the reply is read.
                outt.write(infostring.toString().getBytes());

                if(conn.getResponseCode()==HttpURLConnection.HTTP_OK){
                    InputStream inputStream=conn.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    String line = null;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    data = sb.toString();
                            // Same extraction as for the captcha: the text between the first end
                            // of the opening string tag and the first closing string tag.
                            data=DecodeXML(data,"tempuri.org/\">","</string>");//解析XML，获取信息
                } else {
                    return "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Connection failures, timeouts and a reply missing either tag all end here and
                // return the marker.
                return "Networkfalse";
            } finally {
                if (conn != null) conn.disconnect();
            }
            return data;
        }
        protected void onPostExecute(String str) {
            if(str.equals("Networkfalse")){//判断网络是否正常
                // Shows the marker text itself, then leaves the failure note on the button.
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                BT_Register.setText("注册失败，检查网络");
            }else {//处理注册结果
                RegisterReturn(str);
            }
        }
    }
    /**
     * Returns the whole minutes elapsed since the time stored in row 4, parsed with the same
     * pattern used when it was written.
     */
    private long SystemTimeVerify(){//校验Sessionid时长是否超时
        List<SetTable> setTableLists = DataSupport.where("Id=? ", "4").find(SetTable.class);
        String Temp_T="";
        if (setTableLists.size() > 0) {
            Temp_T=setTableLists.get(0).getWordsFlagList().toString();
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        try {
            d1 = df.parse(Temp_T);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date d2 = new Date(System.currentTimeMillis());
        long diff = d2.getTime() - d1.getTime();
        // Splits the difference into days, leftover hours and leftover minutes, then recombines
        // them, giving total minutes with seconds dropped. For a gap of 1 day 2 h 5 min 30 s,
        // days=1, hours=2, minutes=5 and the result is 1440+120+5 = 1565.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff-days*(1000 * 60 * 60 * 24)) / (1000* 60 * 60);
        long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
        return days*24*60+hours*60+minutes;
    }
    /**
     * Row 3 gets the session id and row 4 the current time; the register check reads both, so they
     * are written together each time a captcha arrives.
     */
    private void UpdateliteSQL(String T){//更新 Temp_sessionid同时更新此次的登录时间
        SetTable Settableu = new SetTable();
        Settableu.setWordsFlagList(T);
        Settableu.updateAll("Id=?","3");
        // A fresh object is used so the second update touches only row 4 with the date text.
        Settableu = new SetTable();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = df.format(new Date(System.currentTimeMillis()));
        Settableu.setWordsFlagList(date);
        Settableu.updateAll("Id=?","4");
    }
    private void setOn_ClickListener(){
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Register_UserPWD1_Visable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int []VisibleData={
                        R.drawable.ic_visibility_black_24dp,
                        R.drawable.ic_visibility_off_black_24dp
                };
                if(UserPWD1_Visable_flag==0){
                    Register_UserPWD1_Visable.setBackgroundResource(VisibleData[0]);
                    Register_UserPWD1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    UserPWD1_Visable_flag=1;
                }else{
                    Register_UserPWD1_Visable.setBackgroundResource(VisibleData[1]);
                    Register_UserPWD1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UserPWD1_Visable_flag=0;
                }
                // Changing the input type can move the cursor, so it is put back after the last
                // character.
                Register_UserPWD1.setSelection(Register_UserPWD1.getText().length());
            }
        });

        Register_UserPWD2_Visable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int []VisibleData={
                        R.drawable.ic_visibility_black_24dp,
                        R.drawable.ic_visibility_off_black_24dp
                };
                if(UserPWD2_Visable_flag==0){
                    Register_UserPWD2_Visable.setBackgroundResource(VisibleData[0]);
                    Register_UserPWD2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    UserPWD2_Visable_flag=1;
                }else{
                    Register_UserPWD2_Visable.setBackgroundResource(VisibleData[1]);
                    Register_UserPWD2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UserPWD2_Visable_flag=0;
                }
                Register_UserPWD2.setSelection(Register_UserPWD2.getText().length());
            }
        });
        // Tapping the captcha image fetches a new one, which also replaces the session id and
        // restarts the four-minute window.
        PictureYZMs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Post_GetYZMfromServer();
            }
        });
        BT_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Get_Register_UserName=Register_UserName.getText().toString();
                Get_Register_UserPWD1=Register_UserPWD1.getText().toString();
                Get_Register_UserPWD2=Register_UserPWD2.getText().toString();
                Get_Register_User_Email=Register_User_Email.getText().toString();
                Get_Register_PictureYZM=Register_PictureYZM.getText().toString();
                // 0 means every check passed; each later check runs only while the value is still
                // 0, so the first failing check picks the toast shown.
                int StopFlag=0;
                // Reads the session id saved by the last captcha fetch; if row 3 is missing, the
                // value from the previous click is kept.
                List<SetTable> setTableLists = DataSupport.where("Id=? ", "3").find(SetTable.class);
                if (setTableLists.size() > 0) {
                    Temp_Sessionid=setTableLists.get(0).getWordsFlagList().toString();
                }
                // SystemTimeVerify runs only when a session id exists. With a saved time of
                // 10:00:00, a click at 10:04:59 gives 4 and passes, while 10:05:00 gives 5 and
                // asks for a new captcha.
                if(Temp_Sessionid.equals("")||(SystemTimeVerify()>4)){
                    StopFlag=1;
                }
                if(StopFlag==0&&Get_Register_UserName.equals("")){
                    StopFlag=2;
                }
                // Names shorter than six characters stop here with code 7; the first password has
                // the same minimum at code 8.
                if(StopFlag==0&&Get_Register_UserName.length()<6){
                    StopFlag=7;
                }
                if(StopFlag==0&&Get_Register_UserPWD1.equals("")){
                    StopFlag=3;
                }
                if(StopFlag==0&&Get_Register_UserPWD1.length()<6){
                    StopFlag=8;
                }
                if(StopFlag==0&&Get_Register_UserPWD2.equals("")){
                    StopFlag=4;
                }
                if(!Get_Register_UserPWD1.equals(Get_Register_UserPWD2)&&StopFlag==0){
                    StopFlag=5;
                }
                // Only a length of at least three and an "@" are required; no other address format
                // is checked.
                if(StopFlag==0&&(Get_Register_User_Email.length()<3||!Get_Register_User_Email.contains("@"))){
                    StopFlag=9;
                }
                if(StopFlag==0&&Get_Register_PictureYZM.equals("")){
                    StopFlag=6;
                }

                switch (StopFlag){
                    case 0:
                        // All inputs passed, so the form goes to the verify service with the
                        // session id read above.
                        Post_VerifyPictureYZM1();
                        break;
                    case 1:
                        Toast.makeText(getApplicationContext(), "重新获取图片验证码", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplicationContext(), "用户名为空", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplicationContext(), "密码为空", Toast.LENGTH_SHORT).show();
                        break;
                    case 4:
                        Toast.makeText(getApplicationContext(), "请确认密码", Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(getApplicationContext(), "两次密码不一致", Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        Toast.makeText(getApplicationContext(), "请输入图片验证码", Toast.LENGTH_SHORT).show();
                        break;
                    case 7:
                        Toast.makeText(getApplicationContext(), "用户已存在", Toast.LENGTH_SHORT).show();
                        break;
                    case 8:
                        Toast.makeText(getApplicationContext(), "密码长度太短", Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        Toast.makeText(getApplicationContext(), "请正常输入邮箱地址", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
    }
    /**
     * finish removes this screen, so going back from the login screen does not return here.
     */
    private void startRegisterPage() {//注册成功后跳转到登录界面
        startActivity(new Intent(this, LoginPage.class));
        finish();
    }

    private String DecodeXML(String XMLString, String Tag_Before, String Tag_After) {//解析XML文件，获取需要的信息
        String user = XMLString.substring(XMLString.indexOf(Tag_Before) + Tag_Before.length(), XMLString.indexOf(Tag_After));
        return user;
    }
}
