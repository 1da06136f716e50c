// Stand-in for the cloud-game streaming SDK's HmcpManager (vendor AAR, not served): no cloud
// devices here; it checks its init keys, keeps the instances its video views started (per user)
// and offers the four stream levels the app's Resolution enum names.
package com.privilin.hmcp

import android.content.Context
import android.os.Bundle
import com.privilin.hmcp.beans.CheckCloudServiceResult
import com.privilin.hmcp.beans.ResolutionInfo
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.listeners.OnGameIsAliveListener
import com.privilin.hmcp.listeners.OnInitCallBackListener

class HmcpManager private constructor() {
    var serviceUrl: Bundle? = null
    var cloudId: String? = null
        internal set
    internal var accessKeyId: String? = null
    internal val instances = LinkedHashMap<String, String>()

    fun init(config: Bundle, context: Context, listener: OnInitCallBackListener, isTv: Boolean, isIpv6: Boolean) {
        val key = config.getString(ACCESS_KEY_ID)
        when {
            serviceUrl?.getString(BUNDLE_HMCP_SAAS_AUTH_URL).isNullOrEmpty() -> listener.fail("serviceUrl not set")
            key.isNullOrEmpty() || config.getString(CHANNEL_ID).isNullOrEmpty() -> listener.fail("accessKeyId or channelId is empty")
            else -> { accessKeyId = key; listener.success() }
        }
    }

    fun checkPlayingGame(userInfo: UserInfo, listener: OnGameIsAliveListener) {
        if (accessKeyId == null) return listener.fail("sdk not initialised")
        val cid = instances[userInfo.userId ?: ""]
        listener.success(if (cid == null) mutableListOf() else mutableListOf(CheckCloudServiceResult.ChannelInfo(cid)))
    }

    fun getResolutionDatas(): List<ResolutionInfo> = LEVELS.map { ResolutionInfo(it[0], it[1], it[2]) }

    companion object {
        const val BUNDLE_HMCP_SAAS_AUTH_URL = "saasAuthUrl"
        const val ACCESS_KEY_ID = "accessKeyId"
        const val CHANNEL_ID = "channelId"
        private val LEVELS = listOf(arrayOf("1", "超清", "1200"), arrayOf("2", "高清", "1000"), arrayOf("3", "标清", "500"), arrayOf("4", "流畅", "300"))
        private val instance = HmcpManager()
        @JvmStatic fun getInstance() = instance
    }
}
