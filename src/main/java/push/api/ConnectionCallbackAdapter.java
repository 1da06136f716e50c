/*
 * One process-wide connection to the push service carries every request. sendRequest dispatches at
 * once while a service binder is held; otherwise the task waits in pending, and bind starts unless
 * a bind is already under way. ServiceConnector then calls onConnected, which dispatches
 * everything pending. A failure in bind goes to onConnectionFailed, which fails all pending tasks.
 * The pending list is only touched under this object's lock, and tasks are dispatched or failed
 * after the lock is released.
 */
package push.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.push.sdk.ApiException;
import com.hihonor.push.sdk.HonorPushErrorEnum;
import com.hihonor.push.sdk.IpcMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends requests to the push service, binding to it first; requests made while it binds wait.
 */
public final class ConnectionCallbackAdapter {
    public static final ConnectionCallbackAdapter INSTANCE = new ConnectionCallbackAdapter();
    /**
     * The client reports its failures through this adapter's onConnectionFailed(int).
     */
    public final PushConnectionClient client = new PushConnectionClient((ConnectionFailureListener) this::onConnectionFailed);
    private final List<PushTask> pending = new ArrayList<>();

    public interface ConnectionFailureListener extends Marker.Tag {
        void onConnectionFailed(int code);

        /**
         * A failure reported without a code counts as a bind error.
         */
        default void onConnectionFailed() {
            onConnectionFailed(HonorPushErrorEnum.ERROR_BIND_SERVICE.code);
        }
    }

    public Task sendRequest(PushTask task) {
        boolean connected;
        synchronized (this) {
            connected = client.service != null;
            if (!connected) {
                pending.add(task);
                // A stored connection means a bind is already under way, so the task waits for it
                // instead of binding a second time.
                if (client.connection != null) {
                    return task.completionSource.task;
                }
            }
        }
        // Dispatch and bind run after the lock has been released.
        if (connected) {
            dispatch(task);
        } else {
            bind();
        }
        return task.completionSource.task;
    }

    private void bind() {
        Context context = PushClient2.INSTANCE.getContext();
        PushInfo info = PushUtils.getPushInfo(context);
        // A nonzero check means no push service package was found, so every pending task fails
        // with ERROR_SERVICE_MISSING.
        if (PushUtils.checkPushService(context, info) != 0) {
            onConnectionFailed(HonorPushErrorEnum.ERROR_SERVICE_MISSING.code);
            return;
        }
        ServiceConnector connector = new ServiceConnector(client);
        // The connector is stored before binding so that requests arriving meanwhile see a bind in
        // progress; if bindService refuses, it is cleared so a later request tries again.
        client.connection = connector;
        Intent intent = new Intent(PushUtils.ACTION).setPackage(info.packageName);
        if (!context.bindService(intent, connector, Context.BIND_AUTO_CREATE)) {
            client.connection = null;
            onConnectionFailed(HonorPushErrorEnum.ERROR_BIND_SERVICE.code);
        }
    }

    public void onConnected() {
        List<PushTask> tasks;
        synchronized (this) {
            // Copying and clearing under the lock hands each task to exactly one dispatch.
            tasks = new ArrayList<>(pending);
            pending.clear();
        }
        for (PushTask task : tasks) {
            dispatch(task);
        }
    }

    private void dispatch(PushTask task) {
        Bundle header = new Bundle();
        header.putString("package_name", task.packageName);
        // A task without a request sends an empty body.
        Bundle body = task.request != null ? task.request.body : new Bundle();
        try {
            client.service.invoke(new IpcMessage(task.name, header, body), new PushCallbackStub(task));
        } catch (RemoteException | RuntimeException e) {
            // A failed call fails only this task, with ERROR_UNKNOWN's code and the exception's
            // message.
            task.onResult(new ApiException(HonorPushErrorEnum.ERROR_UNKNOWN.code, e.getMessage()), null);
        }
    }

    public void onConnectionFailed(int code) {
        List<PushTask> tasks;
        synchronized (this) {
            tasks = new ArrayList<>(pending);
            pending.clear();
            // Clearing the connection lets the next sendRequest start a fresh bind.
            client.connection = null;
        }
        for (PushTask task : tasks) {
            task.onResult(new ApiException(code, "push service connection failed"), null);
        }
    }
}
