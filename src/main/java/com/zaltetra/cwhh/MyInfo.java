/*
 * Lets a signed-in user change either their password or their email, depending on the
 * "Info_string" extra passed in the launching Intent. On create, the activity shows the matching
 * panel and asks the web service for a picture captcha. The reply carries the image bytes plus a
 * temporary session id, which is stored in SetTable row 3; the fetch time goes into row 4.
 * Pressing save validates the inputs, reads the username from row 5 (and, for an email change, the
 * stored password from row 6), then posts the change together with the session id and captcha
 * text. The reply string chooses between a toast, a dialog that closes the page, or, on success,
 * writing the new value into row 6 or row 14. Network calls run in AsyncTasks, and their results
 * touch views only in onPostExecute.
 */
package com.zaltetra.cwhh;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Views and state shared between the click handlers and the two background tasks; the fields below
 * are filled on the UI thread before a task starts and read by that task.
 */
public class MyInfo extends Activity {

    //声明控件对象
    private ImageView Back_Page; //标题栏，返回按钮
    private ImageView Register_UserPWD1_Visable; //密码，可见不可见切换按钮
    private ImageView Register_UserPWD2_Visable; //密码，可见不可见切换按钮
    private ImageView PictureYZMs; //图片验证码

    private EditText Register_UserPWD2; //密码，输入
    private EditText Register_UserPWD1; //密码，输入
    private EditText Register_User_Email; //邮箱，输入
    private EditText Register_PictureYZM; //图片验证码，输入

    private TextView Page_Title; //标题,
    private TextView User_Email_Before; //当前的用户邮箱

    private LinearLayout Page_PWD; //密码
    private LinearLayout Page_Email; //邮箱

    private Button Myinfo_Save; //保存

    //声明变量
    String IP_TCP_Str = "www.app-server.example:789"; //服务器地址

    /**
     * Copied from the views and SetTable by Verify_Input_Editext just before the change request
     * starts; PostTask_Change_PWD_Mail.doInBackground reads them from its worker thread to build
     * the form body.
     */
    String Get_Register_UserName = ""; //用户注册，用户名，获取输入的用户名
    String Get_Register_UserPWD1 = ""; //用户注册，密码1，获取输入的密码
    String Get_Register_UserPWD2 = ""; //用户注册，密码2，获取输入的密码
    String Get_Register_User_Email = ""; //用户注册，邮箱，获取输入的邮箱
    String Get_Register_PictureYZM = ""; //用户注册，收到，图片验证码
    String Temp_Sessionid = ""; //用户注册，收到，TempSessionId

    /**
     * 0 means the matching password field is masked and 1 means it shows plain text; each
     * visibility button's click handler flips its flag.
     */
    int UserPWD1_Visable_flag = 0; //用户密码1，是否可见
    int UserPWD2_Visable_flag = 0; //用户密码2，是否可见

    /**
     * The new password or new email, sent as the Para_Value form field.
     */
    String Para_Value; //上传，修改的参数值
    /**
     * Either "PWD_String" or "Email_String"; it picks the panel, is sent unencoded as Para_Type,
     * and the server echoes it back as the first part of a success reply.
     */
    String Info_string;//接收来自 user fragment的key，来指定，现在要修改啥

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) { //页面初始化
        // FindID must run before Set_Page and the listeners because both use the view fields; the
        // captcha request goes last so PictureYZMs is already bound when its result arrives.
        super.onCreate(savedInstanceState);

        //3矫正android5.0的，状态栏，有反光
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Together with the layout-fullscreen flags this lets content draw under a transparent
        // status bar; setStatusBarColor needs API 21, hence the TargetApi annotation.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        //4. 加载布局
        setContentView(R.layout.my_info);

        //5. 得到intent，从 user fragment 得到key
        Get_intent();

        //6. 找ID
        FindID();

        //7， 根据接收的参数，来自适应显示UI
        Info_string = Get_intent();
        // Set_Page calls equals on this value, so the launching Intent must supply the extra.
        Set_Page(Info_string);

        //8 给控件设置监听事件
        setOn_ClickListener();

        //9 上传，请求服务器，验证码图片
        Post_GetYZMfromServer();
    }

