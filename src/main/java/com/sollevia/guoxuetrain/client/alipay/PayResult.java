package com.sollevia.guoxuetrain.client.alipay;

import java.util.Map;

/**
 * Result of an Alipay payV2 call: resultStatus ("9000" paid, "8000" being confirmed) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
