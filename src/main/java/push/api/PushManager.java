/*
 * Public entry point that routes each call to the PushClient2 singleton. Token and turn-on
 * requests are wrapped with their callback in a CallableTask and run on the client's background
 * executor, so these methods return immediately. initialize must come first, because until it
 * stores a binding the client's getContext throws and TurnOnPushTask fails.
 */
package push.api;

import android.content.Context;

public class PushManager {
    public static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean isPushAvailable(Context context) {
        return PushClient2.INSTANCE.isAvailable(context);
    }

    public void getToken(ResultCallback resultCallback) {
        PushClient2 client = PushClient2.INSTANCE;
        ExecutorPair executors = client.executors;
        GetTokenTask getTokenTask = new GetTokenTask(client, false);
        executors.backgroundExecutor.execute(new CallableTask(executors, getTokenTask, resultCallback));
    }

    public void initialize(Context context, boolean autoInit) {
        PushClient2 client = PushClient2.INSTANCE;
        ServiceBinding binding = new ServiceBinding();
        binding.context = context.getApplicationContext();
        ServiceBinding.setBound(binding, autoInit);
        boolean fetchToken;
        // Only the first initialize takes effect; later calls keep the stored binding and skip the
        // token fetch. Locking on client matches getContext, which locks the same INSTANCE. The
        // automatic fetch passes no callback.
        synchronized (client) {
            if (client.state == null) {
                client.state = binding;
                fetchToken = binding.bound;
            } else {
                fetchToken = false;
            }
        }
        if (fetchToken) {
            ExecutorPair executors = client.executors;
            GetTokenTask getTokenTask = new GetTokenTask(client, true);
            executors.backgroundExecutor.execute(new CallableTask(executors, getTokenTask, null));
        }
    }

    public void turnOnPush(ResultCallback resultCallback) {
        PushClient2 client = PushClient2.INSTANCE;
        ExecutorPair executors = client.executors;
        TurnOnPushTask turnOnPushTask = new TurnOnPushTask(client);
        executors.backgroundExecutor.execute(new CallableTask(executors, turnOnPushTask, resultCallback));
    }
}
