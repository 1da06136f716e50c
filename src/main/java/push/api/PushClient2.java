/*
 * Singleton client holding the initialization state and the executors used by push requests.
 * PushManager.initialize stores state under the INSTANCE monitor, and getContext reads it under
 * the same monitor, throwing until state has been set. awaitTask turns an asynchronous Task into a
 * blocking call for background threads, bounded by a ten-second timeout.
 */
package push.api;

import android.content.Context;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PushClient2 {
    public static final PushClient2 INSTANCE = new PushClient2();
    public ServiceBinding state;
    public final ExecutorPair executors;

    /**
     * The callback executor is the same object as the main executor.
     */
    public PushClient2() {
        TaskExecutors.getBackgroundExecutor();
        TaskExecutors.getMainExecutor();
        Executor backgroundExecutor = TaskExecutors.getBackgroundExecutor();
        Executor mainExecutor = TaskExecutors.getMainExecutor();
        ExecutorPair executorPair = new ExecutorPair();
        executorPair.backgroundExecutor = backgroundExecutor;
        executorPair.mainExecutor = mainExecutor;
        executorPair.callbackExecutor = mainExecutor;
        this.executors = executorPair;
    }

    /**
     * Must run off the main thread. A task that is already done skips the wait. Otherwise a
     * LatchListener is attached and the thread waits up to 10000 ms, then throws TimeoutException.
     * A successful task returns its result, and a failed one throws an ExecutionException wrapping
     * the stored exception.
     */
    public static Object awaitTask(PushClient2 client, Task task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        boolean done;
        // done is read under task.lock because completion writes it under that lock on another
        // thread.
        synchronized (task.lock) {
            done = task.done;
        }
        if (!done) {
            LatchListener latchListener = new LatchListener();
            task.addOnCompleteListener(new SynchronizedListener(latchListener));
            if (!latchListener.latch.await(10000L, unit)) {
                throw new TimeoutException("Timed out waiting for Task");
            }
        }
        if (task.isSuccessful()) {
            return task.getResult();
        }
        Exception exception;
        synchronized (task.lock) {
            exception = task.exception;
        }
        throw new ExecutionException(exception);
    }

    /**
     * Throws a RuntimeException wrapping the not-initialized ApiException when initialize has not
     * yet stored a binding.
     */
    public Context getContext() {
        ServiceBinding binding;
        synchronized (INSTANCE) {
            binding = this.state;
            if (binding == null) {
                SdkLog.error("verifySdkInitialized sdk not initialized");
                throw new RuntimeException(com.hihonor.push.sdk.HonorPushErrorEnum.ERROR_NOT_INITIALIZED.toApiException());
            }
        }
        return binding.context;
    }

    public boolean isAvailable(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null.");
        }
        PushInfo pushInfo = PushUtils.getPushInfo(context);
        // status 0 means success
        return PushUtils.checkPushService(context, pushInfo) == 0;
    }
}
