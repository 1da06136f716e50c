/*
 * requestPermission is the only entry point and returns nothing, so the caller learns the outcome
 * from the settings screen or from the Activity's own permission result callback.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for a permission: the notification "permission" opens the app's notification settings,
 * a runtime permission is requested from the activity.
 */
object PermissionHelper {
    fun requestPermission(context: Context, permission: String) {
        // This name is matched by exact string and is answered with the settings screen instead of
        // a runtime request.
        if (permission == "android.permission.NOTIFICATION_SERVICE") {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                .setData(Uri.fromParts("package", context.packageName, null))
            // A context that is not an Activity needs NEW_TASK to start an activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else if (context is Activity && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is the code the activity's result callback receives.
            ActivityCompat.requestPermissions(context, arrayOf(permission), 0)
        }
    }
}
