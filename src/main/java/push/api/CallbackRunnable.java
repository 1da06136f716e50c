/*
 * Wraps a ConnectionFailureListener as a Runnable; each run calls its onConnectionFailed once.
 */
package push.api;

public class CallbackRunnable implements Runnable {
    public final ConnectionCallbackAdapter.ConnectionFailureListener callback;

    public CallbackRunnable(ConnectionCallbackAdapter.ConnectionFailureListener callback) {
        this.callback = callback;
    }

    @Override 
    public void run() {
        this.callback.onConnectionFailed();
    }
}
