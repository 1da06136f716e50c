package app.sandbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the launcher app makes back into this app while it authorizes a game login. The Binder
 * travels in the authorize intent; each call arrives as a transaction, numbered in the order the
 * methods are declared here, its arguments written in order.
 */
public interface SandBoxCallbacks extends IInterface {
    String DESCRIPTOR = "app.sandbox.SandBoxCallbacks";

    void onGameStarted();

    void onGameStartFailed(String message);

    void onAuthorizeSuccess(int result, String account);

    void onAuthorizeFailed(String message);

    void onLoginDismissed();

    void showCenterDialog(String title, String content, String ok, String cancel);

    void showConfirmLoginDialog();

    abstract class SandBoxCallback extends Binder implements SandBoxCallbacks {
        public SandBoxCallback() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 6) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code - FIRST_CALL_TRANSACTION) {
                case 0: onGameStarted(); break;
                case 1: onGameStartFailed(data.readString()); break;
                case 2: onAuthorizeSuccess(data.readInt(), data.readString()); break;
                case 3: onAuthorizeFailed(data.readString()); break;
                case 4: onLoginDismissed(); break;
                case 5: showCenterDialog(data.readString(), data.readString(), data.readString(), data.readString()); break;
                default: showConfirmLoginDialog(); break;
            }
            if (reply != null) reply.writeNoException();
            return true;
        }
    }
}
