package com.calmevel.cloud.game.bean

import androidx.annotation.Keep
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import java.io.Serializable

/** A cloud-game launch: the server's licence/config plus the local launch fields. */
@Keep
class CloudGameConfigBean : Serializable {
    var userId: String? = null
    var userToken: String? = null
    var userType: Int? = null
    var dataId: String? = null
    var token: String? = null
    var ddToken: String? = null
    var appUserId: String? = null
    var orderId: String? = null
    var authCode: String? = null
    var accessKeyId: String? = null
    var channelId: String? = null
    var cid: String? = null
    var orientaion: Int = 0
    var streamType: Int = 0
    var configInfo: String? = null
    var playTime: Int = 0
    var packageName: String? = null
    var appChannel: String? = null
    var ctoken: String? = null
    var extraId: String? = null
    var protoData: String? = null
    var noInputTime: Int = 0
    var cidCacheInterval: Long = 0
    var isRent: Boolean = false
    var archived: Boolean = false
    var launchType: LaunchTypeEnum? = null
    var instantStatus: Boolean? = null
    var countDownTimer: Long = 0
    var qq: String? = null
    var gameType: Int? = null
    var deviceInfo: String? = null
    var business: Any? = null
    var mm: String? = null

    override fun toString() = "CloudGameConfigBean(userId=$userId, userType=$userType, dataId=$dataId, orderId=$orderId, " +
        "cid=$cid, launchType=$launchType, isRent=$isRent, playTime=$playTime, streamType=$streamType)"
}
