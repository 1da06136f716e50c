/*
 * Binder interface for sending an IpcMessage and an optional PushCallback to a remote push
 * service. Proxy wraps the remote IBinder. On invoke it flattens the message into a Parcel under a
 * fixed interface token, makes a synchronous transaction with code 1, and rethrows any exception
 * the remote side wrote into the reply.
 */
package push.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPushInvoke extends IInterface {
    void invoke(com.hihonor.push.sdk.IpcMessage req, PushCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPushInvoke {
        public static final int TRANSACTION_NONE;

        static {
            TRANSACTION_NONE = 0;
        }

        public static class Proxy implements IPushInvoke {
            public IBinder remote;

            public Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void invoke(com.hihonor.push.sdk.IpcMessage response, PushCallback cb) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.push.framework.aidl.IPushInvoke");
                    // The leading 1 is written ahead of the message fields, so the receiving side
                    // reads it before name, header and body.
                    data.writeInt(1);
                    data.writeString(response.name);
                    data.writeBundle(response.header);
                    data.writeBundle(response.body);
                    // No callback is sent as a null binder; a non-null callback is cast to
                    // PushCallbackStub, so it must be one.
                    data.writeStrongBinder(cb != null ? (PushCallbackStub) cb : null);
                    if (!this.remote.transact(1, data, reply, 0)) {
                        // a failed transaction is not handled separately; the reply is read either way
                        int unused = IPushInvoke.Stub.TRANSACTION_NONE;
                    }
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they are released even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
