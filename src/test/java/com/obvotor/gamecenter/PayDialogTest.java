/*
 * Checks that GaUtils.pay opens a dialog with Alipay preselected, and that confirming hands the
 * pay id to the checked way and closes the dialog. QQ pay sends no WeChat request, WeChat receives
 * the id in extData, and both WeChat and Alipay then report to Unity.
 */
package com.obvotor.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PayDialogTest {

    @Test
    public void confirmHandsPayIdToTheCheckedWayAndDismisses() throws Exception {
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        // Cleared, so the QQ pay check sees only requests made in this test.
        WXAPIFactory.lastReq = null;
        confirm(activity, R.id.ggad_rb_qqpay);
        assertNull(WXAPIFactory.lastReq);
        confirm(activity, R.id.ggad_rb_wxpay);
        assertEquals("2", ((PayReq) WXAPIFactory.lastReq).extData);
        confirm(activity, R.id.ggad_rb_alipay);
        // WeChat's refusal, then Alipay's unpaid answer; QQ sends nothing.
        assertEquals(Arrays.asList("GameCenter.OnPayFail(2)", "GameCenter.OnPayFail(2)"), Host.awaitUnity(2));
    }

    /**
     * Opens a new dialog for pay id 2, checks the given way and confirms.
     */
    private static void confirm(TestActivity activity, int checkedId) {
        GaUtils.pay(activity, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = dialog.findViewById(R.id.ggad_rg_pay);
        // Each new dialog starts with Alipay checked, whatever the previous dialog chose.
        assertEquals(R.id.ggad_rb_alipay, group.getCheckedRadioButtonId());
        group.check(checkedId);
        dialog.findViewById(R.id.ggad_btn_confim).performClick();
        assertFalse(dialog.isShowing());
    }
}
