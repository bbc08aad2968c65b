package com.sollevia.guoxuetrain.client.support;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sollevia.guoxuetrain.client.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * WeChat answering a payment as it does on a device: it starts the app's WXPayEntryActivity with
 * the PayResp written into the intent's extras.
 */
public final class WeChat {
    private WeChat() {
    }

    public static WXPayEntryActivity answersPayment(int errCode, String extData) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.extData = extData;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // WeChat names the activity by the app's package and needs it exported.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent().setClassName(app, app + ".wxapi.WXPayEntryActivity").putExtras(extras);
        try {
            assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).exported);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        // The SDK's handleIntent refuses an intent that WeChat did not sign: the same response goes
        // to onResp, as the SDK hands it on.
        if (!entry.isFinishing()) {
            entry.onResp(resp);
        }
        return entry;
    }
}
