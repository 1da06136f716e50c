/*
 * Holds a Context and a bound flag; setBound stores the flag and returns it.
 */
package push.api;

import android.content.Context;

public class ServiceBinding {
    public Context context;
    public boolean bound;

    public static boolean setBound(ServiceBinding binding, boolean bound) {
        binding.bound = bound;
        return bound;
    }
}
