/*
 * Delivers a computed result to a ResultCallback's onSuccess when run, and skips delivery when no
 * callback was given; the dispatcher argument is not kept.
 */
package push.api;

public class SuccessNotifier implements Runnable {
    public final ResultCallback listener;
    public final Object result;

    public SuccessNotifier(ExecutorPair dispatcher, ResultCallback listener, Object result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        ResultCallback callback = this.listener;
        if (callback != null) {
            callback.onSuccess(this.result);
        }
    }
}
