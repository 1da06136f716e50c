/*
 * Holds the PushConnectionClient that this ConnectionCallback implementation reports to.
 */
package push.api;

public class ClientCallback implements ConnectionCallback {
    public final PushConnectionClient client;

    public ClientCallback(PushConnectionClient client) {
        this.client = client;
    }
}
