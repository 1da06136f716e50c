/*
 * Wraps an OnCompleteListener and calls it on the completing thread while holding its own lock. If
 * listener has been set to null, completion is ignored.
 */
package push.api;

public final class SynchronizedListener implements OnCompleteListener2 {
    public final Object lock = new Object();
    public OnCompleteListener listener;

    public SynchronizedListener(OnCompleteListener onCompleteListener) {
        this.listener = onCompleteListener;
    }

    @Override
    public final void onComplete(Task task) {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener.onComplete(task);
            }
        }
    }
}
