/*
 * Receives either a failure code with a message, or a successful result object.
 */
package push.api;

public interface ResultCallback {
    void onFailure(int code, String message);

    void onSuccess(Object result);
}
