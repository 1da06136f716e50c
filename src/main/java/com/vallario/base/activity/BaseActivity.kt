/*
 * Base for screens that pair a ViewBinding with a BaseViewModel, both created lazily from the
 * subclass's type arguments. onCreate puts the binding's root inside a PageStatusContainer and
 * makes that container the content view. It then links the view model to this activity and turns
 * each event the model emits into a loading, toast, page-status or finish action. Subclasses
 * supply initData and createdObserve, which run in that order after this setup. They can override
 * the hooks for the status bar, the initial page status and retry.
 */
package com.vallario.base.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.vallario.base.BaseLibrary
import com.vallario.base.data.ViewModelEventData
import com.vallario.base.data.ViewModelEventType
import com.vallario.base.dialog.LoadingModelDialog
import com.vallario.base.expand.generateViewBindingByActivity
import com.vallario.base.expand.generateViewModelByActivity
import com.vallario.base.imp.BaseComponentFunction
import com.vallario.base.status.BasePageStatus
import com.vallario.base.status.PageStatusContainer
import com.vallario.base.viewmodel.BaseViewModel

/**
 * Screen base: builds the binding and view model from the type arguments, puts the content in a
 * PageStatusContainer, and carries out the view model's events.
 */
abstract class BaseActivity<VM : BaseViewModel, VB : ViewBinding> : AppCompatActivity(), BaseComponentFunction {

    /**
     * Created on first access. onCreate reads it first, so subclasses can use it from initData
     * onward.
     */
    val viewBinding: VB by lazy { generateViewBindingByActivity<VB>() }
    val viewModel: VM by lazy { generateViewModelByActivity<VM>() }

    private lateinit var pageStatusContainer: PageStatusContainer
    private var loadingDialog: LoadingModelDialog? = null

    abstract fun initData()

    abstract fun createdObserve()

    /** Whether onCreate applies the default status bar (configBar with its defaults). */
    open fun isSetDefaultStatusConfig(): Boolean = true

    /** The page status shown on create; -1 shows the content. */
    open fun defaultPageStatus(): Int = -1

    open fun isEnableEventBus(): Boolean = false

    open fun onViewClick(view: View) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container, not the binding's root, becomes the window content; the root sits inside
        // it.
        pageStatusContainer = PageStatusContainer(this)
        pageStatusContainer.setContentView(viewBinding.root)
        // A retry click calls onRefreshPageData, which does nothing unless overridden.
        pageStatusContainer.setRetryClickListener { onRefreshPageData() }
        setContentView(pageStatusContainer)
        if (isSetDefaultStatusConfig()) configBar()
        // Set before any subclass code runs, so the view model already has its activity in
        // initData.
        viewModel.activity = this
        // Observed with this activity as owner, so events are handled only while it is started and
        // the observer ends when it is destroyed.
        viewModel.eventData.observe(this) { onViewModelEvent(it) }
        // -1 keeps the content showing. Any other value is switched to before initData runs.
        if (defaultPageStatus() != -1) switchPageStatus(defaultPageStatus())
        initData()
        createdObserve()
    }

    private fun onViewModelEvent(event: ViewModelEventData) {
        // EVENT_NONE is ignored. Every other type maps to one method of this class, and subclasses
        // can override those methods.
        when (event.type) {
            ViewModelEventType.EVENT_SHOW_LOADING -> showLoading(event.desc)
            ViewModelEventType.EVENT_DISMISS_LOADING -> dismissLoading()
            ViewModelEventType.EVENT_TOAST -> showToast(event.desc)
            ViewModelEventType.EVENT_PAGE_STATUS -> switchPageStatus(event.pageStatus, event.title, event.desc)
            ViewModelEventType.EVENT_PAGE_SUCCEED -> switchPageSucceedStatus()
            ViewModelEventType.EVENT_FINISH -> finish()
            ViewModelEventType.EVENT_NONE -> {}
        }
    }

    /**
     * With no arguments this gives what onCreate applies by default: white bars, dark status-bar
     * icons, fitted to system windows, keyboard handling off.
     */
    fun configBar(
        isFitWindow: Boolean = true,
        @ColorRes statusBarColor: Int = android.R.color.white,
        isDarkFont: Boolean = true,
        keyboardEnable: Boolean = false,
        @ColorRes navigationBarColor: Int = android.R.color.white
    ) {
        ImmersionBar.with(this)
            .fitsSystemWindows(isFitWindow)
            .statusBarColor(statusBarColor)
            .statusBarDarkFont(isDarkFont)
            .keyboardEnable(keyboardEnable)
            .navigationBarColor(navigationBarColor)
            .init()
    }

    fun addViewClicks(vararg ids: Int) {
        // Ids not found in the layout are skipped. Every view that is found sends its click to
        // onViewClick.
        ids.forEach { id -> findViewById<View>(id)?.setOnClickListener { onViewClick(it) } }
    }

    fun getCurrentPageStatus(): BasePageStatus? = pageStatusContainer.pageStatus

    override fun showLoading(msg: String) {
        // One dialog is created on first use and reused. A call while it is showing only updates
        // the message.
        val dialog = loadingDialog ?: LoadingModelDialog(this).also { loadingDialog = it }
        dialog.setMessage(msg)
        // While the activity is finishing, the message is still set but the dialog is not shown.
        if (!dialog.isShow && !isFinishing) dialog.show()
    }

    override fun dismissLoading() {
        loadingDialog?.takeIf { it.isShow }?.dismiss()
    }

    override fun showToast(msg: String) {
        val toastModel = BaseLibrary.getConfig()?.toastModelImp
        // Without a configured toast model, a short Android Toast is used.
        if (toastModel != null) toastModel.toast(this, msg) else Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun switchPageStatus(status: Int, title: String, message: String) {
        pageStatusContainer.switchStatus(status, message)
    }

    override fun switchPageSucceedStatus() {
        pageStatusContainer.switchSucceedStatus()
    }

    override fun onRefreshPageData() {}

    override fun onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        dismissLoading()
        super.onDestroy()
    }
}
