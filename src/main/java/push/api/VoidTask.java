/*
 * Request whose reply carries no payload. A zero error code completes the task with a null result;
 * any other code is logged and fails the task with that ApiException.
 */
package push.api;

import android.util.Log;

import com.hihonor.push.sdk.ApiException;
import com.hihonor.push.sdk.HonorPushErrorEnum;

public class VoidTask extends PushTask {
    public VoidTask(String messageName, PushRequest request) {
        super(messageName, request);
    }

    @Override
    public void onResult(ApiException error, Object body) {
        if (error == null) {
            // A missing error is treated as an unknown error, so the task always completes.
            error = HonorPushErrorEnum.ERROR_UNKNOWN.toApiException();
        }
        // error code 0 means success
        if (error.errorCode == 0) {
            this.completionSource.setResult(null);
            return;
        }
        Log.e("VoidTask", "task execute failed. error:" + error.errorCode);
        this.completionSource.setException(error);
    }
}
