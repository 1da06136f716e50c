package push.api;

import android.os.Bundle;
import android.os.IInterface;

import com.hihonor.push.sdk.ApiException;

/**
 * The push service's answer to one request: its status and body.
 */
public interface PushCallback extends IInterface {
    void onResult(ApiException status, Bundle body);
}
