/*
 * Gets one device location and a readable address for it. requestLocation stores the callback and
 * asks for permission, then startLocating uses a cached fix if any enabled provider has one, or
 * else listens for live updates on every enabled provider. onLocationFound, reached directly or
 * through onLocationChanged, stops the updates, geocodes the fix and hands both to the callback.
 */
package com.calmevel.merchant.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.calmevel.permission.RxPermissionUtils
import com.vallario.expand.safeGet
import java.util.Locale

class LocationManage(
    private val context: Context
) : LocationListener {

    private val tag = LocationManage::class.java.simpleName

    /**
     * A later requestLocation replaces this, and onLocationFound skips delivery when it is null.
     */
    var callback: ((location: Location, addressName: String?) -> Unit)? = null

    private val locationManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private val locationManager
        get() = locationManagerLazy.value

    /**
     * A denial shows a toast instead of running callback, and no settings dialog is offered.
     */
    fun checkPermission(callback: () -> Unit) {
        RxPermissionUtils.requestPermission(
            ActivityUtils.getTopActivity(),
            RxPermissionUtils.PermissionType.位置,
            { granted ->
                if (granted) {
                    callback()
                } else {
                    if (!granted) {
                        ToastUtils.showShort("为了保证您的正常使用，请同意相关权限")
                    }
                }
            }, showSettingsDialog = false
        )
    }

    fun requestLocation(callback: (location: Location, addressName: String?) -> Unit) {
        this.callback = callback
        checkPermission {
            startLocating()
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocating() {
        try {
            // 获取当前可以使用的位置提供器集合
            val providers = locationManager.getProviders(true)
            if (providers.size <= 0) {
                ToastUtils.showShort("无法定位位置，请打开GPS或者连接网络后再试...")
            } else {
                // Takes the first non-null cached fix in provider order, with no check of its age
                // or accuracy.
                val lastKnowLocation = providers.mapNotNull { locationManager.getLastKnownLocation(it) }.firstOrNull()
                if (lastKnowLocation == null) {
                    providers.forEach {
                        Log.i(tag, "注册${it}网络提供器")
                        // Zero time and distance ask for every update; the first one reaches
                        // onLocationFound, which removes this listener from all providers.
                        locationManager.requestLocationUpdates(it, 0, 0f, this)
                    }
                } else {
                    onLocationFound(lastKnowLocation)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resolveAddress(location: Location): String? {
        try {
            // Asks the geocoder for at most one result and takes index 0, leaving address null
            // when there is none.
            val address =
                Geocoder(context, Locale.getDefault()).getFromLocation(
                    location.latitude,
                    location.longitude,
                    1
                )?.safeGet(0)
            // Joins admin area, locality, sub-locality and street with no separators; a null
            // address yields an empty string, not null.
            val addressName = StringBuilder()
                .append(address?.adminArea ?: "")
                .append(address?.locality ?: "")
                .append(address?.subLocality ?: "")
                .append(address?.thoroughfare ?: "")
            val lastName = address?.getAddressLine(1)

            if (!TextUtils.isEmpty(lastName)) {
                addressName.append(lastName)
            }
            Log.i(tag, "解析到定位地址:$addressName")
            return addressName.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i(tag, "解析到定位地址 异常:$e")
        }
        // Null comes back only when geocoding throws, for example with no network.
        return null
    }

    fun onLocationFound(location: Location) {
        // Unregistering first keeps later updates from calling back again; geocoding then runs on
        // the calling thread.
        locationManager.removeUpdates(this)
        val resolveAddress = resolveAddress(location)
        callback?.invoke(location, resolveAddress)
    }


    override fun onLocationChanged(location: Location) {
        onLocationFound(location)
    }

}
