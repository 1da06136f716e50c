/*
 * Holds the outcome of an asynchronous operation under one lock: a done flag, a result or an
 * exception, and listeners waiting for completion. Listeners added before completion are queued
 * and run by notifyListeners. Those added after done is set run at once on the caller's thread.
 * Success means done with no exception.
 */
package push.api;

import java.util.ArrayList;
import java.util.List;

public final class Task {
    public boolean done;
    public Object result;
    public Exception exception;
    public final Object lock = new Object();
    public List listeners = new ArrayList();

    public final Task addOnCompleteListener(OnCompleteListener2 onCompleteListener) {
        synchronized (this.lock) {
            if (!this.done) {
                this.listeners.add(onCompleteListener);
            } else {
                onCompleteListener.onComplete(this);
            }
        }
        return this;
    }

    public final void notifyListeners() {
        synchronized (this.lock) {
            for (OnCompleteListener2 listener : (List<OnCompleteListener2>) this.listeners) {
                try {
                    listener.onComplete(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // The list is nulled after one pass, so done must already be true here; otherwise a
            // later addOnCompleteListener would add to null.
            this.listeners = null;
        }
    }

    public final boolean isSuccessful() {
        boolean successful;
        synchronized (this.lock) {
            successful = false;
            if (this.done && null == this.exception) {
                successful = true;
            }
        }
        return successful;
    }

    public final Object getResult() {
        Object result;
        synchronized (this.lock) {
            if (this.exception != null) {
                throw new RuntimeException(this.exception);
            }
            result = this.result;
        }
        return result;
    }
}
