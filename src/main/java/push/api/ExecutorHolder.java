/*
 * Singleton holding the executor from TaskExecutors.getMainExecutor and an ExecutorService from
 * newBackgroundExecutor, both obtained once when the class initializes.
 */
package push.api;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {
    public static final ExecutorHolder INSTANCE = new ExecutorHolder();
    public final Executor executor = TaskExecutors.getMainExecutor();
    public final ExecutorService executorService = TaskExecutors.newBackgroundExecutor();
}
