/*
 * Test screen with a single button that opens the payment dialog for PAY_ID_0; its other public
 * methods forward to GaUtils for logging, exiting and toasts.
 */
package com.obvotor.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialisation runs in onCreate before the button exists, so WxPayUtil is already set up
        // when the first pay click happens.
        GaUtils.initGame(getApplicationContext());
        Button btnPay = new Button(this);
        btnPay.setText("Pay");
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(GaUtils.PAY_ID_0);
            }
        });
        setContentView(btnPay);
    }

    /**
     * 测试日志
     * @param msg
     */
    public void log(String msg){
        LogUtil.i(msg);
    }

    /**
     * 退出游戏
     */
    public void exitGame() {
        GaUtils.exit(this);
    }

    /**
     * 支付
     * @param payId
     */
    public void pay(int payId) {
        //充值
        GaUtils.pay(this, payId);
    }

    /**
     * toast
     * @param content
     */
    public void toast(String content) {
        GaUtils.toast(this, content);
    }
}
