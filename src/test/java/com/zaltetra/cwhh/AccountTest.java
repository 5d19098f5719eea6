/*
 * Tests the account screens end to end against WebService. Each test drives MainActivity,
 * RegisterPage, LoginPage, ForgetPWD or MyInfo by typing into fields and tapping, then reads
 * toasts, alert dialogs and SetTable rows. The app's requests answer on background threads, so
 * every check that depends on a reply goes through waitUntil. The helpers reset Robolectric's
 * record of toasts or dialogs before a tap, so only the answer to that tap ends the wait. Row 3
 * holds the captcha session, and a screen is filled only after that row has changed, so captcha()
 * gives the code of the picture that screen shows.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, log in, find and change the password and e-mail, delete the account. */
public class AccountTest extends AppTest {
    /**
     * Four-digit year, then two-digit month, day, hour, minute and second, joined by dashes, a
     * space and colons. String.matches needs the whole of row 7 to fit this pattern, not just a
     * part of it.
     */
    static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";

    @Test
    public void aNewUserRegistersAndLogsIn() throws Exception {
        // The helper logs in on a phone. Rows 5 to 8 then hold the name, the password, a time
        // stamp and the logged-in flag, row 13 holds 1 (the pad login below stores 2) and row 14
        // holds the registration e-mail.
        MainActivity main = registerAndLogIn();
        assertFalse(main.isFinishing());
        assertEquals(USER, setting(5));
        assertEquals(PASSWORD, setting(6));
        assertTrue(setting(7).matches(TIME));
        assertEquals("true", setting(8));
        assertEquals("1", setting(13));
        assertEquals(EMAIL, setting(14));
    }

    @Test
    public void registerRefusesDifferingPasswordsAndAWrongCaptchaAndTheCaptchaRefreshes() throws Exception {
        MainActivity main = firstStart();
        page(main, 2);
        RegisterPage register = openWithCaptcha(main, R.id.User_Register);
        // The fields and values arrays run in parallel: only the second password differs, by a
        // trailing x, and the captcha is right, so the toast can only come from the password
        // check.
        int[] fields = {R.id.Register_UserName, R.id.Register_UserPWD1, R.id.Register_UserPWD2,
                R.id.Register_User_Email, R.id.Register_PictureYZM};
        String[] values = {USER, PASSWORD, PASSWORD + "x", EMAIL, captcha()};
        for (int i = 0; i < fields.length; i++) {
            type(register, fields[i], values[i]);
        }
        assertEquals("两次密码不一致", toastAfterClick(register, R.id.BT_Register));

        // The passwords now agree, and the typed code is the right one with a 9 appended, so only
        // the captcha check can refuse it.
        type(register, R.id.Register_UserPWD2, PASSWORD);
        type(register, R.id.Register_PictureYZM, captcha() + "9");
        assertEquals("注册失败：图片验证码输入错误", toastAfterClick(register, R.id.BT_Register));

        // Row 3 is read before the tap on the picture, so the wait ends only once a new captcha
        // session has replaced the one shown.
        String shown = setting(3);
        register.findViewById(R.id.PictureYZM).performClick();
        waitUntil(() -> !setting(3).equals(shown));
        assertTrue(captcha() != null);
        // The screen stays open, and row 5 still holds the value that logout also writes (see
        // MainPageTest), so neither refused try stored an account.
        assertFalse(register.isFinishing());
        assertEquals("cwhhsebl", setting(5));
    }

