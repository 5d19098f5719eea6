package com.zaltetra.cwhh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.function.BooleanSupplier;

import server.WebService;

/**
 * What the tests share: a fresh stand-in service, the app's start, a new user's way through the
 * account screens, its settings rows and waiting for its background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A name and a password with characters that a form body reserves, as users type them. */
    static final String USER = "learner+01";
    static final String PASSWORD = "secret&99";
    static final String EMAIL = "learner01@example.com";

    @Before
    public void startServiceAndDevice() {
        WebService.start();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @After
    public void stopService() {
        WebService.stop();
    }

    /** Starts the launcher activity as the host does; the first start copies the database. */
    static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** A new user's first start: the consent dialog is agreed to. */
    static MainActivity firstStart() {
        MainActivity main = startMain();
        ShadowDialog.getLatestDialog().findViewById(R.id.Dialog_OK).performClick();
        return main;
    }

    /** Builds and shows the activity that from started last, with the Intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Shows one of MainActivity's three pages (0 home, 1 long sentences, 2 我的). */
    static void page(MainActivity main, int index) {
        int[] items = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_notifications};
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(items[index]);
        idle();
    }

    /** Opens the entry (e.g. R.id.My_VIPs) of MainActivity's 我的 page; returns the screen it starts. */
    static <T extends Activity> T myPage(MainActivity main, int entry) throws Exception {
        page(main, 2);
        main.findViewById(entry).performClick();
        return next(main);
    }

    /** Selects the year's tab on the home page; returns the article list once the answer is in. */
    static ListView year(MainActivity main, int year) {
        ((TabLayout) main.findViewById(R.id.TabLayoutID2)).getTabAt(year - 1990).select();
        idle();
        return main.findViewById(R.id.ArticleList);
    }

    /** The view of the list's row at position, as its adapter makes it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** A new user registers and logs in on a phone through the app's screens; returns the new MainActivity. */
    static MainActivity registerAndLogIn() throws Exception {
        MainActivity main = firstStart();
        page(main, 2);
        main.findViewById(R.id.User_Register).performClick();
        RegisterPage register = next(main);
        waitUntil(() -> captcha() != null);
        type(register, R.id.Register_UserName, USER);
        type(register, R.id.Register_UserPWD1, PASSWORD);
        type(register, R.id.Register_UserPWD2, PASSWORD);
        type(register, R.id.Register_User_Email, EMAIL);
        type(register, R.id.Register_PictureYZM, captcha());
        register.findViewById(R.id.BT_Register).performClick();
        waitUntil(register::isFinishing);

        String registerCaptcha = setting(3);
        LoginPage login = next(register);
        waitUntil(() -> !setting(3).equals(registerCaptcha));
        type(login, R.id.Register_UserPWD1, PASSWORD);
        type(login, R.id.Register_PictureYZM, captcha());
        login.findViewById(R.id.Phone_device).performClick();
        login.findViewById(R.id.BT_Register).performClick();
        waitUntil(login::isFinishing);
        return next(login);
    }

    /**
     * Through 我的 → 我的VIP a logged-in user chooses a card (R.id.MonthCard_Selection or
     * YearCard_Selection) and taps 购买; returns the page once it shows the payment's result.
     */
    static MyVIP buy(MainActivity main, int card) throws Exception {
        MyVIP vip = myPage(main, R.id.My_VIPs);
        waitUntil(() -> ((TextView) vip.findViewById(R.id.MonthCard_Price)).getText().toString().startsWith("￥"));
        vip.findViewById(card).performClick();
        vip.findViewById(R.id.Buy_VIP).performClick();
        waitUntil(() -> showing(ShadowAlertDialog.getLatestAlertDialog()));
        return vip;
    }

    /** A new user registers, logs in and buys a year card; for test classes with the PaidAlipay shadow. */
    static MainActivity becomeVip() throws Exception {
        MainActivity main = registerAndLogIn();
        buy(main, R.id.YearCard_Selection);
        waitUntil(() -> setting(10).equals("VIP"));
        return main;
    }

    /** The code of the captcha picture the app fetched last (row 3 holds its session). */
    static String captcha() {
        return WebService.captchaCode(setting(3));
    }

    /** The text that the TextView id below view shows. */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The value of SetTable row id. */
    static String setting(int id) {
        return DataSupport.where("Id=?", String.valueOf(id)).find(SetTable.class).get(0).getWordsFlagList();
    }

    static boolean showing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the app's background threads have brought about condition. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