//    1. 得到intent，从 user fragment，得到key
    private String Get_intent(){
        // Returns null when the extra is absent.
        Intent intent = getIntent();
        return intent.getStringExtra("Info_string");
    }

//    2. 找控件ID
    private void FindID() {
        // Every id must exist in my_info with the view type used in the cast.
        Back_Page = (ImageView) findViewById(R.id.Back_Page);
        Page_Title = (TextView) findViewById(R.id.Page_Title);
        Page_PWD = (LinearLayout)findViewById(R.id.Page_PWD);
        Register_UserPWD1 = (EditText) findViewById(R.id.Register_UserPWD1);
        Register_UserPWD1_Visable = (ImageView) findViewById(R.id.Register_UserPWD1_Visable);
        Register_UserPWD2 = (EditText) findViewById(R.id.Register_UserPWD2);
        Register_UserPWD2_Visable = (ImageView) findViewById(R.id.Register_UserPWD2_Visable);

        Page_Email = (LinearLayout)findViewById(R.id.Page_Email);
        User_Email_Before = (TextView) findViewById(R.id.User_Email_Before);
        Register_User_Email = (EditText) findViewById(R.id.Register_User_Email);
        Register_PictureYZM = (EditText) findViewById(R.id.Register_PictureYZM);
        PictureYZMs = (ImageView) findViewById(R.id.PictureYZM);

        Myinfo_Save = (Button) findViewById(R.id.Myinfo_Save);

    }

//    3. 页面，UI根据接收到的参数，适应变化
    private void Set_Page(String Info_string){

        // Any other key leaves both panels at their layout-defined visibility.
        if (Info_string.equals("PWD_String")){ //修改 密码
            Page_Title.setText("修改密码");
            Page_PWD.setVisibility(View.VISIBLE);
            Page_Email.setVisibility(View.GONE);
        }else if (Info_string.equals("Email_String")){//修改 邮箱
            Page_Title.setText("修改邮箱");
            Page_PWD.setVisibility(View.GONE);
            // Row 14 holds the saved email, and a fixed marker string there means none was saved;
            // when the row is missing the lookup returns the text "false", which is displayed as
            // is.
            if (Get_User_Settable_id(14).equals("cwhhsebl")){
                User_Email_Before.setText("该设备中之前的邮箱："+"之前未保存");
            }else {
                User_Email_Before.setText("该设备中之前的邮箱："+Get_User_Settable_id(14));
            }
            Page_Email.setVisibility(View.VISIBLE);
        }

    }

    //4. 上传，请求服务器，验证码图片
    private void Post_GetYZMfromServer() {
        // Sends a POST with no body; the reply is handled in PostTask_GetYZMfromServer.
        String Url = "http://" + IP_TCP_Str + "/WebService.asmx/GVM";
        PostTask_GetYZMfromServer postTask_GetYZMfromServer = new PostTask_GetYZMfromServer();
        postTask_GetYZMfromServer.execute(Url);
    }

    /**
     * Fetches the captcha. doInBackground returns the text inside the XML reply, or "Networkfalse"
     * on a non-200 status or any exception; onPostExecute turns that text into the image.
     */
    private class PostTask_GetYZMfromServer extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            String Url = strings[0];

            HttpURLConnection connection = null;
            try {

                URL url = new URL(Url);

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Both timeouts are 8 seconds; a timeout throws, and the catch below turns it into
                // "Networkfalse".
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);

                int RS_Code = connection.getResponseCode();

                if (RS_Code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    //对获取到的输入流进行读取
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();

                    String line;
                    // readLine drops line breaks, so a reply spread over several lines is joined
                    // into one string.
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    String Response_Content = response.toString();
                    // Keeps only the text between the opening tag marker and "</string>".
                    Response_Content = DecodeXML(Response_Content, "tempuri.org/\">", "</string>");

                    return Response_Content;

                } else {
                    return "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                // Runs on every path, including the returns inside try.
                if (connection != null) connection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String s) {
            //直接得到返回的验证码图片，或 Networkfalse
            if (s.equals("Networkfalse")) { //网络不通
                // The captcha image and session id stay unset, so a later password save fails the
                // session check.
                Toast.makeText(getApplicationContext(), "登陆失败，检查网络", Toast.LENGTH_SHORT).show();
                return;
            }

            //收到，来自服务器的验证码图片
            String[] ProtectCd_from_Server = s.split("-");

            //存储 TempSessionId
            String Tempstr = ProtectCd_from_Server[ProtectCd_from_Server.length - 1];
            // The segment after the last "-" is the session id. For "89-50-4E-abc" the id is "abc"
            // and the first three segments become image bytes.
            UpdateliteSQL(Tempstr);

            //进行UI更新，验证码图片
            byte[] byteArray = new byte[ProtectCd_from_Server.length - 1];
            // Each segment is read as two hex digits, the first as the high nibble; "4E" gives
            // (4<<4)+14 = 78. Only the first two characters of each segment are used.
            for (int i = 0; i < ProtectCd_from_Server.length - 1; i++) {
                byteArray[i] = (byte) ((Character.digit(ProtectCd_from_Server[i].charAt(0), 16) << 4)
                        + Character.digit(ProtectCd_from_Server[i].charAt(1), 16));
            }

            //显示图片验证码
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            // decodeByteArray returns null for bytes it cannot decode, which leaves the ImageView
            // without a bitmap.
            PictureYZMs.setImageBitmap(bitmap);

        }
    }