    @Test
    public void logInRefusesAWrongPasswordAnUnknownUserAndAWrongCaptchaThenLogsInOnAPad() throws Exception {
        // The service knows USER, but row 8 is false, so only the login below can set it.
        LoginPage login = loginPageAfterLogOut();

        // Each try changes one field of a good login (the password, the name, then the captcha),
        // so each toast shows that check alone.
        fillLogin(login, USER, "wrong999", captcha(), R.id.Phone_device);
        assertEquals("登录失败：密码错误", toastAfterClick(login, R.id.BT_Register));
        fillLogin(login, "nobody42", PASSWORD, captcha(), R.id.Phone_device);
        assertEquals("登录失败：不存在该用户", toastAfterClick(login, R.id.BT_Register));
        fillLogin(login, USER, PASSWORD, captcha() + "9", R.id.Phone_device);
        assertEquals("登录失败：图片验证码输入错误", toastAfterClick(login, R.id.BT_Register));
        // Three refusals leave the logged-in flag unset.
        assertEquals("false", setting(8));

        // The same good login, but choosing Pad_device, which is why row 13 ends as 2 rather than
        // the 1 a phone login stores.
        fillLogin(login, USER, PASSWORD, captcha(), R.id.Pad_device);
        login.findViewById(R.id.BT_Register).performClick();
        waitUntil(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
        assertEquals("true", setting(8));
        assertEquals("2", setting(13));
    }

    @Test
    public void findPasswordShowsTheServicesAnswerInADialog() throws Exception {
        LoginPage login = loginPageAfterLogOut();
        login.findViewById(R.id.Forget_PWD).performClick();
        ForgetPWD forget = next(login);

        // A name the service does not know gets a message instead of an address.
        type(forget, R.id.Register_UserName, "nobody42");
        assertEquals("该用户不存在，密码找回失败。", shadowOf(dialogAfterClick(forget, R.id.Find_PWD)).getMessage().toString());
        type(forget, R.id.Register_UserName, USER);
        ShadowAlertDialog found = shadowOf(dialogAfterClick(forget, R.id.Find_PWD));
        assertEquals("密码找回结果：", found.getTitle().toString());
        // For a known user the dialog carries the e-mail given at registration.
        assertTrue(found.getMessage().toString().contains(EMAIL));

        // An answer that comes after the user has left the screen shows no dialog on it.
        ShadowAlertDialog.reset();
        // Back is tapped before idle lets the main looper run, so the reply arrives after the
        // screen is finishing. The reset above means any dialog recorded could only come from this
        // tap.
        forget.findViewById(R.id.Find_PWD).performClick();
        forget.findViewById(R.id.Back_Page).performClick();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void myInfoChangesThePasswordThenTheEmail() throws Exception {
        MainActivity main = registerAndLogIn();
        page(main, 2);
        MyInfo pwd = openWithCaptcha(main, R.id.My_PWD);
        // MyInfo chooses its mode from the entry that opened it; My_PWD gives this title.
        assertEquals("修改密码", ((TextView) pwd.findViewById(R.id.Page_Title)).getText().toString());
        // The first field takes the current password and the second the new one, which contains &,
        // like PASSWORD, so it must survive form encoding.
        type(pwd, R.id.Register_UserPWD1, PASSWORD);
        type(pwd, R.id.Register_UserPWD2, "newpass&77");
        // A wrong code is answered with a toast, while success is answered with a dialog.
        type(pwd, R.id.Register_PictureYZM, captcha() + "9");
        assertEquals("图片验证码输入错误", toastAfterClick(pwd, R.id.Myinfo_Save));
        type(pwd, R.id.Register_PictureYZM, captcha());
        assertEquals("保存密码成功", shadowOf(dialogAfterClick(pwd, R.id.Myinfo_Save)).getTitle().toString());
        // Row 6 takes the new password once the change succeeds.
        assertEquals("newpass&77", setting(6));

        // The e-mail change sends the password of row 6: it succeeds only if the service took the new one.
        MyInfo email = openWithCaptcha(main, R.id.My_Email);
        // The e-mail screen shows the address held in row 14 since registration.
        assertEquals("该设备中之前的邮箱：" + EMAIL,
                ((TextView) email.findViewById(R.id.User_Email_Before)).getText().toString());
        type(email, R.id.Register_User_Email, "learner01@example.org");
        type(email, R.id.Register_PictureYZM, captcha());
        assertEquals("保存邮箱成功", shadowOf(dialogAfterClick(email, R.id.Myinfo_Save)).getTitle().toString());
        // The new address replaces row 14, and the change leaves the user logged in.
        assertEquals("learner01@example.org", setting(14));
        assertEquals("true", setting(8));
    }

    @Test
    public void deletingTheAccountLogsOutAndTheServiceForgetsTheUser() throws Exception {
        MainActivity main = registerAndLogIn();
        page(main, 2);
        AlertDialog confirm = dialogAfterClick(main, R.id.BT_User_cancellation);
        assertEquals("账号注销提醒：", shadowOf(confirm).getTitle().toString());
        // The reset clears older toasts, so the wait below ends only on the toast that answers the
        // deletion.
        ShadowToast.reset();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("成功注销用户", ShadowToast.getTextOfLatestToast());
        // Rows 5 and 6 fall back to the logged-out value, and the login and register block is
        // visible again.
        assertEquals("cwhhsebl", setting(5));
        assertEquals("cwhhsebl", setting(6));
        assertEquals("false", setting(8));
        assertEquals(View.VISIBLE, main.findViewById(R.id.User_Login_Register).getVisibility());

        // Logging in again with the old name and password is refused as an unknown user, which
        // shows the service dropped the account and not only the device.
        LoginPage login = openWithCaptcha(main, R.id.User_Login);
        fillLogin(login, USER, PASSWORD, captcha(), R.id.Phone_device);
        assertEquals("登录失败：不存在该用户", toastAfterClick(login, R.id.BT_Register));
    }

    /** A new user registers, logs in and logs out on the 我的 page, then taps 登录 there. */
    private static LoginPage loginPageAfterLogOut() throws Exception {
        MainActivity main = registerAndLogIn();
        page(main, 2);
        main.findViewById(R.id.BT_Logout).performClick();
        // openWithCaptcha returns only after the login screen's own captcha has arrived, so
        // callers can type captcha() at once.
        return openWithCaptcha(main, R.id.User_Login);
    }

    /** Taps an entry of MainActivity and returns the screen it opens once that screen's captcha has come. */
    private static <T extends Activity> T openWithCaptcha(MainActivity main, int entry) throws Exception {
        // Row 3 is read before the tap. A captcha that lands during next()'s idle still counts as
        // a change, which comparing afterwards would miss.
        String before = setting(3);
        main.findViewById(entry).performClick();
        T screen = next(main);
        waitUntil(() -> !setting(3).equals(before));
        return screen;
    }

    private static void fillLogin(LoginPage login, String user, String password, String code, int device) {
        type(login, R.id.Register_UserName, user);
        type(login, R.id.Register_UserPWD1, password);
        type(login, R.id.Register_PictureYZM, code);
        // The device choice is tapped after typing; on success it decides row 13 (phone 1, pad 2).
        login.findViewById(device).performClick();
    }

    /** Taps the view and returns the text of the toast that answers it. */
    private static String toastAfterClick(Activity activity, int id) {
        // Without the reset, a toast from an earlier step would end the wait at once and its text
        // would be returned.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view and returns the alert dialog that answers it. */
    private static AlertDialog dialogAfterClick(Activity activity, int id) {
        ShadowAlertDialog.reset();
        activity.findViewById(id).performClick();
        // The wait is for a dialog that is showing, not just recorded, and the reset above keeps
        // one from an earlier tap from counting.
        waitUntil(() -> showing(ShadowAlertDialog.getLatestAlertDialog()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
