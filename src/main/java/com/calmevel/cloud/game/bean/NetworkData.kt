package com.calmevel.cloud.game.bean

import androidx.annotation.Keep

/** The cloud-game API's envelope. */
@Keep
class NetworkData<T> {
    var code: String? = null
    var desc: String? = null
    var data: T? = null

    val isSucceed: Boolean get() = code == "0"
}
