/*
 * Tests MainActivity's 我的 page, its logout, the session check it makes at start and its bottom
 * navigation. Most tests build their state through AppTest's helpers, then read visibilities,
 * texts, started intents and SetTable rows. Two tests first change the account on WebService
 * through otherPhone, a second client that speaks HTTP itself. They then start MainActivity again
 * so its start check meets that change. ShadowDialog.reset before that start makes getLatestDialog
 * return only a dialog the start showed.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import server.WebService;

/** MainActivity's 我的 page, log out, the session check at start, the bottom navigation. */
public class MainPageTest extends AppTest {
    @Test
    public void myPageOffersLoginToANewUserAndOnlyTheEntriesThatNeedNoLogin() {
        MainActivity main = firstStart();
        page(main, 2);
        assertLoggedOut(main);
        // Without a login these entries only toast 请先登录 and start no screen, as the null next
        // intent confirms.
        main.findViewById(R.id.My_PWD).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        main.findViewById(R.id.Data_Backup).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // About_US needs no login; it starts DataBackup with flagview 22, the page number
        // DataBackupTest checks for 关于我们.
        main.findViewById(R.id.About_US).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(DataBackup.class.getName(), about.getComponent().getClassName());
        assertEquals("22", about.getStringExtra("flagview"));
    }

    @Test
    public void myPageShowsTheLoggedInUserAndLogOutOffersLoginAgain() throws Exception {
        MainActivity main = registerAndLogIn();
        page(main, 2);
        assertEquals(View.GONE, main.findViewById(R.id.User_Login_Register).getVisibility());
        assertEquals("用户：" + USER, text(main, R.id.User_Name));
        assertEquals("VIP类型：非VIP卡", text(main, R.id.User_VIP_Type));
        // The expiry text is built from row 11, so the check does not depend on today's date.
        assertEquals("VIP到期时间：" + setting(11), text(main, R.id.User_VIP_Expiration_Time));
        // My_Email starts MyInfo with Info_string set to Email_String, the extra from which that
        // screen takes its mode.
        main.findViewById(R.id.My_Email).performClick();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(MyInfo.class.getName(), email.getComponent().getClassName());
        assertEquals("Email_String", email.getStringExtra("Info_string"));

        // The rows are checked right after the tap, with no waitUntil, so logout must finish on
        // the main thread.
        main.findViewById(R.id.BT_Logout).performClick();
        assertEquals("cwhhsebl", setting(5));
        assertEquals("cwhhsebl", setting(6));
        assertEquals("false", setting(8));
        assertLoggedOut(main);
    }

    @Test
    public void theStartCheckRefreshesTheVipRowsAndALoginOnAnotherPhoneLogsOut() throws Exception {
        registerAndLogIn();
        // The start after the login asked the service: a new user is not VIP, his expiry is his registration.
        assertEquals("非VIP", setting(10));
        // LocalDate.toString gives yyyy-MM-dd, the same form that row 11 starts with.
        assertTrue(setting(11).startsWith(LocalDate.now().toString()));

        // The other phone's login succeeds when the payload is true, and the next start then has a
        // newer login to detect.
        assertEquals("true", otherPhone("VerifyPictureYZM_3", "&Multi_Device=1&Phone_Type=Other-Phone&Phone_ID=99"));
        ShadowDialog.reset();
        // The dialog names the other device's type, and the flag is cleared before the user
        // confirms. The positive button then leads to LoginPage.
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showing(dialog));
        assertEquals("账号异常", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertTrue(text(dialog, android.R.id.message).contains("被设备Other-Phone登录过"));
        assertEquals("false", setting(8));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(next(main) instanceof LoginPage);
    }

    @Test
    public void aPasswordChangedElsewhereLogsOutAtTheNextStart() throws Exception {
        registerAndLogIn();
        // The password is changed on the service only, so the device still holds the old one in
        // row 6 for its start check.
        assertTrue(otherPhone("Change_PWD_Email", "&Para_Type=PWD_String&Para_Value=newpass77").endsWith("success"));
        ShadowDialog.reset();
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(showing(dialog));
        assertEquals("密码错误，请重新登陆", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("false", setting(8));
    }

    @Test
    public void bottomNavigationSwitchesTheThreePages() {
        MainActivity main = firstStart();
        // The container views for pages 0, 1 and 2. Showing them in the order 2, 1, 0 makes each
        // page follow a different one, and every round checks that one page is visible and the
        // other two are gone.
        int[] pages = {R.id.lin_lay_fragment, R.id.play_words, R.id.my_data};
        for (int shown : new int[] {2, 1, 0}) {
            page(main, shown);
            for (int i = 0; i < pages.length; i++) {
                assertEquals(i == shown ? View.VISIBLE : View.GONE, main.findViewById(pages[i]).getVisibility());
            }
        }
    }

    private static void assertLoggedOut(MainActivity main) {
        assertEquals(View.VISIBLE, main.findViewById(R.id.User_Login_Register).getVisibility());
        assertEquals("登录", text(main, R.id.User_Login));
        assertEquals("注册", text(main, R.id.User_Register));
        assertEquals(View.GONE, main.findViewById(R.id.User_Info).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.BT_Logout).getVisibility());
    }

    /**
     * AppTest's text helpers take a View or an Activity; dialog titles and messages need this
     * form.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The user's other phone, a client of its own: it reads a captcha from the service and sends the
     * method with the captcha, the user's name and password and the rest of the form; returns the payload.
     */
    private static String otherPhone(String method, String form) throws IOException {
        // The GVM payload ends with the captcha session after its last '-'. WebService.captchaCode
        // turns that session into the code to send back.
        String picture = post("GVM", "");
        String session = picture.substring(picture.lastIndexOf('-') + 1);
        // The name and password are URL-encoded because their + and & would otherwise read as a
        // space and a field separator in the form body.
        return post(method, "TempSessionId=" + session + "&PictureYZMfromUser=" + WebService.captchaCode(session)
                + "&UserName=" + URLEncoder.encode(USER, StandardCharsets.UTF_8)
                + "&UserPWD=" + URLEncoder.encode(PASSWORD, StandardCharsets.UTF_8) + form);
    }

    private static String post(String method, String body) throws IOException {
        URL url = new URL("http://www.app-server.example:789/WebService.asmx/" + method);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The body is written and its stream closed before the reply is read, as HttpURLConnection
        // sends the request then.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply wraps the payload in an XML string element; the payload is the text between
        // the end of the opening tag and </string>.
        String start = "tempuri.org/\">";
        return reply.substring(reply.indexOf(start) + start.length(), reply.indexOf("</string>"));
    }
}
