package push.api;

import com.hihonor.push.sdk.ApiException;

/**
 * One named request to the push service; onResult completes its task from the service's answer.
 */
public abstract class PushTask {
    public final String name;
    public final PushRequest request;
    public final TaskCompletionSource completionSource = new TaskCompletionSource();
    public String packageName;

    public PushTask(String name, PushRequest request) {
        this.name = name;
        this.request = request;
    }

    public abstract void onResult(ApiException error, Object body);
}
