package com.zaltetra.cwhh;

import com.alipay.sdk.app.PayTask;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The tests' switch to a paid Alipay, and the only way to VIP: a test class that names this shadow
 * (with instrumentedPackages "com.alipay.sdk.app") has every order paid. Like Alipay for a paid order,
 * it tells the service at the order's notify_url that out_trade_no is paid and answers 9000.
 */
@Implements(PayTask.class)
public class PaidAlipay {
    @Implementation
    protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) throws Exception {
        Map<String, String> order = new HashMap<>();
        for (String pair : orderInfo.split("&")) {
            int eq = pair.indexOf('=');
            order.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        HttpURLConnection notify = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
        notify.setRequestMethod("POST");
        notify.setDoOutput(true);
        try (OutputStream out = notify.getOutputStream()) {
            out.write(("out_trade_no=" + order.get("out_trade_no")).getBytes());
        }
        if (notify.getResponseCode() != 200) {
            throw new IllegalStateException("the service refused the notify");
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "9000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
