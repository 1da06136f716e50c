package push.api;

import android.os.Bundle;

/**
 * The body of a request to the push service.
 */
public class PushRequest {
    public final Bundle body = new Bundle();
}
