/*
 * Activity that requests the permissions supplied by getRequestPermissions through XXPermissions.
 * With an empty list it clears the stored RequestPermission callback and finishes at once. If
 * building or starting the request throws, it shows the exception message in a short toast and
 * finishes.
 */
package com.vallario.request.permission;

import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;

import java.util.Map;

import com.hjq.permissions.XXPermissions;

/**
 * 权限申请Activity
 */
@Keep
public final class RequestPermissionActivity extends BaseRequestPermissionActivity {

    @Override
    public void onRegisterResultApi() {
        ActivityResultContract<String[], Map<String, Boolean>> impl = new ActivityResultContracts.RequestMultiplePermissions();

        String[] requestPermissions = getRequestPermissions();

        if (requestPermissions.length == 0) {
            RequestPermission.INSTANCE.setRequestPermissionCallback(null);
            finish();

            return;
        }

        try {

            // Every permission is added to one XXPermissions builder, so a single request call
            // covers them all.
            XXPermissions permissionHelper = XXPermissions.with(this);
            for (String permission : requestPermissions) {
                permissionHelper.permission(permission);
            }

            permissionHelper.request(this);

        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

            finish();
        }
    }

}
