/*
 * Runs a Callable and reports its outcome to a ResultCallback through the dispatcher's executors.
 * A returned value is posted to callbackExecutor wrapped in a SuccessNotifier. A failure goes
 * through ExecutorPair.notifyFailure with the error code and message of an ApiException, whether
 * it was thrown directly or is the cause of another exception, and otherwise with 8003003 and the
 * exception's message.
 */
package push.api;

import java.util.concurrent.Callable;

public class CallableTask implements Runnable {
    public final ExecutorPair dispatcher;
    public final Callable callable;
    public final ResultCallback listener;

    public CallableTask(ExecutorPair dispatcher, Callable callable, ResultCallback listener) {
        this.dispatcher = dispatcher;
        this.callable = callable;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Object result = this.callable.call();

            this.dispatcher.callbackExecutor.execute(new SuccessNotifier(this.dispatcher, this.listener, result));
        } catch (com.hihonor.push.sdk.ApiException e) {
            ExecutorPair.notifyFailure(this.dispatcher, this.listener, e.errorCode, e.errorMessage);
        } catch (Exception e) {
            // A wrapped ApiException is unwrapped so its own values reach the listener rather than the
            // generic code.
            if (e.getCause() instanceof com.hihonor.push.sdk.ApiException) {
                com.hihonor.push.sdk.ApiException cause = (com.hihonor.push.sdk.ApiException) e.getCause();
                ExecutorPair.notifyFailure(this.dispatcher, this.listener, cause.errorCode, cause.errorMessage);
                return;
            }
            // Any other exception, including one with a null cause, falls through to the fixed
            // code 8003003.
            ExecutorPair.notifyFailure(this.dispatcher, this.listener, 8003003, e.getMessage());
        }
    }
}
