// Stand-in for the Honor push framework's bound service (the other side of push.api.IPushInvoke):
// answers each request through the caller's callback binder; a token request gets a token
// computed from the calling package and the device.
package com.hihonor.push.framework;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import pushstub.DeviceToken;

public class HonorPushService extends Service {
    public static final String ACTION = "com.hihonor.push.action.BIND_PUSH_SERVICE";
    public final Binder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) return super.onTransact(code, data, reply, flags);
            data.enforceInterface("com.hihonor.push.framework.aidl.IPushInvoke");
            data.readInt();
            String name = data.readString();
            Bundle header = data.readBundle(getClassLoader());
            data.readBundle(getClassLoader());
            IBinder callback = data.readStrongBinder();
            Bundle status = new Bundle();
            Bundle body = new Bundle();
            String pkg = header == null ? null : header.getString("package_name");
            if (pkg == null) {
                status.putInt("status_code", 8001004);
                status.putString("status_msg", "no calling package");
            } else if ("up_msg_get_token".equals(name)) {
                body.putString("push_token", DeviceToken.of(HonorPushService.this, "honor", pkg));
            } else if (!"up_msg_turn_on_push".equals(name)) {
                status.putInt("status_code", 8001005);
                status.putString("status_msg", "unknown message " + name);
            }
            if (callback != null) {
                Parcel out = Parcel.obtain();
                try {
                    out.writeInterfaceToken("com.hihonor.push.framework.aidl.IPushCallback");
                    out.writeString(name);
                    out.writeBundle(status);
                    out.writeBundle(body);
                    callback.transact(1, out, null, IBinder.FLAG_ONEWAY);
                } finally {
                    out.recycle();
                }
            }
            reply.writeNoException();
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
