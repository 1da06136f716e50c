package com.calmevel.appPush

/**
 * The vendor push keys registered for the app. The source holds none of them, so each is empty
 * until a build fills them in.
 */
object PushConfig2 {
    const val umengAppKey = ""
    const val umengMessageSecret = ""
    const val huaweiAppId = ""
    const val oppoAppKey = ""
    const val oppoAppSecret = ""
    const val xiaomiAppId = ""
    const val xiaomiAppKey = ""
}
