package com.zaltetra.cwhh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** J18 with the tests' paid switch: the purchase makes the user VIP. */
@Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay.sdk.app")
public class VipTest extends AppTest {
    @Test
    public void aPaidYearCardMakesTheUserVip() throws Exception {
        becomeVip();
        assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("VIP", setting(10));
        assertTrue(setting(11).compareTo(String.valueOf(java.time.Year.now().getValue() + 1)) > 0);
    }
}
