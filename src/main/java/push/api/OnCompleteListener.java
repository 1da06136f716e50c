/*
 * Callback that receives a Task once that task has finished.
 */
package push.api;

public interface OnCompleteListener {
    void onComplete(Task task);
}
