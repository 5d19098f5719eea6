/*
 * Checks the 我的VIP page against the running WebService when no order is ever paid. It covers a new
 * account's status and prices, an order that fails and leaves the user without VIP, and what the
 * page does when the service is down or no longer knows the account. Each test starts from
 * registerAndLogIn and reaches the page through open, which waits for the service's prices before
 * any assertion reads the page.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import server.WebService;

/** 我的VIP with the billing stand-in as shipped, which never pays. */
public class MyVipTest extends AppTest {
    @Test
    public void theStatusShowsANewUserWithoutVipAndThePrices() throws Exception {
        MyVIP vip = open(registerAndLogIn());
        assertEquals("非VIP卡", text(vip, R.id.VIP_Type));
        assertEquals("非VIP状态，请选择购买VIP卡", text(vip, R.id.VIP_BuyDate));
        assertEquals("剩余天数：0天", text(vip, R.id.VIP_State));
        assertEquals("￥12.00/月卡", text(vip, R.id.MonthCard_Price));
        assertEquals("￥98.00/年卡", text(vip, R.id.YearCard_Price));
        assertEquals("---", text(vip, R.id.Total_Price));
        assertEquals("非VIP", setting(10));
        assertEquals("VIP到期时间：" + setting(11), text(vip, R.id.VIP_Duration));
        // The expiry kept in setting 11 must parse in this pattern and be later than five minutes
        // ago for a user who never paid; the margin covers the time the test itself takes.
        LocalDateTime expiry = LocalDateTime.parse(setting(11), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        assertTrue(expiry.isAfter(LocalDateTime.now().minusMinutes(5)));
    }

    @Test
    public void anUnpaidOrderLeavesTheUserWithoutVipAndBuyingNeedsACard() throws Exception {
        MainActivity main = registerAndLogIn();
        MyVIP vip = buy(main, R.id.MonthCard_Selection);
        assertEquals("￥12.00/月卡", text(vip, R.id.Total_Price));
        // Picking the month card copies its price into the total; the unpaid order then shows the
        // failed-payment alert, and setting 10 stays 非VIP.
        assertEquals("支付失败，请重新下单！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("非VIP", setting(10));

        MyVIP again = open(main);
        assertEquals("非VIP卡", text(again, R.id.VIP_Type));
        assertEquals("非VIP", setting(10));
        // With no card selected, Buy_VIP does not start an order; it only shows this toast.
        again.findViewById(R.id.Buy_VIP).performClick();
        assertEquals("请选择购买月卡或者年卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStatusFailsWithoutTheServiceAndLogsOutAnAccountItNoLongerKnows() throws Exception {
        MainActivity main = registerAndLogIn();
        WebService.stop();
        myPage(main, R.id.My_VIPs);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // Setting 8 keeps "true" while the service is unreachable; it becomes "false" only once
        // the restarted service denies the account below.
        assertEquals("true", setting(8));

        WebService.start(); // a new service, which knows no user
        MyVIP vip = myPage(main, R.id.My_VIPs);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("用户不存在，请重新注册", shadowOf(dialog).getTitle().toString());
        assertEquals("false", setting(8));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(vip.isFinishing());
    }

    /** 我的 → 我的VIP, once the page shows the service's status. */
    private static MyVIP open(MainActivity main) throws Exception {
        MyVIP vip = myPage(main, R.id.My_VIPs);
        // Polling on the price text, rather than reading at once, lets callers see the page only
        // after the service's answer has filled it.
        waitUntil(() -> text(vip, R.id.MonthCard_Price).startsWith("￥"));
        return vip;
    }
}
