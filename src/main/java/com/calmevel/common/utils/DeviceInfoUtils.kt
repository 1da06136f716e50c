/*
 * Reads and caches device identifiers and builds a JSON description of the device, with most
 * lookups gated by the consent flag kept in the MMKVHelper store. Each value sits in an
 * AtomicReference that starts empty, and its getter fills it on first use. getUuid and
 * getAndroidId also save their value in the store. reportDeviceInfo runs collectDeviceInfo on a
 * new thread, which builds the JSON and publishes it through deviceInfo. agreePrivacy and
 * revokePrivacy only flip the flag; once it is off, the gated getters return "" but their cached
 * values stay in memory.
 */
package com.calmevel.common.utils

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import device.DeviceIdUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

object DeviceInfoUtils {
    /**
     * An empty string marks a value not loaded yet, and the getters treat it as a cache miss.
     */
    private val appVersion = AtomicReference("")
    private val deviceId = AtomicReference("")
    private val deviceInfo = AtomicReference("")
    private val cachedToken = AtomicReference("")
    private val cachedSerial = AtomicReference("")
    private val bootId = AtomicReference("")
    private val procVersion = AtomicReference("")
    private val networkType = AtomicReference("")
    private val uuid = AtomicReference("")
    private val androidId = AtomicReference("")

