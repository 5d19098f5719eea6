/*
 * Lets the user type an account name and asks the web service to recover its password. The button
 * handler checks the length and a local attempt counter, then Post_Find_UserPWD starts an
 * AsyncTask that posts the name. onPostExecute turns the reply into a dialog whose only button
 * closes the screen. The attempt counter verifyflag_onlyone is shared between the handler and the
 * task result.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class ForgetPWD extends Activity {
    /**
     * Host and port that the recovery URL is built from; the scheme is plain http.
     */
    String IP_TCP_Str = "www.vocab-service.example:789";
    private ImageView Back_Page;
    private Button Find_PWD;
    private EditText Register_UserName;

    String UserName;
    /**
     * Counts replies that end in "High_frequency" or a server message; once it reaches 2, the
     * button shows the rate-limit dialog without sending a request. It lives in this activity
     * instance only.
     */
    int verifyflag_onlyone = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_forget_pwd);


        FindID();
        setOn_ClickListener();
    }

    private void FindID() {
        //通过id找到按钮
        Back_Page = (ImageView)findViewById(R.id.Back_Page);
        Find_PWD = (Button)findViewById(R.id.Find_PWD);
        Register_UserName = (EditText)findViewById(R.id.Register_UserName);

        //设置图片
        int List_Num;
        List_Num = 0;
        // A one-entry array holding the back icon, applied to the back button below.
        final int[] backgroundimages = new int[List_Num+1];
        backgroundimages[List_Num] = R.drawable.ic_chevron_left_black_24dp; List_Num++;
        Back_Page.setBackgroundResource(backgroundimages[0]);
    }

    private void Post_Find_UserPWD() {
        String[] networkstr = new String[1];
        // The service method name is the last path segment; the task receives this single URL as
        // params[0].
        networkstr[0] = "http://" + IP_TCP_Str + "/WebService.asmx/Find_UserPWD";
        PostTask_Find_UserPWD task = new PostTask_Find_UserPWD();
        task.execute(networkstr);
    }
    private class PostTask_Find_UserPWD extends AsyncTask<String, Void, String> {
        // doInBackground方法执行结束之后在运行
        @Override
        protected void onPostExecute(String value) {
            // "Networkfalse" comes from doInBackground on a non-200 status or on any exception,
            // including a reply without the expected tags.
            if(value.equals("Networkfalse")){
                Toast.makeText(getApplicationContext(),"密码找回失败，检查网络",Toast.LENGTH_SHORT).show();
            }
            else {
                switch (value) {
                    case "High_frequency":
                        // Rate-limit replies and ordinary results both count toward the local
                        // limit; "nonexist" and "Email_Wrong" do not.
                        verifyflag_onlyone = verifyflag_onlyone + 1;
                        OpenAlertDialog_find_PWD("操作频率太高，请稍后再试。");
                        break;
                    case "nonexist":
                        OpenAlertDialog_find_PWD("该用户不存在，密码找回失败。");
                        break;
                    case "Email_Wrong":
                        OpenAlertDialog_find_PWD("您保存的邮箱不是有效邮箱地址，密码找回失败。");
                        break;
                    default:
                        // Any reply that is not a known status is shown to the user as the result
                        // text.
                        verifyflag_onlyone = verifyflag_onlyone + 1;
                        OpenAlertDialog_find_PWD(value);
                        break;
                }
            }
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
                conn.setConnectTimeout(8000);
                conn.setReadTimeout(8000);
                OutputStream out = conn.getOutputStream();
                StringBuffer sb = new StringBuffer();
                // The body carries only the URL-encoded user name read from the input field when
                // the button was pressed.
                sb.append("UserName="+URLEncoder.encode(UserName, "UTF-8"));
                out.write(sb.toString().getBytes());
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder builder = new StringBuilder();
                    String string = null;
                    while ((string = reader.readLine()) != null) {
                        builder.append(string);
                    }
                    String Result_Str = builder.toString();
                    // Keeps the text between the opening string tag and "</string>"; if either tag
                    // is missing, the exception is caught and reported as "Networkfalse".
                    Result_Str = DecodeXML(Result_Str,"tempuri.org/\">","</string>");
                    return  Result_Str;
                }
                else{
                    return "Networkfalse";
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
    }
    private void OpenAlertDialog_find_PWD(String message){
        // No dialog is built once the activity is finishing, since it would be attached to a
        // closing window.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(ForgetPWD.this);
        normalDialog.setTitle("密码找回结果：");
        normalDialog.setMessage(message);
        normalDialog.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog  normaldialog = normalDialog.create();
        normaldialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        normaldialog.show();
        // Back-key dismissal is disabled, so the dialog closes only through its button, which
        // finishes the activity.
        normaldialog.setCancelable(false);
        //设置按钮颜色
        normaldialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        normaldialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * Uses the first occurrence of each tag; substring throws if the end tag is missing or comes
     * before the start.
     */
    private  String DecodeXML(String source, String startTag, String endTag){
        int start_int = source.indexOf(startTag);
        int end_int = source.indexOf(endTag);
        String result_Str = source.substring(start_int + startTag.length(), end_int);
        return result_Str;
    }

    private  void setOn_ClickListener(){
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                finish();
            }
        });
        Find_PWD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                UserName = Register_UserName.getText().toString();
                // Names shorter than six characters are rejected locally, and no request is sent.
                if (UserName.length() < 6) {
                    Toast.makeText(getApplicationContext(),"请正确输入您的账号",Toast.LENGTH_SHORT).show();
                }
                else if(verifyflag_onlyone<2) {
                    Post_Find_UserPWD();
                }
                else{
                    //操作频率太高，请稍后再试。
                    OpenAlertDialog_find_PWD("操作频率太高，请稍后再试。");
                }
            }
        });
    }
}
