// Stand-in for the Alipay SDK (billing): answers every order unpaid (6001), unless a test's own
// call makes it pay (9000).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean pays = false;

    public PayTask(Activity activity) {
    }

    public static void setPaysForTest(boolean paysForTest) {
        pays = paysForTest;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.i("PayTask", "payV2 " + orderInfo);
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", pays ? "9000" : "6001");
        result.put("result", "");
        return result;
    }
}
