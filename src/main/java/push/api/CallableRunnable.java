/*
 * Runs a Callable and routes its outcome into a TaskCompletionSource: a returned value becomes the
 * result, and any thrown Exception is handed over as the failure.
 */
package push.api;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
    public final TaskCompletionSource callback;
    public final Callable callable;

    public CallableRunnable(TaskCompletionSource callback, Callable callable) {
        this.callback = callback;
        this.callable = callable;
    }

    @Override
    public void run() {
        try {
            this.callback.setResult(this.callable.call());
        } catch (Exception e) {
            this.callback.setException(e);
        }

    }
}
