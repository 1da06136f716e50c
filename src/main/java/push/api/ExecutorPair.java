/*
 * Groups the push client's executors; notifyFailure runs the listener's onFailure on
 * callbackExecutor and does nothing for a null listener.
 */
package push.api;

import java.util.concurrent.Executor;

public final class ExecutorPair {
    public Executor backgroundExecutor;
    public Executor mainExecutor;
    public Executor callbackExecutor;

    public static void notifyFailure(ExecutorPair pair, ResultCallback listener, int code, String message) {
        if (listener != null) {
            pair.callbackExecutor.execute(() -> listener.onFailure(code, message));
        }
    }
}
