package com.vallario.base.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vallario.base.data.ViewModelEventData
import com.vallario.base.data.ViewModelEventType

/**
 * Screen requests (loading, toast, page status, finish) go to the screen as events, always set
 * on the main thread so that none is merged away.
 */
open class BaseViewModel : ViewModel() {

    val eventData = MutableLiveData<ViewModelEventData>()

    /** The screen that owns this view model; set by BaseActivity / BaseFragment. */
    lateinit var activity: Activity

    private val mainHandler = Handler(Looper.getMainLooper())

    private fun sendEvent(data: ViewModelEventData) {
        if (Looper.myLooper() == Looper.getMainLooper()) eventData.value = data
        else mainHandler.post { eventData.value = data }
    }

    @JvmOverloads
    fun showLoading(msg: String = "正在加载...") =
        sendEvent(ViewModelEventData(ViewModelEventType.EVENT_SHOW_LOADING, desc = msg))

    fun dismissLoading() = sendEvent(ViewModelEventData(ViewModelEventType.EVENT_DISMISS_LOADING))

    fun toast(msg: String?) = sendEvent(ViewModelEventData(ViewModelEventType.EVENT_TOAST, desc = msg ?: ""))

    fun finishPage() = sendEvent(ViewModelEventData(ViewModelEventType.EVENT_FINISH))

    @JvmOverloads
    fun changePageStatus(status: Int, msg: String? = "", title: String = "") =
        sendEvent(ViewModelEventData(ViewModelEventType.EVENT_PAGE_STATUS, status, title, msg ?: ""))

    fun switchPageSucceedStatus() = sendEvent(ViewModelEventData(ViewModelEventType.EVENT_PAGE_SUCCEED))
}
