/*
 * This Binder travels with each request so the push service can call back. It turns the incoming
 * parcel into an ApiException plus a body and forwards both to the PushTask's onResult, which
 * completes that task.
 */
package push.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.hihonor.push.sdk.ApiException;

/**
 * Receives the service's answer (transaction 1) and hands it to the task that asked.
 */
public class PushCallbackStub extends Binder implements PushCallback {
    public final PushTask task;

    public PushCallbackStub(PushTask task) {
        this.task = task;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onResult(ApiException status, Bundle body) {
        task.onResult(status, body);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any other transaction code goes to Binder's default handling.
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // A parcel written for another interface descriptor is rejected here.
        data.enforceInterface("com.hihonor.push.framework.aidl.IPushCallback");
        // The leading string is read and discarded so that the two bundles after it are read in
        // place; status_code and status_msg of the first bundle become the ApiException.
        data.readString();
        Bundle status = data.readBundle(getClass().getClassLoader());
        Bundle body = data.readBundle(getClass().getClassLoader());
        onResult(new ApiException(status.getInt("status_code"), status.getString("status_msg")), body);
        return true;
    }
}
