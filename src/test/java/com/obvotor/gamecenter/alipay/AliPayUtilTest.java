/*
 * Checks the Alipay order that AliPayUtil sends for pay ids 0 to 3. The logged payV2 string is
 * parsed back, its fields and prices are compared, and its RSA2 signature is verified with the
 * public half of the app's private key. It also checks that OrderInfoUtil.getSign signs raw values
 * with SHA1. Unity must hear OnPayFail for PayTask's unpaid answer and OnPaySuccess once PayTask
 * is set to pay.
 */
package com.obvotor.gamecenter.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alipay.sdk.app.PayTask;
import com.obvotor.gamecenter.Host;
import com.obvotor.gamecenter.TestActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class AliPayUtilTest {

    @Test
    public void signedOrderForEachPayIdAndUnityHearsTheAnswer() throws Exception {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // Expected total_amount for each pay id, indexed by the pay id.
        String[] prices = {"30.00", "15.00", "50.00", "200.00"};
        for (int payId = 0; payId < 4; payId++) {
            AliPayUtil.pay(activity, payId);
            // Each call adds one Unity message, so once there are payId + 1 messages, the newest
            // belongs to this call.
            assertEquals("GameCenter.OnPayFail(" + payId + ")", Host.awaitUnity(payId + 1).get(payId));
            Map<String, String> params = new TreeMap<String, String>();
            // Values are url-encoded, so splitting on & is safe; splitting on = with limit 2 keeps
            // any = inside a value, and the decode restores the raw value.
            for (String pair : Host.logs("PayTask").get(payId).substring("payV2 ".length()).split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
            }
            assertTrue(params.get("timestamp").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
            JSONObject biz = new JSONObject(params.get("biz_content"));
            assertEquals(prices[payId], biz.getString("total_amount"));
            assertTrue(biz.getString("out_trade_no").startsWith("obvotor"));
            assertFalse(biz.getString("body").isEmpty() || biz.getString("subject").isEmpty());
            assertEquals("QUICK_MSECURITY_PAY 0", biz.getString("product_code") + " " + biz.getString("goods_type"));
            // sign is not part of the signed content, so it is removed before verifying.
            String sign = params.remove("sign");
            assertTrue(verify(params, sign, "SHA256withRSA", AliPayUtil.getPrivateSecret(activity)));
            // timestamp and biz_content differ from call to call, so only the fixed parameters are
            // compared.
            params.keySet().removeAll(Arrays.asList("timestamp", "biz_content"));
            assertEquals("{app_id=2016000000000001, charset=utf-8, format=JSON, method=alipay.trade.app.pay, "
                    + "notify_url=https://api.xx.com/receive_notify.htm, sign_type=RSA2, version=1.0}", params.toString());
        }
        // Reset in finally, so other tests keep getting the unpaid answer.
        PayTask.setPaysForTest(true);
        try {
            AliPayUtil.pay(activity, 1);
            // The four earlier calls left four messages, so this call's message is at index 4.
            assertEquals("GameCenter.OnPaySuccess(1)", Host.awaitUnity(5).get(4));
        } finally {
            PayTask.setPaysForTest(false);
        }
    }

    @Test
    public void rsaSignIsSha1OverSortedUnencodedPairs() throws Exception {
        String key = AliPayUtil.getPrivateSecret(Robolectric.setupActivity(TestActivity.class));
        Map<String, String> params = new TreeMap<String, String>();
        // A space, an & and JSON quotes show that the signature covers raw values, not encoded
        // ones.
        params.put("b", "2 & 3");
        params.put("a", "{\"x\":1}");
        // false selects SHA1withRSA; the part after "sign=" is url-encoded, hence the decode
        // below.
        String sign = OrderInfoUtil.getSign(params, key, false).substring("sign=".length());
        assertTrue(verify(params, URLDecoder.decode(sign, "UTF-8"), "SHA1withRSA", key));
    }

    /** Verifies with the private key's own public key. */
    private static boolean verify(Map<String, String> sorted, String sign, String algorithm, String privateKey)
            throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        RSAPrivateCrtKey key = (RSAPrivateCrtKey) factory.generatePrivate(
                new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance(algorithm);
        // Builds the public key from the private CRT key's modulus and public exponent.
        signature.initVerify(factory.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            content.append(content.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        signature.update(content.toString().getBytes("UTF-8"));
        return signature.verify(Base64.decode(sign, Base64.DEFAULT));
    }
}
