/*
 * The ServiceConnection that ConnectionCallbackAdapter binds with: on connect it stores a service
 * proxy on the client and releases waiting requests, and it reports a null binder or a disconnect
 * as a failure.
 */
package push.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class ServiceConnector implements ServiceConnection {
    public final PushConnectionClient client;

    public ServiceConnector(PushConnectionClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service == null) {
            client.notifyFailed(8002001);
            return;
        }
        // The service must be set before onConnected, because dispatch calls client.service.
        client.setService(new IPushInvoke.Stub.Proxy(service));
        ConnectionCallbackAdapter.INSTANCE.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.notifyFailed(8002002);
    }
}