    @JvmStatic
    fun getUuid(): String {
        // Without consent this returns before reading the cache or the store, so nothing is
        // generated or saved.
        if (!hasAgreedPrivacy()) {
            return ""
        }
        try {
            // Lookup order is memory, then the store, then a newly generated id written to both. A
            // first run after install generates and saves one, and later processes read it back
            // from the store.
            if (uuid.get().isNotEmpty()) {
                return uuid.get()
            }
            val mmkvUuid = MMKVHelper.getStore().uuid
            if (mmkvUuid.isNotEmpty()) {
                uuid.set(mmkvUuid)
                return mmkvUuid
            } else {
                val randomUuid = DeviceUtils.getUniqueDeviceId()
                uuid.set(randomUuid)
                MMKVHelper.getStore().uuid = randomUuid
                return randomUuid
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

    }

    @JvmStatic
    fun getDeviceInfo(): String {
        // Not gated by consent; stays empty until a reportDeviceInfo thread has finished.
        return deviceInfo.get() ?: ""
    }

    @JvmStatic
    fun getAppVersion(): String {
        if (!hasAgreedPrivacy()) {
            return ""
        }
        // An empty result is not kept as a value, so the next call asks DeviceUtils.getSDKVersionName() again.
        if (TextUtils.isEmpty(appVersion.get())) {
            appVersion.set(DeviceUtils.getSDKVersionName())
        }
        return appVersion.get()
    }

    @JvmStatic
    fun getDeviceId(): String {
        try {
            if (!hasAgreedPrivacy()) {
                return ""
            }
            // Fetched once per process and kept only in memory, unlike uuid and androidId, which
            // are also saved.
            if (TextUtils.isEmpty(deviceId.get())) {
                deviceId.set(DeviceIdUtils.getDeviceId(Utils.getApp()))
            }
            return deviceId.get()
        } catch (e: Exception) {
            return ""
        }

    }

    @JvmStatic
    fun getAndroidId(): String {
        if (!hasAgreedPrivacy()) {
            return ""
        }
        try {
            // Same memory, store, DeviceUtils order as getUuid, but the store is written before
            // the memory cache.
            if (androidId.get().isNotEmpty()) {
                return androidId.get()
            }
            val mmkvAndroidId = MMKVHelper.getStore().androidID
            if (!TextUtils.isEmpty(mmkvAndroidId)) {
                androidId.set(mmkvAndroidId)
                return mmkvAndroidId
            } else {
                val newAndroidId = DeviceUtils.getAndroidID()
                MMKVHelper.getStore().androidID = newAndroidId
                androidId.set(newAndroidId)
                return newAndroidId
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }


    @JvmStatic
    fun reportDeviceInfo() {
        // The caller does not wait; if several runs overlap, the last thread to finish decides
        // deviceInfo.
        thread {
            collectDeviceInfo()
        }
    }

    @JvmStatic
    private fun collectDeviceInfo() {
        try {
            val json = JsonObject()
            // Without consent, fixed values go into the JSON instead of calling the identifier
            // getters.
            if(hasAgreedPrivacy()){
                json.addProperty("android_id", getAndroidId())
                json.addProperty("imei", getDeviceId())
            }else{
                json.addProperty("android_id", "000000000000000")
                json.addProperty("imei", "")
            }
            try {
                // Re-read on every run; if the read fails, the value from an earlier run, or "",
                // stays in the field and is still sent.
                val bootIdStr = FileIOUtils.readFile2String("/proc/sys/kernel/random/boot_id")
                bootId.set(bootIdStr.replace("\n", ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val procVersionStr = FileIOUtils.readFile2String("/proc/version")
                procVersion.set(procVersionStr.replace("\n", ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            json.addProperty("board", Build.BOARD)
            json.addProperty("boot_id", bootId.get())
            json.addProperty("bootloader", Build.BOOTLOADER)
            json.addProperty("brand", Build.BRAND)
            json.addProperty("device", Build.DEVICE)
            json.addProperty("model", Build.MODEL)
            json.addProperty("proc_version", procVersion.get())
            json.addProperty("product", Build.PRODUCT)
            json.addProperty("host", Build.HOST)
            // These three keys get fixed values whatever the device's real network state.
            json.addProperty("networkType", "unknown")
            json.addProperty("manufact", Build.MANUFACTURER)
            json.addProperty("kernel", procVersion.get())
            json.addProperty("wifi_ssid", "")
            json.addProperty("mac_address", "02:00:00:00:00:00")
            // When connected, getIPAddress(true) asks for an IPv4 address.
            if (NetworkUtils.isConnected()) {
                json.addProperty("ip_address", NetworkUtils.getIPAddress(true))
            } else {
                json.addProperty("ip_address", "0.0.0.0")
            }

            try {
                // SystemProperties is reached by reflection through the app class loader; on
                // failure the key is still written as "", so the JSON keeps the same keys.
                json.addProperty("firstLevel", ReflectUtils.reflect(
                        "android.os.SystemProperties", Utils.getApp().classLoader
                        ).method("get", "ro.product.first_api_level").get<String>()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                json.addProperty("firstLevel", "")
            }

            try {
                json.addProperty("name", ReflectUtils.reflect(
                                "android.os.SystemProperties", Utils.getApp().classLoader
                        ).method("get", "ro.product.name").get<String>()
                )
            } catch (e: Exception) {
                e.printStackTrace()
                json.addProperty("name", "")
            }

            // For example "Android 13,level 33".
            json.addProperty("osVersion", "Android ${Build.VERSION.RELEASE},level ${Build.VERSION.SDK_INT}")

            LogUtils.v("===>>>", "deviceInfo:${json.toString()}")
            // Published only after the whole object is built, so getDeviceInfo never returns a
            // partial JSON.
            deviceInfo.set(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    fun hasAgreedPrivacy(): Boolean {
        // Read from the store on every call, so agreePrivacy or revokePrivacy takes effect on the
        // next getter call.
        return MMKVHelper.getStore().agreePrivacy
    }

    @JvmStatic
    fun agreePrivacy() {
        MMKVHelper.getStore().agreePrivacy = true
    }

    @JvmStatic
    fun revokePrivacy() {
        MMKVHelper.getStore().agreePrivacy = false
    }

    fun getWifiSsid(): String {
        if (!hasAgreedPrivacy()) {
            return ""
        }
        // Not cached; the SSID is read again on every call.
        return NetworkUtils.getSSID()?.toString() ?: ""
    }

    fun getNetworkType(): String {
        if (!hasAgreedPrivacy()) {
            return ""
        }
        // The first type computed is kept for the process, so later network changes are not
        // reflected. Ethernet maps to "WIFI", and any unlisted type maps to "2G".
        if (TextUtils.isEmpty(networkType.get())) {
            networkType.set(
                    when (NetworkUtils.getNetworkType()) {
                        NetworkUtils.NetworkType.NETWORK_2G -> "2G"
                        NetworkUtils.NetworkType.NETWORK_3G -> "3G"
                        NetworkUtils.NetworkType.NETWORK_4G -> "4G"
                        NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
                        NetworkUtils.NetworkType.NETWORK_5G -> "5G"
                        NetworkUtils.NetworkType.NETWORK_ETHERNET -> "WIFI"
                        else -> "2G"
                    }
            )
        }
        return networkType.get()
    }
}
