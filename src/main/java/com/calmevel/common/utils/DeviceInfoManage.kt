/*
 * Caches device identifiers in process-wide AtomicReferences and builds a JSON description of the
 * device. Most getters first check the agreePrivacy flag stored through SPUtils and return an
 * empty string when it is false; otherwise they read the value once and reuse the cached copy.
 * initDeviceInfo() fills the deviceInfo, bootId and procVersion references on a background thread,
 * so getDeviceInfo() returns an empty string until that thread finishes. grantPrivacy and
 * revokePrivacy only flip the flag; values already cached stay in memory.
 */
package com.calmevel.common.utils

import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.g_2
import com.blankj.utilcode.util.l_2
import com.google.gson.JsonObject
import deviceid.ImeiUtils
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread

object DeviceInfoManage {


    /**
     * Every reference starts as an empty string, and the caching getters treat empty as not read
     * yet, so a source that returns empty is queried again on each call.
     */
    private var deviceModel: AtomicReference<String> = AtomicReference("")
    private var imei: AtomicReference<String> = AtomicReference("")
    private var deviceInfo: AtomicReference<String> = AtomicReference("")
    private var serialNumber: AtomicReference<String> = AtomicReference("")
    private var oaid: AtomicReference<String> = AtomicReference("")
    private var bootId: AtomicReference<String> = AtomicReference("")
    private var procVersion: AtomicReference<String> = AtomicReference("")
    private var netType: AtomicReference<String> = AtomicReference("")
    /**
     * Computed once per process on first access and never re-read; an exception here leaves the
     * MAC address as an empty string for the rest of the process.
     */
    private val lazyMacAddress: String by lazy {
        try {
            DeviceUtils.getMacAddress() ?: ""
        } catch (e: Exception) {
            ""
        }
    }
    /**
     * getAndroidId and getMacAddress return these lazy values with no privacy check; only the
     * IfAgreed variants add it.
     */
    private val lazyAndroid: String by lazy { DeviceUtils.getAndroidID() ?: "" }

    /**
     * These return the AtomicReferences themselves, so callers can both read and overwrite the
     * shared values.
     */
    @JvmStatic
    fun getBootIdRef() = bootId
    @JvmStatic
    fun getProcVersionRef() = procVersion
    @JvmStatic
    fun getDeviceInfoRef() = deviceInfo


    @JvmStatic
    fun getAndroidIdIfAgreed() : String {
        if (!isAgreePrivacy()) return ""
        return getAndroidId()
    }

    fun getWifiSsid(): String {
        if (!isAgreePrivacy()) return ""
        return l_2.b()?.toString() ?: ""
    }

    @JvmStatic
    fun getDeviceInfo(): String {
        return deviceInfo.get() ?: ""
    }

    @JvmStatic
    fun getDeviceModelIfAgreed(): String {
        if (!isAgreePrivacy()) return ""
        if (TextUtils.isEmpty(deviceModel.get())) {
            deviceModel.set(DeviceUtils.getModel())
        }
        return deviceModel.get()
    }

    @JvmStatic
    fun getImeiIfAgreed(): String {

        // The privacy check sits inside the try, so any exception from it or from ImeiUtils yields
        // an empty string.
        try {
            if (!isAgreePrivacy()) return ""
            if (TextUtils.isEmpty(imei.get())) {
                imei.set(ImeiUtils.getImei(Utils.getApp()))
            }
            return imei.get()
        } catch (e: Exception) {

        }
        return ""
    }

    fun getAndroidId(): String {
        return lazyAndroid
    }

    fun getMacAddress(): String {
        return lazyMacAddress
    }

    @JvmStatic
    fun getMacAddressIfAgreed() : String {
        if (!isAgreePrivacy()) return ""
        return getMacAddress()
    }

    fun getNetType(): String {
        if (!isAgreePrivacy()) return ""
        // The type is read only once and cached, so later connectivity changes are not reflected:
        // a first call on WiFi returns "WIFI", and a later call on 4G still returns "WIFI".
        // Ethernet maps to "WIFI", and null or any unlisted type maps to "2G".
        if (TextUtils.isEmpty(netType.get())) {
            val netWorkType: NetworkUtils.NetworkType? = NetworkUtils.getNetworkType()
            when (netWorkType) {
                NetworkUtils.NetworkType.NETWORK_2G -> "2G"
                NetworkUtils.NetworkType.NETWORK_3G -> "3G"
                NetworkUtils.NetworkType.NETWORK_4G -> "4G"
                NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
                NetworkUtils.NetworkType.NETWORK_ETHERNET -> "WIFI"
                NetworkUtils.NetworkType.NETWORK_5G -> "5G"
                else -> "2G"
            }.run {
                netType.set(this)
            }
        }
        return netType.get()
    }


