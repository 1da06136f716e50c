package com.library.im.bean

import androidx.annotation.Keep

/**
 * The content of an IM route message (operation 23): the app route to run.
 */
@Keep
data class ImRouterBean(val androidRoute: String? = null)
