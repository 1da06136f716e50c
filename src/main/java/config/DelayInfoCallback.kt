package config

import androidx.lifecycle.MutableLiveData

/**
 * Refresh flags raised by the route /refreshAccountList: the account list and the proxy-start
 * settings are to be reloaded.
 */
object DelayInfoCallback {
    private val accountList = MutableLiveData<Boolean>()
    private val proxyStartSettings = MutableLiveData<Boolean>()

    @JvmStatic
    fun getInstance(): MutableLiveData<Boolean> = accountList

    @JvmStatic
    fun getProxyStartSettings(): MutableLiveData<Boolean> = proxyStartSettings
}
