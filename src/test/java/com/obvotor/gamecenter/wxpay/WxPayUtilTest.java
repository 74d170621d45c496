/*
 * Checks that WxPayUtil registers the manifest's WeChat app id and builds a request carrying the
 * pay id, app id and partner id. The request must be signed with MD5 over the sorted fields plus
 * the API key. Unity must hear OnPayFail only when WeChat refuses the request.
 */
package com.obvotor.gamecenter.wxpay;

import static org.junit.Assert.assertEquals;

import com.obvotor.gamecenter.Host;
import com.obvotor.gamecenter.TestActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WxPayUtilTest {

    @Test
    public void signedRequestCarriesPayIdAndOnlyRefusalFails() throws Exception {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // Registration happens while the activity starts, before any pay call.
        assertEquals("wx0123456789abcdef", WXAPIFactory.registeredAppId);
        WxPayUtil.pay(activity, 3);
        PayReq req = (PayReq) WXAPIFactory.lastReq;
        assertEquals("3 wx0123456789abcdef 1900000001", req.extData + " " + req.appId + " " + req.partnerId);
        // Recomputes the signature from the request's own fields and the manifest's API key.
        String content = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=0123456789abcdef0123456789abcdef";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
        assertEquals(String.format("%032X", new BigInteger(1, md5)), req.sign);
        assertEquals(Collections.singletonList("GameCenter.OnPayFail(3)"), Host.logs("Unity"));

        // When WeChat takes the request, pay id 1 adds no Unity message, so the log still holds
        // only the refusal for 3.
        WXAPIFactory.setTakesRequestsForTest(true);
        try {
            WxPayUtil.pay(activity, 1);
        } finally {
            WXAPIFactory.setTakesRequestsForTest(false);
        }
        assertEquals("1", ((PayReq) WXAPIFactory.lastReq).extData);
        assertEquals(Collections.singletonList("GameCenter.OnPayFail(3)"), Host.logs("Unity"));
    }
}
