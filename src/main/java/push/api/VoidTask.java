package push.api;

import android.util.Log;

import com.hihonor.push.sdk.h_2;
import com.hihonor.push.sdk.l_2;

public class VoidTask extends PushTask {
    public VoidTask(String messageName, PushRequest request) {
        super(messageName, request);
    }

    /**
     * For requests without a result body: body is ignored, and success completes the task with
     * null. A missing error is substituted before the code check.
     */
    @Override
    public void onResult(h_2 error, Object body) {
        if (error == null) {
            error = l_2.ERROR_UNKNOWN.a();
        }
        // error code 0 means success
        if (error.a == 0) {
            this.completionSource.setResult(null);
            return;
        }
        Log.e("VoidTask", "task execute failed. error:" + error.a);
        this.completionSource.setException(error);
    }
}
