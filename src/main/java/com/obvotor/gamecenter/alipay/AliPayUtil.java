/*
 * Starts an Alipay app payment for one of four in-game products and reports the outcome to Unity.
 * pay runs the SDK call on a new thread and gets its order string from getOrderInfo. getOrderInfo
 * fills a business-content bean and an order bean, then flattens the order into a map. It builds
 * the query string with OrderInfoUtil and appends a signature made with the private key read from
 * manifest metadata. Unity receives OnPaySuccess or OnPayFail with the payId as the message text,
 * so the caller learns which product the result belongs to.
 */
package com.obvotor.gamecenter.alipay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.obvotor.gamecenter.GaUtils;
import com.obvotor.gamecenter.LogUtil;
import com.obvotor.gamecenter.alipay.bean.AliPayBizContent;
import com.obvotor.gamecenter.alipay.bean.AliPayOrder;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class AliPayUtil {

    public static void pay(final Activity mActivity,int payId) {
        // payV2 returns the result map synchronously, so the whole exchange runs on this worker
        // thread rather than the calling one.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(AliPayUtil.getOrderInfo(mActivity,payId), true);
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    LogUtil.i("支付成功");
                    // UnityCallback
                    UnityPlayer.UnitySendMessage(GaUtils.getUnityCallbackClassName(mActivity), "OnPaySuccess", "" + payId);
                } else {
                    LogUtil.i("支付失败=" + resultStatus + "--" + resultInfo);
                    // UnityCallback
                    UnityPlayer.UnitySendMessage(GaUtils.getUnityCallbackClassName(mActivity), "OnPayFail", "" + payId);
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     */
    private static String getOrderInfo(Context context, int payId) {
        // RSA2 signing is chosen only when the stripped metadata equals "2", for example "GA_ID_2"
        // becomes "2". Any other value selects plain RSA, both in the sign-type field and in the
        // signing call.
        boolean rsa2 = (getPrivateSecretNum(context).equals("2"));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timeStamp = sdf.format(new Date());

        AliPayBizContent aliPayBizContentBean = new AliPayBizContent();
        String productDesc = null;
        String productName = null;
        String productPrice = null;
        // For a payId matching none of the four constants, body, subject and amount all stay null.
        if (payId == GaUtils.PAY_ID_0) {
            productDesc = "扩展20格仓库";
            productName = "扩展仓库";
            productPrice = "30.00";
        } else if (payId == GaUtils.PAY_ID_1) {
            productDesc = "获得300红玉";
            productName = "300红玉";
            productPrice = "15.00";
        } else if (payId == GaUtils.PAY_ID_2) {
            productDesc = "获得1100红玉";
            productName = "1100红玉";
            productPrice = "50.00";
        } else if (payId == GaUtils.PAY_ID_3) {
            productDesc = "获得6000红玉";
            productName = "6000红玉";
            productPrice = "200.00";
        }
        aliPayBizContentBean.setBody(productDesc);
        aliPayBizContentBean.setSubject(productName);
        // The merchant order number is generated from the app's channel value.
        aliPayBizContentBean.setOutTradeNo(OrderInfoUtil.getOutTradeNo(GaUtils.getChannel(context)));
        aliPayBizContentBean.setTotalAmount(productPrice);
        aliPayBizContentBean.setProductCode("QUICK_MSECURITY_PAY");
        aliPayBizContentBean.setGoodsType("0");


        AliPayOrder aliPayOrderBean = new AliPayOrder();
        aliPayOrderBean.setAppId(getAppId(context));
        aliPayOrderBean.setMethod("alipay.trade.app.pay");
        aliPayOrderBean.setFormat("JSON");
        aliPayOrderBean.setCharset("utf-8");
        aliPayOrderBean.setSignType(rsa2 ? "RSA2" : "RSA");
        aliPayOrderBean.setTimestamp(timeStamp);
        aliPayOrderBean.setVersion("1.0");
        aliPayOrderBean.setNotifyUrl("https://api.xx.com/receive_notify.htm");
        aliPayOrderBean.setBizContent(aliPayBizContentBean);

        //获取 订单信息
        Map<String,String> params=AliPayOrder.toMap(aliPayOrderBean);
        //构造订单参数
        String orderParam=OrderInfoUtil.buildOrderParam(params);
        //签名
        String sign=OrderInfoUtil.getSign(params,getPrivateSecret(context),rsa2);
        //重构 orderInfo;
        String orderInfo=orderParam+"&"+sign;
        LogUtil.i("orderInfo=" + orderInfo);
        return orderInfo;
    }

    /**
     * Each metadata getter removes the "GA_ID_" text from the stored value before returning it.
     */
    public static String getAppId(Context context) {
        return GaUtils.getMetaDataByName(context, "ALI_APP_ID")
                .replace("GA_ID_", "");
    }

    public static String getPartnerId(Context context) {
        return GaUtils.getMetaDataByName(context, "ALI_PARTNER_ID")
                .replace("GA_ID_", "");
    }

    public static String getPrivateSecret(Context context) {
        return GaUtils.getMetaDataByName(context, "ALI_PRIVATE_SECRET")
                .replace("GA_ID_", "");
    }

    public static String getPrivateSecretNum(Context context) {
        return GaUtils.getMetaDataByName(context, "ALI_PRIVATE_SECRET_NUM")
                .replace("GA_ID_", "");
    }
}
