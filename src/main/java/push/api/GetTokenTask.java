/*
 * call builds an up_msg_get_token request tagged with this app's package name and sends it through
 * ConnectionCallbackAdapter, which binds first if needed. It then passes the resulting Task to
 * PushClient2.awaitTask and returns whatever that gives.
 */
package push.api;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.push.sdk.ApiException;

import java.util.concurrent.Callable;

/**
 * Asks the push service for this app's token and returns it.
 */
public class GetTokenTask implements Callable {
    public final PushClient2 client;
    public final boolean autoInit;

    public GetTokenTask(PushClient2 client, boolean autoInit) {
        this.client = client;
        this.autoInit = autoInit;
    }

    @Override
    public Object call() throws Exception {
        Context ctx = this.client.getContext();
        PushTask tokenTask = new PushTask("up_msg_get_token", null) {
            @Override
            public void onResult(ApiException error, Object body) {
                // Success arrives as an ApiException with errorCode 0, because PushCallbackStub
                // builds one from every answer; only in that case is push_token read from the body
                // Bundle.
                if (error != null && error.errorCode == 0) {
                    completionSource.setResult(((Bundle) body).getString("push_token"));
                } else {
                    // Any other answer fails the task with the service's error, or with
                    // ERROR_UNKNOWN when no error came.
                    completionSource.setException(error != null ? error : com.hihonor.push.sdk.HonorPushErrorEnum.ERROR_UNKNOWN.toApiException());
                }
            }
        };
        tokenTask.packageName = PushUtils.getPackageName(ctx);
        Task task = ConnectionCallbackAdapter.INSTANCE.sendRequest(tokenTask);
        return PushClient2.awaitTask(this.client, task);
    }
}
