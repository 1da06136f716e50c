/* Stands in for the OAID library's result callback (Android_CN_OAID, called here under package oaid). */
package oaid;

public interface OaidCallback {
    void onSuccess(String oaid);

    void onError(Exception e);
}
