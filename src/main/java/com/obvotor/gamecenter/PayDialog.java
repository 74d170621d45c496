/*
 * Dialog that lets the user pick a payment method and then passes the stored pay id to the chosen
 * helper. The layout, theme and view ids are all looked up by name through GaUtils.getResourceId,
 * and the view is built inside the constructor rather than in onCreate. Alipay is preselected.
 * Pressing confirm calls AliPayUtil or WxPayUtil with the context cast to Activity, then dismisses
 * the dialog.
 */
package com.obvotor.gamecenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.obvotor.gamecenter.alipay.AliPayUtil;
import com.obvotor.gamecenter.wxpay.WxPayUtil;

/**
 * Des:选择支付方式
 *
 */
public class PayDialog extends Dialog {

    private Context mContext;
    private RadioGroup rg_pay;
    private Button submitBtn;
    private int mPayId;

    public PayDialog(Context context, int payId) {
        // The theme is resolved by name, and a missing style gives id 0.
        super(context, GaUtils.getResourceId(context, "Theme_Dialog_Custom", "style"));
        mContext = context;
        mPayId = payId;
        // Touching outside does not close the dialog, though the back key can still cancel it.
        setCanceledOnTouchOutside(false);
        initView();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initView() {
        setContentView(GaUtils.getResourceId(mContext, "ggad_pay_dialog", "layout"));
        rg_pay = findViewById(GaUtils.getResourceId(mContext, "ggad_rg_pay", "id"));
        submitBtn = findViewById(GaUtils.getResourceId(mContext, "ggad_btn_confim", "id"));
        rg_pay.check(GaUtils.getResourceId(mContext, "ggad_rb_alipay", "id"));
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	LogUtil.i("checked id="+rg_pay.getCheckedRadioButtonId());
                // Each branch compares the checked radio id with an id looked up by name at click
                // time. Both pay calls cast mContext to Activity, so a non-Activity context throws
                // ClassCastException. The QQ option matches but starts nothing, and every path
                // then reaches dismiss.
                if (rg_pay.getCheckedRadioButtonId() == GaUtils.getResourceId(mContext, "ggad_rb_alipay", "id")) {
                    //支付宝
                    AliPayUtil.pay((Activity) mContext, mPayId);
                } else if(rg_pay.getCheckedRadioButtonId() == GaUtils.getResourceId(mContext, "ggad_rb_wxpay", "id")) {
                    //微信
                	WxPayUtil.pay((Activity) mContext, mPayId);
                } else if(rg_pay.getCheckedRadioButtonId() == GaUtils.getResourceId(mContext, "ggad_rb_qqpay", "id")) {
                         
                }
                dismiss();
            }
        });
    }
    
}
