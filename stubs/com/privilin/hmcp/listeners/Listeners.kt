// Stand-in for the cloud-game streaming SDK's listener interfaces (vendor AAR, not served).
package com.privilin.hmcp.listeners

import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus
import com.privilin.hmcp.enums.ErrorType
import com.privilin.hmcp.enums.NetWorkState

interface OnInitCallBackListener {
    fun fail(p0: String?)
    fun success()
}

interface OnGameIsAliveListener {
    fun fail(p0: String?)
    fun success(data: MutableList<*>?)
}

interface OnContronListener {
    fun contronResult(isSuccess: Boolean, msg: String?)
    fun pinCodeResult(isSuccess: Boolean, cid: String?, pinCode: String?, msg: String?)
    fun contronLost()
    fun controlDistribute(isGot: Boolean, cids: List<*>?, msg: String?)
    fun controlQuery(isSuccess: Boolean, queue: List<*>?, message: String?)
}

/** The activity holding an HmcpVideoView implements this; the view reports to its context. */
interface HmcpPlayerListener {
    fun HmcpPlayerStatusCallback(playerStatus: String?)
    fun onMessage(message: String?)
    fun onCloudPlayerKeyboardStatusChanged(status: CloudPlayerKeyboardStatus?)
    fun onError(errorType: ErrorType?, errorInfo: String?)
    fun onSuccess()
    fun onInputDevice(device: Int, operationType: Int)
    fun onInterceptIntent(intent: String?)
    fun onExitQueue()
    fun onPlayerError(errorCode: String?, errorMsg: String?)
    fun onCloudDeviceStatus(status: String?)
    fun onSceneChanged(scene: String?)
    fun onInputMessage(message: String?)
    fun onMiscResponse(message: String?)
    fun onPlayStatus(status: Int, value: Long, message: String?)
    fun onNetworkChanged(netState: NetWorkState?)
    fun onPermissionNotGranted(permission: String?)
}
