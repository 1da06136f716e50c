/*
 * Owns a Task and completes it once. The first setResult or setException marks the task done,
 * stores the value, wakes threads waiting on its lock and notifies listeners, all while holding
 * that lock. Any later call is ignored, so setResult(x) followed by setException(e) leaves the
 * result x.
 */
package push.api;

public class TaskCompletionSource {
    public final Task task = new Task();

    public void setException(Exception exception) {
        Task task = this.task;
        synchronized (task.lock) {
            if (!(task.done)) {
                task.done = true;
                task.exception = exception;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public void setResult(Object obj) {
        Task task = this.task;
        synchronized (task.lock) {
            if (!(task.done)) {
                task.done = true;
                task.result = obj;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
