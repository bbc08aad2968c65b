// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android): app payment through
// the Alipay app. There is no Alipay app on the device and no payment is made, so payV2 answers at
// once resultStatus "4000" (订单支付失败): the order stays unpaid. The served SDK cannot stand here:
// under Robolectric it answers from its own clock guard ("5000" 重复请求) or only after trying
// Alipay's servers for seconds ("4000"), and those servers are not to be reached from here.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * One payment started from an activity; payV2 blocks its (worker) thread until the payment ends.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string; answers resultStatus, result and memo as the SDK does.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "订单支付失败");
        return result;
    }
}
