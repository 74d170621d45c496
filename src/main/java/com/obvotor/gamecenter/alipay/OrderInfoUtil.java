package com.obvotor.gamecenter.alipay;

import android.text.TextUtils;
import android.util.Base64;

import com.obvotor.gamecenter.LogUtil;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * Builds and signs the order string that the Alipay SDK takes.
 */
public class OrderInfoUtil {

    /** The channel, the time to the second and a random number. */
    public static String getOutTradeNo(String channel) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        return channel + format.format(new Date()) + (100000 + new Random().nextInt(900000));
    }

    /** key=value pairs, values url-encoded, joined by &amp;. */
    public static String buildOrderParam(Map<String, String> map) {
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            pairs.add(entry.getKey() + "=" + encode(entry.getValue()));
        }
        return TextUtils.join("&", pairs);
    }

    /**
     * "sign=" and the url-encoded signature over the key-sorted, unencoded key=value pairs:
     * SHA256withRSA when rsa2, else SHA1withRSA, with a base64 PKCS#8 private key.
     */
    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        List<String> pairs = new ArrayList<String>();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(map).entrySet()) {
            pairs.add(entry.getKey() + "=" + entry.getValue());
        }
        try {
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(TextUtils.join("&", pairs).getBytes("UTF-8"));
            return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
        } catch (Exception e) {
            LogUtil.e("sign fail=" + e);
            return "sign=";
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