    // Collects device fields into a JSON string on a background thread.
    @JvmStatic
    fun initDeviceInfo() {
        // Each call starts a new thread, so repeated calls run concurrently and the last one to
        // finish sets deviceInfo.
        thread {
            try {
                val gson = JsonObject()
                // The IfAgreed getters check the flag again, so if privacy is revoked between the
                // two checks the values added here are empty strings.
                if (isAgreePrivacy()) {
                    gson.addProperty("android_id", getAndroidIdIfAgreed())
                    gson.addProperty("imei", getImeiIfAgreed())
                } else {
                    gson.addProperty("android_id", "000000000000000")
                    gson.addProperty("imei", "")
                }

                // Each /proc read has its own try, so a failure leaves that reference unchanged
                // and the JSON continues. Newlines are stripped so each value is a single line.
                try {
                    bootId.set(FileIOUtils.readFile2String("/proc/sys/kernel/random/boot_id").replace("\n", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    procVersion.set(FileIOUtils.readFile2String("/proc/version").replace("\n", ""))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                gson.addProperty("board", Build.BOARD)
                gson.addProperty("boot_id", getBootIdRef().get())
                gson.addProperty("bootloader", Build.BOOTLOADER)
                gson.addProperty("brand", Build.BRAND)
                gson.addProperty("device", Build.DEVICE)
                gson.addProperty("model", Build.MODEL)
                gson.addProperty("proc_version", getProcVersionRef().get())
                gson.addProperty("product", Build.PRODUCT)
                gson.addProperty("host", Build.HOST)
                // networkType, wifi_ssid and mac_address are fixed strings here, not the results
                // of getNetType, getWifiSsid or getMacAddress.
                gson.addProperty("networkType", "unknown")
                gson.addProperty("manufact", Build.MANUFACTURER)
                gson.addProperty("kernel", getProcVersionRef().get())
                gson.addProperty("wifi_ssid", "")
                gson.addProperty("mac_address", "02:00:00:00:00:00")

                // The real IP is added only when g_2.n() returns true; otherwise the fixed address
                // is used.
                if (g_2.n()) {
                    gson.addProperty("ip_address", NetworkUtils.getIPAddress(true))
                } else {
                    gson.addProperty("ip_address", "0.0.0.0")
                }

                // SystemProperties is a hidden platform class reached through reflection; if the
                // lookup fails the field is an empty string.
                try {
                    gson.addProperty(
                        "firstLevel", ReflectUtils.reflect(
                            "android.os.SystemProperties",
                            Utils.getApp().classLoader
                        ).method(
                            "get", "ro.product.first_api_level"
                        ).get<String>()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    gson.addProperty("firstLevel", "")
                }

                try {
                    gson.addProperty(
                        "name", ReflectUtils.reflect(
                            "android.os.SystemProperties",
                            Utils.getApp().classLoader
                        ).method(
                            "get", "ro.product.name"
                        ).get<String>()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    gson.addProperty("name", "")
                }
                // For example, Android 13 on API 33 yields "Android 13,level 33".
                gson.addProperty("osVersion", "Android " + Build.VERSION.RELEASE + ",level " + Build.VERSION.SDK_INT)


                Log.i("===>>>", "deviceInfo:$gson")
                // An exception anywhere above lands in the outer catch and leaves deviceInfo at
                // its previous value.
                getDeviceInfoRef().set(gson.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    @JvmStatic
    fun isAgreePrivacy(): Boolean {
        // The default is false, so until grantPrivacy is called every privacy-checked getter
        // returns an empty string.
        return SPUtils.getInstance().getBoolean("agreePrivacy", false)
    }

    @JvmStatic
    fun grantPrivacy() {
        SPUtils.getInstance().put("agreePrivacy", true)
    }

    @JvmStatic
    fun revokePrivacy() {
        SPUtils.getInstance().put("agreePrivacy", false)
    }

}
