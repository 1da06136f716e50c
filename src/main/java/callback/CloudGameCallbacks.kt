package callback

import com.privilin.hmcp.beans.VideoDelayInfo

/** Tells the host whether a cloud-game (or normal-mode) trusteeship was authorized. */
interface AuthorizeCallback {
    fun onCloudGameAuthorized(authorized: Boolean)
    fun onNormalModeAuthorized(authorized: Boolean)
}

/** Asks the host to close the cloud-game screen. */
fun interface FinishCallback {
    fun onFinish()
}

/** The outcome of a resolution switch: success, the resolution id in use, a message. */
fun interface ResolutionCallback {
    fun onResult(succeed: Boolean, resolutionId: String, msg: String)
}

/** Receives the stream's delay reports. */
fun interface VideoDelayCallback {
    fun onVideoDelay(info: VideoDelayInfo)
}

/** Settings a host may hand the SDK; none is ever set. */
interface CloudSettings
