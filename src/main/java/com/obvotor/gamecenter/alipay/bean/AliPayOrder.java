/*
 * Collects the public parameters of an Alipay app order in a key-sorted map. The setters only
 * record values and check nothing. toMap merges the parameters with the business content's JSON
 * under biz_content.
 */
package com.obvotor.gamecenter.alipay.bean;

import java.util.Map;
import java.util.TreeMap;

/**
 * The public parameters of an Alipay app order, under Alipay's names.
 */
public class AliPayOrder {

    /**
     * TreeMap keeps the keys in ascending order, and setting a key again overwrites its earlier
     * value.
     */
    private final Map<String, String> params = new TreeMap<String, String>();
    private AliPayBizContent bizContent;

    public void setAppId(String appId) {
        params.put("app_id", appId);
    }

    public void setMethod(String method) {
        params.put("method", method);
    }

    public void setFormat(String format) {
        params.put("format", format);
    }

    public void setCharset(String charset) {
        params.put("charset", charset);
    }

    public void setSignType(String signType) {
        params.put("sign_type", signType);
    }

    public void setTimestamp(String timestamp) {
        params.put("timestamp", timestamp);
    }

    public void setVersion(String version) {
        params.put("version", version);
    }

    public void setNotifyUrl(String notifyUrl) {
        params.put("notify_url", notifyUrl);
    }

    public void setBizContent(AliPayBizContent bizContent) {
        this.bizContent = bizContent;
    }

    /**
     * Copies params, so the order is left unchanged, then adds biz_content. setBizContent must be
     * called first, or bizContent.json throws NullPointerException.
     */
    public static Map<String, String> toMap(AliPayOrder order) {
        Map<String, String> map = new TreeMap<String, String>(order.params);
        map.put("biz_content", order.bizContent.json.toString());
        return map;
    }
}
