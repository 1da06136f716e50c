/*
 * Callable that sends the turn-on-push request and blocks until the service answers. It resolves
 * the context from the initialized client, then sends a VoidTask carrying the package name through
 * ConnectionCallbackAdapter. It waits through awaitTask, so it must run off the main thread and
 * fails after ten seconds without a reply. Success returns null; failure throws.
 */
package push.api;

import android.content.Context;

import com.hihonor.push.sdk.ApiException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public class TurnOnPushTask implements Callable {
    public final PushClient2 client;

    public TurnOnPushTask(PushClient2 pushClient2) {
        this.client = pushClient2;
    }

    @Override
    public Object call() throws ApiException, InterruptedException, ExecutionException, TimeoutException {
        Context ctx = this.client.getContext();
        PushTask voidTask = new VoidTask("up_msg_turn_on_push", null);
        voidTask.packageName = PushUtils.getPackageName(ctx);
        Task task = ConnectionCallbackAdapter.INSTANCE.sendRequest(voidTask);
        PushClient2.awaitTask(this.client, task);
        return null;
    }
}
