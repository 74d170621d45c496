/*
 * Sends WeChat Pay requests. init creates the shared WeChat API handle and registers the
 * manifest's app id, and pay uses that handle, so init must run first. pay fills a PayReq from
 * manifest ids, a generated order number, a random nonce and the time in seconds, and carries
 * payId in extData. It then signs the request and tells the Unity callback object OnPayFail with
 * the pay id only when WeChat refuses the request.
 */
package com.obvotor.gamecenter.wxpay;

import android.app.Activity;
import android.content.Context;

import com.obvotor.gamecenter.GaUtils;
import com.obvotor.gamecenter.alipay.OrderInfoUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * WeChat Pay: registers the app with WeChat, then hands it pay requests made and signed here.
 */
public class WxPayUtil {

    /**
     * Set only by init; pay throws NullPointerException while it is null.
     */
    private static IWXAPI api;

    public static void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(getId(context, "WX_APP_ID"));
    }

    public static void pay(Activity activity, int payId) {
        PayReq req = new PayReq();
        req.appId = getId(activity, "WX_APP_ID");
        req.partnerId = getId(activity, "WX_PARTNER_ID");
        req.prepayId = OrderInfoUtil.getOutTradeNo(GaUtils.getChannel(activity));
        req.packageValue = "Sign=WXPay";
        // A random UUID without its hyphens is 32 hex characters.
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        // Whole seconds, for example 12345 ms gives "12".
        req.timeStamp = "" + System.currentTimeMillis() / 1000;
        req.extData = "" + payId;
        // MD5 of the key-sorted pairs and the API key, in upper-case hex.
        String content = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=" + getId(activity, "WX_API_KEY");
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            // %032X left-pads the unsigned digest to 32 upper-case hex digits, so a digest that
            // starts with zero bytes keeps its length.
            req.sign = String.format("%032X", new BigInteger(1, md5));
        } catch (Exception e) {
            req.sign = "";
        }
        // WeChat did not take the request.
        if (!api.sendReq(req)) {
            UnityPlayer.UnitySendMessage(GaUtils.getUnityCallbackClassName(activity), "OnPayFail", "" + payId);
        }
    }

    private static String getId(Context context, String name) {
        return GaUtils.getMetaDataByName(context, name).replace("GA_ID_", "");
    }
}
