/*
 * Tracks the link to the remote push service: the current IPushInvoke, the ServiceConnector used
 * to bind it, and an integer state. setService moves the binder death link to the new remote. When
 * that process dies, binderDied clears the service and reports code 8002002 through notifyFailed.
 * notifyFailed sets state to 1 and forwards the code to the Tag callback, cast to
 * ConnectionFailureListener.
 */
package push.api;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

import push.api.ConnectionCallbackAdapter.ConnectionFailureListener;

public class PushConnectionClient implements Marker, IBinder.DeathRecipient {
    public IPushInvoke service;
    public ServiceConnector connection;
    public final AtomicInteger state = new AtomicInteger(0);
    public Tag callback;

    public PushConnectionClient(Tag tag) {
        this.callback = tag;
    }

    public void unbind(){
        Log.i("PushConnectionClient", "enter unbind");
        ServiceConnector conn = this.connection;
        if (null != conn) {
            try {
                Log.i("AIDLSrvConnection", "trying to unbind service.");
                PushClient2.INSTANCE.getContext().unbindService(conn);
            } catch (Exception e) {
                Log.e("AIDLSrvConnection", "on unBind service exception:" + e.getMessage());
            }

            // The connector is dropped even if unbindService threw, so a later unbind does
            // nothing.
            this.connection = null;
        }
    }

    public final void notifyFailed(int result) {
        Log.i("PushConnectionClient", "notifyFailed result: " + result);
        setService(null);
        this.state.set(1);
        Tag tag = this.callback;
        if (tag != null) {
            ((ConnectionFailureListener) tag).onConnectionFailed(result);
        }
    }

    @Override
    public void binderDied() {
        Log.i("PushConnectionClient", "binder died.");
        // Clearing here unlinks the dead binder; the second clear inside notifyFailed finds no
        // service and only stores null again.
        setService((IPushInvoke) null);
        notifyFailed(8002002);
    }

    // swaps the death link from the previous remote service to the new one
    public final synchronized void setService(IPushInvoke remote) {
        IInterface iInterface = service;
        if (iInterface != null) {
            iInterface.asBinder().unlinkToDeath(this, 0);
        }
        if (remote != null) {
            IBinder asBinder = remote.asBinder();
            try {
                asBinder.linkToDeath(this, 0);
            } catch (RemoteException unused) {
                Log.e("PushConnectionClient", "link to death fail.");
            }
        }
        service = remote;
    }
}
