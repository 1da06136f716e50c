// Stand-in for the cloud-game streaming SDK's HmcpVideoView (vendor AAR, not served). It plays no
// video: play(bundle) reports status 1, play() "starts" the stream (onSuccess, first frame, the
// level in use) and then reports the measured main-thread delay once a second; the host activity
// (an HmcpPlayerListener) gets every callback, on the main thread, as the SDK's would come.
package com.privilin.hmcp.widgets

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.FrameLayout
import com.privilin.hmcp.HmcpManager
import com.privilin.hmcp.beans.Control
import com.privilin.hmcp.beans.ResolutionInfo
import com.privilin.hmcp.beans.UserInfo
import com.privilin.hmcp.beans.VideoDelayInfo
import com.privilin.hmcp.enums.MessageType
import com.privilin.hmcp.listeners.HmcpPlayerListener
import com.privilin.hmcp.listeners.OnContronListener
import org.json.JSONObject

class HmcpVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val handler = Handler(Looper.getMainLooper())
    private var userInfo: UserInfo? = null
    private var configInfo: String? = null
    private var bundle: Bundle? = null
    private var cid: String? = null
    private var streaming = false
    private var paused = false
    private var delayCallback: ((VideoDelayInfo?) -> Unit)? = null
    private var messageCount = 0
    private var recording = false
    private val granted = HashMap<String, Boolean>()

    val resolutionList: List<ResolutionInfo> get() = HmcpManager.getInstance().getResolutionDatas()
    var curResolution: ResolutionInfo? = null
        private set

    private val listener: HmcpPlayerListener?
        get() {
            var c: Context? = context
            while (c is ContextWrapper && c !is HmcpPlayerListener) c = c.baseContext
            return c as? HmcpPlayerListener
        }

    fun setUserInfo(info: UserInfo) { userInfo = info }
    fun setConfigInfo(info: String?) { configInfo = info }
    fun setVideoDelayCallback(callback: ((VideoDelayInfo?) -> Unit)?) { delayCallback = callback }

    /** Takes the launch bundle; the stream starts when the app answers status 1 with play(). */
    fun play(bundle: Bundle) {
        this.bundle = bundle
        cid = bundle.getString("cid").takeUnless { it.isNullOrEmpty() } ?: newCid()
        val level = bundle.getInt("resolutionId", 1).toString()
        curResolution = resolutionList.firstOrNull { it.id == level } ?: resolutionList.first()
        post { it.HmcpPlayerStatusCallback(JSONObject().put("status", 1).put("data", JSONObject().put("cid", cid)).toString()) }
    }

    fun play() {
        if (bundle == null || cid == null) return
        startStream()
    }

    fun startPlay() = play()
    fun reconnection() = play()

    fun contronPlay(streamType: Int, control: Control, contronListener: OnContronListener) {
        if (control.pinCode.isNullOrEmpty() || control.accessKeyID.isNullOrEmpty()) {
            handler.post { contronListener.contronResult(false, "pinCode or accessKeyID is empty") }
            return
        }
        cid = control.cid.takeUnless { it.isNullOrEmpty() } ?: newCid()
        curResolution = resolutionList.last()
        handler.post { contronListener.contronResult(true, null) }
        startStream()
    }

    private fun newCid() = "cid-${userInfo?.userId}-${SystemClock.uptimeMillis()}"

    private fun startStream() {
        streaming = true
        HmcpManager.getInstance().cloudId = cid
        HmcpManager.getInstance().instances[userInfo?.userId ?: ""] = cid!!
        post { it.onSuccess() }
        post { it.onSceneChanged(JSONObject().put("sceneId", "firstFrameArrival").toString()) }
        post { it.onSceneChanged(scene("play", 1)) }
        scheduleDelay()
    }

    private fun scene(id: String, result: Int) = JSONObject().put("sceneId", id).put("extraInfo",
        JSONObject().put("result", result).put("cur_id", curResolution?.id).put("cur_rate", curResolution?.peakBitRate)).toString()

    private fun scheduleDelay() {
        handler.removeCallbacks(delayTask)
        if (streaming && !paused) { delayPostedAt = SystemClock.uptimeMillis(); handler.postDelayed(delayTask, 1000) }
    }

    private var delayPostedAt = 0L
    private val delayTask = Runnable {
        val delay = (SystemClock.uptimeMillis() - delayPostedAt - 1000).toInt()
        delayCallback?.invoke(VideoDelayInfo(delay, "0"))
        scheduleDelay()
    }

    fun onSwitchResolution(level: Int, info: ResolutionInfo?, rate: Int) {
        val target = resolutionList.firstOrNull { it.id == info?.id }
        if (target != null && streaming) curResolution = target
        post { it.onSceneChanged(scene("cred", if (target != null && streaming) 1 else 0)) }
    }

    fun sendMessage(message: String, type: MessageType, callback: (Boolean, String?) -> Unit) {
        val ok = streaming && message.isNotEmpty()
        val mid = if (ok) "mid-${++messageCount}" else null
        handler.post { callback(ok, mid) }
    }

    fun handlePermissionResult(permission: String, isGranted: Boolean) { granted[permission] = isGranted }
    fun startRecord() { recording = granted[android.Manifest.permission.RECORD_AUDIO] == true }

    fun onPause() { paused = true; scheduleDelay() }
    fun onStop() = onPause()
    fun onResume() { paused = false; scheduleDelay() }
    fun onStart() = onResume()
    fun onRestart(delay: Int) = onResume()

    fun onDestroy() { streaming = false; handler.removeCallbacksAndMessages(null) }
    fun release() = onDestroy()

    private fun post(call: (HmcpPlayerListener) -> Unit) {
        handler.post { if (streaming || bundle != null) listener?.let(call) }
    }
}
