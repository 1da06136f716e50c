/*
 * Holds the three string fields of a payment result map. The constructor copies the values found
 * under the keys resultStatus, result and memo and ignores any other key. The setters can
 * overwrite those values afterwards.
 */
package com.calmevel.merchant.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.Map;

@Keep
public final class AliPayResult {

    private String resultStatus = "";
    private String result = "";
    private String memo = "";

   /**
    * A null map leaves all three fields as empty strings. A key that is present with a null value
    * stores null, so a getter can return null despite the empty default.
    */
   public AliPayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    memo = rawResult.get(key);
                }
            }
        }
    }

    public final String getMemo() {
        return memo;
    }

    public final String getResult() {
        return result;
    }

    public final String getResultStatus() {
        return resultStatus;
    }

    public final void setMemo(String memo) {
        this.memo = memo;
    }

    public final void setResult(String result) {
        this.result = result;
    }

    public final void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
