package com.vallario.request.permission;

import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;

import java.util.Map;

import permission.PermissionHelper;

/**
 * 权限申请Activity
 */
@Keep
public final class RequestPermissionActivity extends BaseRequestPermissionActivity {

    @Override
    public void onRegisterResultApi() {
        ActivityResultContract<String[], Map<String, Boolean>> impl = new ActivityResultContracts.RequestMultiplePermissions();

        String[] requestPermissions = getRequestPermissions();

        // With nothing to request, the stored callback is cleared and the activity closes without
        // prompting.
        if (requestPermissions.length == 0) {
            RequestPermission.INSTANCE.setRequestPermissionCallback$library_permission_release(null);
            finish();

            return;
        }

        try {

            PermissionHelper permissionHelper = PermissionHelper.of(this);
            for (String permission : requestPermissions) {
                permissionHelper.addPermission(permission);
            }

            permissionHelper.request(this);

        } catch (Exception e) {
            e.printStackTrace();

            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();

            finish();
        }
    }

}
