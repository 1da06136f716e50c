/*
 * Values are distinct bits, so TrackSDK.trackSwitch can enable types as a mask.
 */
package com.calmevel.track.enums

import androidx.annotation.Keep

@Keep
enum class TrackType(val type: Int){
    系统埋点(1),
    页面和点击埋点(2),
    业务埋点(4),
}
