/*
 * Lazily creates and shares two executors: one that posts work to the main looper through
 * MainThreadExecutor, and a background thread pool. Each getter uses double-checked locking on
 * volatile fields with one shared lock, so each shared executor is built at most once.
 * newBackgroundExecutor instead builds a fresh, unshared pool on every call.
 */
package push.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();
    public volatile Executor mainExecutor;
    public volatile ExecutorService backgroundExecutor;
    public final Object lock = new Object();

    public static Executor getMainExecutor() {
        if (null == INSTANCE.mainExecutor) {
            synchronized (INSTANCE.lock) {
                if (null == INSTANCE.mainExecutor) {
                    INSTANCE.mainExecutor = new MainThreadExecutor(new Handler(Looper.getMainLooper()));
                }
            }
        }
        return INSTANCE.mainExecutor;
    }

    public static Executor getBackgroundExecutor() {
        if (null == INSTANCE.backgroundExecutor) {
            synchronized (INSTANCE.lock) {
                if (null == INSTANCE.backgroundExecutor) {
                    INSTANCE.backgroundExecutor = INSTANCE.createThreadPool();
                }
            }
        }
        return INSTANCE.backgroundExecutor;
    }

    public static ExecutorService newBackgroundExecutor() {
        return INSTANCE.createThreadPool();
    }

    public final ExecutorService createThreadPool() {
        // Because the queue is unbounded, the pool never grows past its one core thread: tasks
        // wait behind it, and that thread exits after one idle second.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 10, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        pool.allowCoreThreadTimeOut(true);
        return pool;
    }
}
