/*
 * Wraps a response payload with a code and a description; success means the code is exactly "0".
 */
package com.calmevel.router.bean

import androidx.annotation.Keep

@Keep class ResponseBean<T> {
    var data: T? = null
    var code: String = ""
    var desc: String = ""

    fun isSucceed(): Boolean {
        return code == "0"
    }
}
