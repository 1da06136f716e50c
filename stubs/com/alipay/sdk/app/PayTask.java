// Stand-in for the Alipay payment SDK's PayTask: no payment service is reachable here, so every
// order ends unpaid, answered as the SDK answers a payment the user did not complete (6001).
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean hasOrder = orderInfo != null && !orderInfo.isEmpty();
        result.put("resultStatus", hasOrder ? "6001" : "4001");
        result.put("memo", hasOrder ? "用户中途取消" : "订单参数错误");
        result.put("result", "");
        return result;
    }
}
