/*
 * Shows the signed-in user's VIP membership, lets them pick a month or year card, and pays for it
 * through Alipay, all through one web-service endpoint. Each server call goes through VIPs_Query,
 * which sets the shared Paras code and starts an AsyncTask; the task form-POSTs UserName, UserPWD,
 * Paras and OrderNO and passes the unwrapped reply to onPostExecute. A reply whose first field is
 * "0" fills the status card and price labels, and one whose first field is "1" stores OrderNO and
 * starts the Alipay SDK on a worker thread. The SDK result comes back through mHandler on the main
 * thread, where status "9000" triggers a follow-up query with Paras "3" for that OrderNO.
 */
package com.zaltetra.cwhh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.zaltetra.cwhh.util.AuthResult;
import com.zaltetra.cwhh.util.PayResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Screen state lives in instance fields that the click listeners, the background task and the
 * payment handler all read and write. So the values of Paras and OrderNO at the moment a request
 * runs decide what it asks for.
 */
public class MyVIP extends Activity {
    private ImageView Back_Page;
    private LinearLayout User_VIP_Card,User_VIP_Type_BackGroud;
    private TextView VIP_Type,VIP_Duration,VIP_State;
    private LinearLayout Buy_VIP;

    private TextView VIP_BuyDate,Total_Price,MonthCard_Price,YearCard_Price;
    private LinearLayout MonthCard_Selection,YearCard_Selection;
    /**
     * 一些全局变量
     */
    String IP_TCP_Str = "www.vip-service.example:789";
    /**
     * Both are replaced from the launching Intent. If either extra is missing the field becomes
     * null, URLEncoder.encode then throws in the background task, and the user only sees the
     * network-failure toast.
     */
    String UserName = "",UserPWD = "";
    /**
     * Paras is the request code sent to the server: "0" view status, "1" buy month card, "2" buy
     * year card, "3" recheck an Alipay order. The card selectors also leave "1" or "2" here for
     * the buy button. OrderNO is set only from a "1" reply and is sent with every request.
     */
    String Paras = "0",OrderNO = "",YearVIP_Price = "";

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //布局延伸到透明状态栏下
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // The order matters. Views must be bound before anything touches them, and credentials
        // must be read before the first query encodes them on a worker thread.
        setContentView(R.layout.my_vip);
        FindID();
        testClickPartView();
        // Asks for the current status with Paras "0"; the reply fills the card and both price
        // labels.
        VIPs_Query(0);
        setOn_ClickListener();

    }

    private void testClickPartView(){
        //获取启动本页的Intent
        Intent intent = getIntent();
        //从Intent中取出存入的字符串信息
        UserName = intent.getStringExtra("UserName");
        UserPWD = intent.getStringExtra("UserPWD");
    }

    private void setOn_ClickListener(){
        //测试VIP卡，点击事件无效，可忽略
        User_VIP_Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        //点击购买VIP，启动支付宝支付
        Buy_VIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paras is "1" or "2" here only after a card was tapped. On start it is "0" and
                // after a payment recheck it is "3", so in those cases the user must pick a card
                // again.
                if(Paras.equals("1")){
                    VIPs_Query(1);//购买月卡
                }
                else if(Paras.equals("2")){
                    VIPs_Query(2);//购买年卡
                }
                else{
                    Toast.makeText(getApplicationContext(),"请选择购买月卡或者年卡", Toast.LENGTH_SHORT).show();
                }

            }
        });
        //点击选择月卡
        MonthCard_Selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthCard_Selection.setBackgroundResource(R.drawable.linearlayout_boder_focused);
                MonthCard_Price.setTextColor(Color.parseColor("#1778FF"));
                YearCard_Price.setTextColor(Color.BLACK);
                YearCard_Selection.setBackgroundResource(R.drawable.linearlayout_boder);
                // The total copies the chosen card's label text, for example "￥30/月卡" once a "0"
                // reply has set the month price to 30.
                Total_Price.setText(MonthCard_Price.getText());//总价格=月卡价格
                Paras = "1";

            }
        });
        //点击选择年卡
        YearCard_Selection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MonthCard_Selection.setBackgroundResource(R.drawable.linearlayout_boder);
                MonthCard_Price.setTextColor(Color.BLACK);
                YearCard_Selection.setBackgroundResource(R.drawable.linearlayout_boder_focused);
                YearCard_Price.setTextColor(Color.parseColor("#1778FF"));
                Total_Price.setText(YearCard_Price.getText());//总价格=年卡价格
                Paras = "2";
            }
        });
        //点击返回上一页
        Back_Page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs the SDK's payV2 on a new thread because that call blocks until the payment UI finishes.
     * It then posts the result map to mHandler under SDK_PAY_FLAG so the result is handled on the
     * main thread.
     */
    private void AliPay(final String orderInfo) {
        /**
         * 调用支付宝快捷支付，安全支付
         * @param orderInfo
         */
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyVIP.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The Handler is built with no explicit Looper while the activity is constructed on the main
     * thread, so handleMessage runs there and may open dialogs.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // Status "9000" calls VIPs_Query(3), which re-posts with the stored OrderNO so
                    // the card refreshes from the server's view of the order. Any other status
                    // only shows the failure dialog and leaves OrderNO as it was.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        VIPs_Query(3);
                        OpenAlertDialog("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        OpenAlertDialog("支付失败，请重新下单！");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // The authorization branch decodes the result but takes no action in either
                    // outcome.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，当前不做处理
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows a one-button dialog that only closes itself; it is used for payment outcomes.
     */
    private void OpenAlertDialog(String Messgae){
        /**
         * 格式化打开一个Alert对话框，带关闭按钮
         * @param Messgae
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(MyVIP.this);
        builder.setTitle(Messgae);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog.show();
        dialog.setCancelable(false);//点背景无反应，点击返回无反应！必须点确定
        // Dialog buttons are only available after show(), which is why their colours are set after
        // it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * Binds every view field from the my_vip layout; the listeners and reply handlers rely on
     * these being non-null.
     */
    private void FindID(){
    Back_Page = (ImageView) findViewById(R.id.Back_Page);
    User_VIP_Card = (LinearLayout) findViewById(R.id.User_VIP_Card);
    User_VIP_Type_BackGroud = (LinearLayout) findViewById(R.id.User_VIP_Type_BackGroud);
    VIP_Type = (TextView) findViewById(R.id.VIP_Type);
    VIP_Duration = (TextView) findViewById(R.id.VIP_Duration);
    VIP_State = (TextView) findViewById(R.id.VIP_State);

    Buy_VIP = (LinearLayout) findViewById(R.id.Buy_VIP);
    VIP_BuyDate = (TextView) findViewById(R.id.VIP_BuyDate);
    MonthCard_Selection = (LinearLayout) findViewById(R.id.MonthCard_Selection);
    YearCard_Selection = (LinearLayout) findViewById(R.id.YearCard_Selection);
    Total_Price = (TextView) findViewById(R.id.Total_Price);
    MonthCard_Price = (TextView) findViewById(R.id.MonthCard_Price);
    YearCard_Price = (TextView) findViewById(R.id.YearCard_Price);

    Back_Page.setBackgroundResource(R.drawable.ic_chevron_left_black_24dp);

    }

    /**
     * Each call starts a new task, which sends the Paras and OrderNO values current when its
     * doInBackground runs, not when this method is called.
     */
    private void Post_VIPs_Query(){
        String[] params = {"http://"+IP_TCP_Str+"/WebService.asmx/VIPs_Query_V2"};
        Post_VIPs_QueryfromServer task = new Post_VIPs_QueryfromServer();
        task.execute(params);
    }

    /**
     * Performs one POST off the main thread and returns either the text inside the response's
     * string element or the marker "Networkfalse". onPostExecute then branches on that text on the
     * main thread.
     */
    private class Post_VIPs_QueryfromServer extends AsyncTask<String, Void, String> {
        /**
         * 查询VIP信息或提交支付相关请求
         */
        @Override
        protected void onPreExecute() {

        }
        @Override
        protected String doInBackground(String... params) {

            String path = params[0];
            HttpURLConnection conn = null;
            try {
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                //   4. 针对"POST"请求方式，设置请求参数
                conn.setRequestMethod("POST");
                // setDoOutput is what allows getOutputStream to carry a request body.
                conn.setDoOutput(true);
                //    5. 设置连接网络超时为8秒
                conn.setConnectTimeout(8000);
                //    6. 设置读取超时为8秒
                conn.setReadTimeout(8000);
                // 获取能向服务器写内容的输出流
                OutputStream os = conn.getOutputStream();
                // 获取要与请求一起发送的参数
                StringBuffer temp = new StringBuffer();
                // The body is form-encoded. Only the credentials pass through URLEncoder, while
                // Paras and OrderNO are appended as they are, e.g.
                // "UserName=a%40b&UserPWD=x&Paras=0&OrderNO=".
                temp.append("UserName").append("=").append(URLEncoder.encode(UserName, "UTF-8"))
                        .append("&").append("UserPWD").append("=").append(URLEncoder.encode(UserPWD, "UTF-8"))
                        .append("&").append("Paras").append("=").append(Paras)
                        .append("&").append("OrderNO").append("=").append(OrderNO);
                byte[] bypes = temp.toString().getBytes();
                // 将数据传递给sever
                os.write(bypes);

                //7. 通过getInputStream方法获得请求得到的输入流
                if(conn.getResponseCode()==200) {
                    // Only HTTP 200 is read. Every other status, and any exception, including a
                    // failed parse, becomes "Networkfalse".
                    InputStream is = conn.getInputStream();
                    BufferedReader rd = new BufferedReader(new InputStreamReader(is));
                    StringBuilder abc = new StringBuilder();
                    String line;
                    while ((line = rd.readLine()) != null) {
                        abc.append(line);
                    }

                    String Messgae = abc.toString();
                    // The payload starts right after the 14-character marker tempuri.org/"> and
                    // ends at "</string>". If the marker is missing, indexOf gives -1 and Index
                    // becomes 13. If "</string>" is missing, substring throws and the catch
                    // returns "Networkfalse".
                    int Index = Messgae.indexOf("tempuri.org/\">")+"tempuri.org/\">".length();
                    int Index_End = Messgae.indexOf("</string>");
                    String result = Messgae.substring(Index, Index_End);
                    return result;
                }
                else {
                    return "Networkfalse";
                }
            } catch(Exception e){
                e.printStackTrace();
                return "Networkfalse";
            } finally {
                // Runs on every path, including the early returns above.
                if (conn != null) conn.disconnect();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            // doInBackground never returns null, so this switch on the string always has a value
            // to compare.
            switch (result){
                case "nonexist":
                    OpenAlertDialog_Login_2("用户不存在，请重新注册");
                    // Credential failures write "false" into the row with Id 8; the dialog's close
                    // button then finishes the activity.
                    SaveDataToSettable("false",8);//发现用户不存在
                    break;
                case "wrong_UserPWD":
                    OpenAlertDialog_Login_2("密码错误，请重新登陆");
                    SaveDataToSettable("false",8);//发现密码错误
                    break;
                case "Networkfalse":
                    //登陆异常 无网络
                    Toast.makeText(getApplicationContext(),"网络连接失败",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    // Any other text is treated as a VIP payload.
                    DecodeReturn(result);
                    break;
            }
        }

    }

    /**
     * Like OpenAlertDialog, but its button finishes the activity, so dismissing a login error
     * leaves this screen.
     */
    private void OpenAlertDialog_Login_2(String Messgae){
        /**
         * 格式化打开一个Alert对话框
         * @param Messgae
         */
        AlertDialog.Builder builder = new AlertDialog.Builder(MyVIP.this);
        builder.setTitle(Messgae);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialogstyle);
        dialog.show();
        dialog.setCancelable(false);//点背景无反应，点击返回无反应！必须点关闭
        //更改Dialog中button的字体颜色
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));
    }

    /**
     * Creates a SetTable holding NewData as its words-flag value and calls updateAll with the
     * condition Id = ID, so rows with that id receive the new value.
     */
    private void SaveDataToSettable(String NewData,int ID){
        SetTable st = new SetTable();
        st.setWordsFlagList(NewData);
        st.updateAll("Id=?", String.valueOf(ID));
    }

    /**
     * Turns XML entity escapes back into characters. Because "&amp;" is replaced after "&lt;" and
     * "&gt;", the input "&amp;lt;" ends as "&lt;", not "<".
     */
    private String TransferChar(String StrS){
        StrS = StrS.replace("&lt;","<");
        StrS = StrS.replace("&gt;",">");
        StrS = StrS.replace("&amp;","&");
        StrS = StrS.replace("&apos;","'");
        StrS = StrS.replace("&quot;","\"");
        return StrS;
    }

    /**
     * Maps a user action to a request code: 0 view, 1 month, 2 year, 3 recheck after payment. Any
     * other value does nothing.
     */
    private void VIPs_Query(int type){
        /**
         * 根据用户动作引发VIP查询，如支付、支付回查、查看页面
         * @param type
         */

        switch (type){
            case 0:
                Paras = "0";
                Post_VIPs_Query();//点击查看
                break;
            case 1:
                Paras = "1";
                Post_VIPs_Query();//购买月卡
                break;
            case 2:
                Paras = "2";
                Post_VIPs_Query();//购买年卡
                break;
            case 3:
                Paras = "3";//支付宝回查

                // Paras becomes "3" even when no order exists, but the request is sent only once a
                // "1" reply has set OrderNO.
                if(!OrderNO.equals(""))Post_VIPs_Query();
                break;
            default:break;
        }

    }

    /**
     * The payload's fields are separated by the escaped text "&lt; &gt;". For "0&lt; &gt;VIP&lt;
     * &gt;E&lt; &gt;30&lt; &gt;300" the fields are "0", "VIP", "E", "30" and "300": type VIP,
     * expiry E, month price 30, year price 300. A "1" payload carries the escaped order string in
     * field 1 and the order number in field 2.
     */
    private void DecodeReturn(String str){
        /**
         * 解码从服务器返回的VIP状态及支付参数
         * @param str
         *0 VIP VIP到期日",月卡售价，年卡售价
         *1 VIP Orderstr",OrderNO
         *0 非VIP 到期日,月卡售价，年卡售价
         */
        String Str_TEMP = str;

        // Without the separator the reply is not a recognised payload, and only a toast is shown.
        if(str.indexOf("&lt; &gt;")!=-1){
            String[] HerosInforTables = Str_TEMP.split("&lt; &gt;");
            switch (HerosInforTables[0]){
                case "0":
                    if(HerosInforTables[1].equals("VIP")){//当前用户是VIP
                        VIP_BuyDate.setText("快去学习吧");
                        VIP_Type.setText(HerosInforTables[1]+"卡");
                        VIP_Duration.setText("VIP到期时间："+HerosInforTables[2]);
                        try{
                            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
                            Date DEnd=sdf.parse(HerosInforTables[2]);
                            Date DStart=new Date();
                            // Each timestamp is divided by 86,400,000 to get whole days since the
                            // epoch in UTC, and the two day counts are subtracted. For example,
                            // end 259,200,000 ms (day 3) and now 86,400,001 ms (day 1) give 2, and
                            // Math.abs keeps the count positive either way. If parsing fails, the
                            // catch leaves VIP_State unchanged, but the fields are still stored
                            // below.
                            long Days = Math.abs((DEnd.getTime() / (1000 * 60 * 60 * 24))- (DStart.getTime() / (1000 * 60 * 60 * 24)));
                            VIP_State.setText("剩余天数："+String.valueOf(Days)+"天");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        User_VIP_Type_BackGroud.setBackgroundColor(Color.BLACK);
                        // Rows 10 and 11 receive the type and expiry text for both VIP and non-VIP
                        // replies.
                        SaveDataToSettable(HerosInforTables[1],10);//储存到数据库
                        SaveDataToSettable(HerosInforTables[2],11);//储存到数据库
                    }
                    else{//当前用户最近一次VIP信息
                        VIP_BuyDate.setText("非VIP状态，请选择购买VIP卡");
                        VIP_Type.setText(HerosInforTables[1]+"卡");
                        VIP_Duration.setText("VIP到期时间："+HerosInforTables[2]);
                        VIP_State.setText("剩余天数："+"0"+"天");
                        User_VIP_Type_BackGroud.setBackgroundColor(Color.GRAY);
                        SaveDataToSettable(HerosInforTables[1],10);//储存到数据库
                        SaveDataToSettable(HerosInforTables[2],11);//储存到数据库
                    }
                    MonthCard_Price.setText("￥"+HerosInforTables[3]+"/月卡");
                    YearCard_Price.setText("￥"+HerosInforTables[4]+"/年卡");
                    // A status reply clears the total and the price-text highlight set by the card
                    // selectors.
                    Total_Price.setText("---");
                    MonthCard_Price.setTextColor(Color.BLACK);
                    YearCard_Price.setTextColor(Color.BLACK);
                    break;
                case "1":
                    // OrderNO is stored before payment starts so that the "9000" handler's recheck
                    // can send it.
                    OrderNO = HerosInforTables[2];
                    // The order string arrives entity-escaped inside the XML reply, so it is
                    // unescaped before it reaches the SDK.
                    AliPay(TransferChar(HerosInforTables[1]));//启动支付宝支付！控制回查
                    break;
                default:break;
            }
        }
        else{
            Toast.makeText(getApplicationContext(),"代码错误，请联系客服",Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Returns the text between the first Start_Index and the first End_Index in Message. For
     * "<a>x</a>" with "<a>" and "</a>" it returns "x". A missing start marker or end marker
     * behaves as in doInBackground's extraction.
     */
    private String DecodeXML(String Message,String Start_Index,String End_Index){
        int Index = Message.indexOf(Start_Index)+(Start_Index).length();
        int Index_End = Message.indexOf(End_Index);
        String result = Message.substring(Index, Index_End);
        return  result;
    }
}
