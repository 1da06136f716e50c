/*
 * Keeps the signed-in merchant's session in a key-value store and sends users to login or phone
 * binding. updateUserInfo writes the login record as JSON and pushes it to loginLiveData, while
 * token, userId and isLoggedIn re-parse that stored JSON on every read. logout empties the stored
 * records, clears WebView cookies and emits null. The jump methods first try one-key login through
 * the config set up in AuthConfigInit, and fall back to a login or bind activity when that attempt
 * fails.
 */
package com.calmevel.merchant.login

import android.content.Context
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.LogUtils
import com.calmevel.common.utils.MMKVHelper
import com.calmevel.common.utils.getStore
import com.calmevel.merchant.application.MainApplication
import com.calmevel.merchant.bean.LoginBean
import com.calmevel.merchant.bean.UserInfoBean
import com.calmevel.merchant.page.user.UserBindPhoneActivity
import com.mobile.auth.gatewayauth.LoginAuthActivity
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserInfoManager {

    var loginLiveData: MutableLiveData<LoginBean?> = MutableLiveData<LoginBean?>()
        private set

    var loginCallback: ((Any?, Any?) -> Unit)? = null
        private set

    /**
     * A null user returns before anything is written or emitted. An empty deviceId or
     * imServerAddress leaves the stored value untouched, but the full login JSON is always
     * replaced. The LiveData value is set on the UI thread because LiveData requires main-thread
     * assignment.
     */
    fun updateUserInfo(user: LoginBean?, needTrigger: Boolean = true) {
        LogUtils.v("更新用户信息 是否触发:$needTrigger data:${GsonUtils.toJson(user)}")
        if (user == null) {
            return
        }
        if (!TextUtils.isEmpty(user.deviceId)) {
            MMKVHelper.getStore().deviceId = user.deviceId
        }
        if (!TextUtils.isEmpty(user.imServerAddress)) {
            MMKVHelper.getStore().imMessageAddress = user.imServerAddress
        }
        MMKVHelper.getStore().userLoginInfo = GsonUtils.toJson(user)
        if (needTrigger) {
            ThreadUtils.runOnUiThread {
                loginLiveData.value = user
            }
        }
    }

    @JvmStatic
    fun hasCachedLoginFlag(): Boolean {
        // Only checks that some login JSON is stored, not that it parses; any exception while
        // reading the store counts as no flag.
        return try {
            MMKVHelper.getStore().userLoginInfo.isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reading this before AuthConfigInit assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var isSupportOneKeyLogin: MutableLiveData<Boolean>

    private var oneKeyLoginConfig: OneKeyLoginConfig? = null


    @JvmStatic
    fun AuthConfigInit(context: Context) {
        oneKeyLoginConfig = OneKeyLoginConfig().also {
            isSupportOneKeyLogin = it.getLoadingLiveData()
        }
        oneKeyLoginConfig = OneKeyLoginConfig().also {
            isSupportOneKeyLogin = it.getLoadingLiveData()
        }
    }

    /**
     * The bind page is started from the current top activity, and the one-key login page is
     * dismissed if a config exists.
     */
    fun openBindPhoneActivity() {
        ActivityUtils.getTopActivity()?.let {
            UserBindPhoneActivity.start(it)
        }
        oneKeyLoginConfig?.dismissLoginPage()
    }

    fun openLoginActivity() {
        ActivityUtils.getTopActivity()?.let {
            UserLoginActivity.start(it)
        }
    }

    fun logout() {
        MMKVHelper.getStore().userLoginInfo = ""
        MMKVHelper.getStore().userInfoBean = ""
        clearCookiesAndSync(MainApplication.appContext())
        clearCookies(MainApplication.appContext())
        // Observers receive null only after the store and cookies have been cleared.
        ThreadUtils.runOnUiThread {
            loginLiveData.value = null
        }
    }


    fun clearCookies(context: Context) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }

    fun clearCookiesAndSync(context: Context) {
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies { }
        cookieManager.removeSessionCookies { }
        CookieSyncManager.getInstance().sync()
    }

    // Falls back to a dash-free random UUID when no device id is stored.
    val deviceUuid: String get() {
        // A generated id is not written back, so successive calls return different values until
        // updateUserInfo stores a deviceId.
        if (!TextUtils.isEmpty(MMKVHelper.getStore().deviceId)) {
            return MMKVHelper.getStore().deviceId
        }
        val uuid = UUID.randomUUID()
        val deviceId = uuid.toString()
        return deviceId.replace("-", "")
    }

    fun getImServerAddress(): String? {
        return loginBean?.imServerAddress ?: ""

    }

    val token: String get() {
        return loginBean?.token ?: ""

    }

    val userId: String get() {
        return loginBean?.userId ?: ""

    }

    val userInfo: UserInfoBean? get() {
        return try {
            return GsonUtils.fromJson(MMKVHelper.getStore().userInfoBean, UserInfoBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Parsed afresh from the store on each access. A parse failure is printed and yields null, so
     * token, userId and getImServerAddress then return an empty string.
     */
    val loginBean: LoginBean? get() {
        return try {
            return GsonUtils.fromJson(MMKVHelper.getStore().userLoginInfo, LoginBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isGodUser(): Boolean {
        return userInfo?.isGod ?: false
    }

    /**
     * A session counts only with a non-empty userId other than "-1", a non-empty token and an `in`
     * flag other than 0. For example, userId "42", token "abc" and in 1 give true, while the same
     * record with in 0 gives false.
     */
    fun isLoggedIn(): Boolean {
        val loginBean = this.loginBean ?: return false
        val isNoUserId = TextUtils.isEmpty(loginBean.userId)
        val isErrorUserId = TextUtils.equals(loginBean.userId, "-1")
        val isNoToken = TextUtils.isEmpty(loginBean.token)
        if (isNoUserId || isErrorUserId || isNoToken) {
            return false
        }
        return isIdle().not()

    }

    fun isValidLogin(): Boolean {
        return isLoggedIn() && isIdle().not()
    }

    /**
     * With no stored record this returns false.
     */
    fun isIdle(): Boolean {
        val loginBean = this.loginBean ?: return false
        return loginBean.`in` == 0
    }

    private val scope = CoroutineScope(Dispatchers.Default)
    /**
     * Does nothing when the bind page or the one-key auth page is already on top, so repeated
     * calls do not stack pages. One-key login runs off the main thread with isAuthFast true, and
     * the bind page opens on Main only if that fails.
     */
    fun jumpToBindIfNeeded(context: Context) {
        if (ActivityUtils.getTopActivity() !is UserBindPhoneActivity && ActivityUtils.getTopActivity() !is LoginAuthActivity) {
            scope.launch {
                val isAuth = withContext(Dispatchers.Default) {
                    jumpToOneKeyLogin(true)
                }
                if (isAuth.not()) {
                    withContext(Dispatchers.Main) {
                        openBindPhoneActivity()
                    }
                }
            }
        }
    }

    /**
     * Same flow as jumpToBindIfNeeded, but with isAuthFast false and the login page as the
     * fallback.
     */
    fun jumpToLoginIfNeeded(context: Context) {
        if (ActivityUtils.getTopActivity() !is UserLoginActivity && ActivityUtils.getTopActivity() !is LoginAuthActivity) {
            scope.launch {
                val isAuth = withContext(Dispatchers.Default) {
                    jumpToOneKeyLogin(false)
                }
                if (isAuth.not()) {
                    withContext(Dispatchers.Main) {
                        openLoginActivity()
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the config exists, its loading LiveData currently holds true and
     * requestOneKeyLogin reports success. A missing config or any false step gives false.
     */
    suspend fun jumpToOneKeyLogin(isAuthFast: Boolean): Boolean {
        val isSupport =
            oneKeyLoginConfig?.getLoadingLiveData()?.value == true

        if (isSupport) {
            val isAuth = oneKeyLoginConfig?.requestOneKeyLogin(isAuthFast) ?: false
            if (isAuth) {
                return true
            }
        }
        return false
    }

}
