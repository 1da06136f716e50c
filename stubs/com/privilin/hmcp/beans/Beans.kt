// Stand-in for the cloud-game streaming SDK's beans (vendor AAR, not served): the fields the app sets and reads.
package com.privilin.hmcp.beans

import com.privilin.hmcp.enums.ScreenOrientation

class UserInfo {
    var userId: String? = null
    var userToken: String? = null
    var userType: Int = 0
}

class Control {
    var cid: String? = null
    var cameraOpenPermissionCheck = false
    var accessKeyID: String? = null
    var pinCode: String? = null
    var isIPV6 = false
    var orientation: ScreenOrientation? = null
}

data class ResolutionInfo(var id: String, var name: String?, var peakBitRate: String?)

class VideoDelayInfo(var netDelay: Int, var packetsLostRate: String)

class CheckCloudServiceResult {
    class ChannelInfo(var cid: String?)
}
