package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device id: the Android id of this device and user (apps may no longer read the IMEI).
 */
object DeviceIdUtils {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
