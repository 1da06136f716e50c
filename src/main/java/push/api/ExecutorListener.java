/*
 * Moves task completion onto a chosen executor. onComplete only queues a ListenerNotifier, which
 * later calls the wrapped listener under this object's lock. If listener is null by then, the call
 * is skipped.
 */
package push.api;

import java.util.concurrent.Executor;

public final class ExecutorListener implements OnCompleteListener2 {
    public final Object lock = new Object();
    public OnCompleteListener listener;
    public Executor executor;

    public ExecutorListener(Executor executor, OnCompleteListener onCompleteListener) {
        this.listener = onCompleteListener;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task task) {
        this.executor.execute(new ListenerNotifier(this, task));
    }
}
