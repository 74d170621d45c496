// Stand-in for the WeChat open SDK (billing, no WeChat app here): keeps the registered app id and
// the last request, and takes no request unless a test's own call makes it.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXAPIFactory {

    private static boolean takesRequests = false;
    public static String registeredAppId;
    public static BaseReq lastReq;

    public static void setTakesRequestsForTest(boolean takes) {
        takesRequests = takes;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastReq = req;
                return takesRequests;
            }
        };
    }
}