//    4.1 更新数据库表
    private void UpdateliteSQL(String Tempstr){
        //存储，
        SetTable setTable = new SetTable();
        // updateAll changes the row whose Id is 3 rather than inserting one, so the row must
        // already exist.
        setTable.setWordsFlagList(Tempstr);
        setTable.updateAll("Id=?", "3");

        SetTable setTable2 = new SetTable();
        // This pattern must match the one SystemTimeVerify parses with, or the age check cannot
        // read the stored time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String Temp_Date_time = format.format(new Date(System.currentTimeMillis()));

        setTable2.setWordsFlagList(Temp_Date_time);
        setTable2.updateAll("Id=?", "4");
    }

//    4.2 对服务器收到XML进行解码
    private String DecodeXML(String str, String StartStr, String EndStr) {
        // Uses the first occurrence of each marker and returns what lies between them; with
        // StartStr "[" and EndStr "]", "a[xy]b" gives start 1 + 1 = 2, end 4, and returns "xy".
        int Start_RS = str.indexOf(StartStr);
        int End_RS = str.indexOf(EndStr);
        StartStr = str.substring(Start_RS + StartStr.length(), End_RS);
        return StartStr;
    }

//    5. 点击保存，对输入框，进行相关验证，再提交服务器
    private void Verify_Input_Editext(String Verify_Type){

        // Username (row 5) and session id (row 3) are read for both kinds of change.
        Get_Register_UserName = Get_User_Settable_id(5); //用户注册，用户名，获取输入的用户名
        Get_Register_User_Email = Register_User_Email.getText().toString(); //用户注册，邮箱，获取输入的邮箱
        Get_Register_PictureYZM = Register_PictureYZM.getText().toString(); //用户注册，收到，图片验证码
        Temp_Sessionid = Get_User_Settable_id(3);

        // Checks run in order and later ones are guarded by Verify_result == 0, so the first
        // failing check decides which single toast appears.
        int Verify_result = 0;
        // SystemTimeVerify returns whole minutes since the captcha fetch, using integer division.
        // An age of 4 min 59 s gives 4 and passes, while 5 minutes fails with code 1.
        if (Verify_Type.equals("PWD_String")) { //修改密码

            Get_Register_UserPWD1 = Register_UserPWD1.getText().toString(); //获取输入的原密码
            Get_Register_UserPWD2 = Register_UserPWD2.getText().toString(); //获取输入的新密码

            //验证数据，存在性，格式性------Temp_Sessionid
            if (Temp_Sessionid.equals("") || SystemTimeVerify("4") > 4) {
                Verify_result = 1;
            }
            //验证数据，存在性，格式性------输入的原始密码
            if (Verify_result == 0 && Get_Register_UserPWD1.length() < 6) {
                Verify_result = 2;
            }
            //验证数据，存在性，格式性------新的输入密码
            if (Verify_result == 0 && Get_Register_UserPWD2.length() < 6) {
                Verify_result = 3;
            }

            //验证数据，存在性，格式性------用户图片验证码
            if (Verify_result == 0 && Get_Register_PictureYZM.equals("")) {
                Verify_result = 4;
            }

            if (Verify_result != 0) { //保存失败，需进行提示

                if (Verify_result == 1) {
                    Toast.makeText(getApplicationContext(), "重新获取图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Verify_result == 2) {
                    Toast.makeText(getApplicationContext(), "输入的原密码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Verify_result == 3) {
                    Toast.makeText(getApplicationContext(), "密码长度太短", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Verify_result == 4) {
                    Toast.makeText(getApplicationContext(), "请输入图片验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            //密码，验证无误
            Para_Value = Get_Register_UserPWD2;
            // The old password in Get_Register_UserPWD1 goes out as UserPWD, and the new one goes
            // out as Para_Value.
            Post_Change_PWD_Mail();

        } else {
            if (Verify_Type.equals("Email_String")) { //修改邮箱

                // An email change authenticates with the password stored in row 6 and skips the
                // session-age check.
                Get_Register_UserPWD1 = Get_User_Settable_id(6);

                // Accepts any text of 3 or more characters that contains "@", so "a@b" passes.
                if (Get_Register_User_Email.length() < 3 || !Get_Register_User_Email.contains("@")) {
                    Verify_result = 1;
                }
                if (Verify_result == 0 && Get_Register_PictureYZM.equals("")) {
                    Verify_result = 2;
                }

                if (Verify_result != 0) { //保存失败，需进行提示

                    if (Verify_result == 1) {
                        Toast.makeText(getApplicationContext(), "请正常输入邮箱地址", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (Verify_result == 2) {
                        Toast.makeText(getApplicationContext(), "请输入图片验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                //邮箱，验证无误
                Para_Value = Get_Register_User_Email;
                // Para_Value must be set before the task starts, because doInBackground reads it.
                Post_Change_PWD_Mail();
            }
        }
    }

//    6. 提交服务器，对输入再次验证
    private void Post_Change_PWD_Mail() {
        // The reply is routed through PostTask_Change_PWD_Mail to Save_Return.
        String Url = "http://" + IP_TCP_Str + "/WebService.asmx/Change_PWD_Email";
        PostTask_Change_PWD_Mail postTask_Change_PWD_Mail = new PostTask_Change_PWD_Mail();
        postTask_Change_PWD_Mail.execute(Url);
    }

    /**
     * Posts the change. The button shows progress text while the task runs, and is reset by
     * onPostExecute or by Save_Return.
     */
    private class PostTask_Change_PWD_Mail extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            //执行任务前的UI操作
            Myinfo_Save.setText("修改中...");
        }

        @Override
        protected String doInBackground(String... strings) {
            String Url = strings[0];
            StringBuilder Connect_info = new StringBuilder();

            HttpURLConnection connection = null;
            try {

                URL url = new URL(Url);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // Required before getOutputStream so the form body can be written.
                connection.setDoOutput(true);
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);

                // Builds the form body, for example
                // "TempSessionId=abc&PictureYZMfromUser=x1y2&UserName=...&Para_Type=Email_String&Para_Value=a%40b".
                // TempSessionId and Para_Type are appended without URL encoding.
                Connect_info.append("TempSessionId=").append(Temp_Sessionid)
                        .append("&PictureYZMfromUser=").append(URLEncoder.encode(Get_Register_PictureYZM, "UTF-8"))
                        .append("&UserName=").append(URLEncoder.encode(Get_Register_UserName, "UTF-8"))
                        .append("&UserPWD=").append(URLEncoder.encode(Get_Register_UserPWD1, "UTF-8"))
                        .append("&Para_Type=").append(Info_string)
                        .append("&Para_Value=").append(URLEncoder.encode(Para_Value, "UTF-8"));
                // The body must be written before getResponseCode, because reading the response
                // sends the request.
                connection.getOutputStream().write(String.valueOf(Connect_info).getBytes());

                int RS_Code = connection.getResponseCode();

                if (RS_Code == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = connection.getInputStream();
                    //对获取到的输入流进行读取
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();

                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    String Response_Content = response.toString();
                    Response_Content = DecodeXML(Response_Content, "tempuri.org/\">", "</string>");

                    return Response_Content;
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

        @Override
        protected void onPostExecute(String s) {

            // On a network failure only the button text is restored; no message is shown.
            if (s.equals("Networkfalse")) { //网络不通
                Myinfo_Save.setText("保存");
                return;
            }

            Save_Return(s);
        }
    }

//    7. 保存，执行保存操作
    private void Save_Return(String s){

        // The four literal replies are error codes; any other reply is treated as a "type<
        // >result" record.
        switch (s) {
            case "expired":
                //图片验证码超时
                Toast.makeText(getApplicationContext(), "图片验证码已过期。", Toast.LENGTH_SHORT).show();
                Myinfo_Save.setText("保存");
                break;

            case "false":
                //图片验证码输入错误
                Toast.makeText(getApplicationContext(), "图片验证码输入错误", Toast.LENGTH_SHORT).show();
                Myinfo_Save.setText("保存");
                break;

            case "nonexist":
                //用户不存在
                OpenAlertDialog_Login_2("用户不存在，请重新注册");
                // Row 8 is set to "false" to mark the user as logged out; the dialog closes the
                // page once it is dismissed.
                SaveDataToSettable("false", 8); //存储登录状态
                Myinfo_Save.setText("保存");

                break;

            case "wrong_UserPWD":
                //密码错误
                OpenAlertDialog_Login_2("密码错误，请重新登陆");
                SaveDataToSettable("false", 8); //存储登录状态
                Myinfo_Save.setText("保存");

                break;

            default: //服务器返回保存结果
                // The button shows the success text even when the record says failure;
                // SaveDataFromServer then sets it back.
                SaveDataFromServer(s);
                Myinfo_Save.setText("保存成功");
                break;
        }


    }

//    8. 弹窗提示，关闭后退出页面
    private void OpenAlertDialog_Login_2(String Warn_Info){
        // Showing a dialog on an activity that is already finishing can fail, so this returns
        // early.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Warn_Info);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog alert = builder.create();
        // The dialog's window exists only after create, so the background is set here.
        alert.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);

        alert.show();
        // After this, Back and outside taps do not dismiss the dialog, so only the button closes
        // it and finishes the activity.
        alert.setCancelable(false);
        // getButton returns buttons only after show, so the colours are set afterwards.
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

//    9. 如果，修改成功，需要进行存储
    private void SaveDataFromServer(String Data_from_Server) {

        // The reply sits inside XML text, so the separator arrives escaped. "PWD_String&lt;
        // &gt;success" becomes "PWD_String< >success" and splits into ["PWD_String", "success"].
        String POST_Return_Str = TransferChar(Data_from_Server);
        //返回保存结果，格式：修改类型< >结果，采用 split 进行分割内容
        String[] POST_Return_Str_1 = POST_Return_Str.split("< >");//success， 需要存入本地数据库

        // A result other than "success" or "failure" changes nothing here.
        if (POST_Return_Str_1[1].equals("success")) { //成功，

            if (POST_Return_Str_1[0].equals("PWD_String")) { //修改 密码
                // The new password is stored in row 6, which later email changes send as the
                // credential.
                SaveDataToSettable(Get_Register_UserPWD2, 6);
                OpenAlertDialog_Login_2("保存密码成功");
            }else if (POST_Return_Str_1[0].equals("Email_String")){//修改 邮箱
                SaveDataToSettable(Get_Register_User_Email, 14);
                OpenAlertDialog_Login_2("保存邮箱成功");
            }
        }else if (POST_Return_Str_1[1].equals("failure")){
            Toast.makeText(getApplicationContext(), "保存失败", Toast.LENGTH_SHORT).show();
            Myinfo_Save.setText("保存");
        }
    }

//    10. 保存数据到表
    private void SaveDataToSettable(String info, int id){
        // Overwrites the text of the SetTable row with the given Id, the same way UpdateliteSQL
        // does.
        SetTable setTable = new SetTable();
        setTable.setWordsFlagList(info);
        setTable.updateAll("Id=?", String.valueOf(id));
    }

//    11. 验证系统系统，与获取的时间，差值多长时间, id=4
    private long SystemTimeVerify(String table_id) {
        // Reads the time stored in the given row, parses it with the same pattern UpdateliteSQL
        // writes, and returns the elapsed whole minutes; 299,000 ms yields 4.
        List<SetTable> udpdatedatalite = DataSupport
                .where("Id=? ", table_id)
                .find(SetTable.class);

        String Temp_Systime = "";
        if (udpdatedatalite.size() > 0) {
            Temp_Systime = udpdatedatalite.get(0).getWordsFlagList().toString();
        }
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //获取验证码时存储的时间
        Date Date_System = null;
        try {
            Date_System = myFmt2.parse(Temp_Systime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long diff = new Date(System.currentTimeMillis()).getTime() - Date_System.getTime();

        return diff / (60 * 1000);

    }

//    12. 获取某一个存储区域的值
    private String Get_User_Settable_id(int intid){

        List<SetTable> getDataLitesql;
        // Returns the row's stored text, or the literal "false" when no row has that Id; callers
        // compare against strings, so "false" can reach the UI.
        getDataLitesql = DataSupport.where("Id=? ", String.valueOf(intid)).find(SetTable.class);

        if (getDataLitesql.size() > 0) {
            return getDataLitesql.get(0).getWordsFlagList().toString();
        } else {
            return "false";
        }

    }

    //    13. 对服务器返回的XML内容，进行译码
    private String TransferChar(String Str) {
        // "&amp;" is replaced after "&lt;" and "&gt;", so an escaped "&amp;lt;" ends as the
        // literal text "&lt;" instead of "<".
        Str = Str.replace("&lt;", "<");
        Str = Str.replace("&gt;", ">");
        Str = Str.replace("&amp;", "&");
        Str = Str.replace("&apos;", "'");
        Str = Str.replace("&quot;", "\"");
        return Str;
    }

//    14. 设置监听事件
    private void setOn_ClickListener(){

        //1. 左上角返回，点击
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //2. 点击。保存按钮
        Myinfo_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the key read in onCreate, so the save path always matches the panel that
                // was shown.
                Verify_Input_Editext(Info_string);
            }
        });

        //3. 用户，点击密码1可见按钮
        Register_UserPWD1_Visable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 is the visible-eye icon and index 1 is the crossed-out icon.
                int[] img1 = new int[2];
                img1[0] = R.drawable.ic_visibility_black_24dp;
                img1[1] = R.drawable.ic_visibility_off_black_24dp;
                if (UserPWD1_Visable_flag == 0) {
                    Register_UserPWD1_Visable.setBackgroundResource(img1[0]);
                    // Changing the input type moves the cursor, so the setSelection after the
                    // if/else puts it back at the end of the text.
                    Register_UserPWD1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    UserPWD1_Visable_flag = 1;
                } else {
                    Register_UserPWD1_Visable.setBackgroundResource(img1[1]);
                    Register_UserPWD1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UserPWD1_Visable_flag = 0;
                }
                Register_UserPWD1.setSelection((Register_UserPWD1.getText().length()));
            }
        });

        //3. 用户，点击密码2可见按钮
        Register_UserPWD2_Visable.setOnClickListener(new View.OnClickListener() {
            // Same toggle as above, for the second password field and its flag.
            @Override
            public void onClick(View v) {
                int[] img1 = new int[2];
                img1[0] = R.drawable.ic_visibility_black_24dp;
                img1[1] = R.drawable.ic_visibility_off_black_24dp;
                if (UserPWD2_Visable_flag == 0) {
                    Register_UserPWD2_Visable.setBackgroundResource(img1[0]);
                    Register_UserPWD2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    UserPWD2_Visable_flag = 1;
                } else {
                    Register_UserPWD2_Visable.setBackgroundResource(img1[1]);
                    Register_UserPWD2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    UserPWD2_Visable_flag = 0;
                }
                Register_UserPWD2.setSelection((Register_UserPWD2.getText().length()));
            }
        });

    }

}
