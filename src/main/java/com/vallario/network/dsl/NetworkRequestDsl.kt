package com.vallario.network.dsl

import com.vallario.network.data.BaseResponseBean

/**
 * One request: the suspend call and what to do on loading, success, failure and its end.
 */
class NetworkRequestDsl<T> {

    var api: (suspend () -> BaseResponseBean<T>)? = null

    /** Passed to the result handler: whether it may show the business message. */
    var showToast: Boolean = true

    internal var loading: (() -> Unit)? = null
    internal var success: ((T) -> Unit)? = null
    internal var successEmptyData: ((T?) -> Unit)? = null
    internal var failed: ((String, Int?) -> Unit)? = null
    internal var hideLoading: (() -> Unit)? = null

    @JvmName("api")
    fun setApi(block: suspend () -> BaseResponseBean<T>) {
        api = block
    }

    @JvmName("showToast")
    fun setShowToast(show: Boolean) {
        showToast = show
    }

    fun onLoading(block: () -> Unit) {
        loading = block
    }

    /** Called on success when the response carries data. */
    fun onSuccess(block: (T) -> Unit) {
        success = block
    }

    /** Called on every success, with the data or null. */
    fun onSuccessEmptyData(success: (T?) -> Unit) {
        successEmptyData = success
    }

    /** Called with the message and the business code (null when the request itself failed). */
    fun onFailed(block: (String, Int?) -> Unit) {
        failed = block
    }

    fun onHideLoading(block: () -> Unit) {
        hideLoading = block
    }
}
