/*
 * Gathers the business fields of an Alipay app order into one JSON object, each setter storing its
 * value under Alipay's snake_case key. AliPayOrder.toMap turns this object into the biz_content
 * parameter.
 */
package com.obvotor.gamecenter.alipay.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The biz_content of an Alipay app order, kept as JSON under Alipay's names.
 */
public class AliPayBizContent {

    /**
     * Package-private so that AliPayOrder.toMap can read it; setting a key again keeps only the
     * last value.
     */
    final JSONObject json = new JSONObject();

    public void setBody(String body) {
        put("body", body);
    }

    public void setSubject(String subject) {
        put("subject", subject);
    }

    public void setOutTradeNo(String outTradeNo) {
        put("out_trade_no", outTradeNo);
    }

    public void setTotalAmount(String totalAmount) {
        put("total_amount", totalAmount);
    }

    public void setProductCode(String productCode) {
        put("product_code", productCode);
    }

    public void setGoodsType(String goodsType) {
        put("goods_type", goodsType);
    }

    /**
     * Rethrows the checked JSONException unchecked, so the setters need no throws clause.
     */
    private void put(String name, String value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
