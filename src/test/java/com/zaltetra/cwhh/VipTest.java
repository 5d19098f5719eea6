/*
 * Runs with the PaidAlipay shadow so every order is paid, and checks that a year card bought from
 * a new account turns setting 10 into VIP. The test waits for setting 10 because the change is not
 * yet stored when buy returns.
 */
package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** With the tests' paid switch: the purchase makes the user VIP, and 我的VIP shows it. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class VipTest extends AppTest {
    @Test
    public void aPaidYearCardMakesTheUserVip() throws Exception {
        MyVIP vip = buy(registerAndLogIn(), R.id.YearCard_Selection);
        waitUntil(() -> setting(10).equals("VIP"));
        assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // As a string, the expiry sorts after the next year's number alone, so it falls in next
        // year or later; the page counts 365 or 366 days left.
        assertTrue(setting(11).compareTo(String.valueOf(java.time.Year.now().getValue() + 1)) > 0);
        assertEquals("VIP卡", ((TextView) vip.findViewById(R.id.VIP_Type)).getText().toString());
        assertEquals("VIP到期时间：" + setting(11), ((TextView) vip.findViewById(R.id.VIP_Duration)).getText().toString());
        assertTrue(((TextView) vip.findViewById(R.id.VIP_State)).getText().toString().matches("剩余天数：36[56]天"));
    }
}
