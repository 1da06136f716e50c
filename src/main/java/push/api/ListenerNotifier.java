/*
 * Runnable queued by ExecutorListener that delivers one task. It takes the owner's lock, so
 * delivery is serialized with any change to the owner's listener made under that lock. A null
 * listener means nothing is delivered.
 */
package push.api;

public class ListenerNotifier implements Runnable {
    public final ExecutorListener owner;
    public final Task task;

    public ListenerNotifier(ExecutorListener owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        synchronized (this.owner.lock) {
            if (this.owner.listener != null) {
                this.owner.listener.onComplete(this.task);
            }
        }
    }
}
