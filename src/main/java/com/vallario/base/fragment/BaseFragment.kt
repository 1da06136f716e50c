/*
 * Base for fragments that pair a ViewBinding, inflated in onCreateView, with a lazily created
 * BaseViewModel. onViewCreated links the view model to the host activity and handles its events
 * while the view lives, then runs initData and createdObserve. lazyInit runs once per fragment
 * instance, on the first onResume.
 */
package com.vallario.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.vallario.base.BaseLibrary
import com.vallario.base.data.ViewModelEventType
import com.vallario.base.dialog.LoadingModelDialog
import com.vallario.base.expand.generateViewBindingByFragment
import com.vallario.base.expand.generateViewModelByFragment
import com.vallario.base.viewmodel.BaseViewModel

/**
 * Fragment base: binding and view model from the type arguments; lazyInit runs on the first
 * resume.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var viewBinding: VB
    val viewModel: VM by lazy { generateViewModelByFragment<VM>() }

    private var isLazyInitDone = false
    private var loadingDialog: LoadingModelDialog? = null

    abstract fun initData()

    abstract fun createdObserve()

    open fun lazyInit() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = generateViewBindingByFragment(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.activity = requireActivity()
        // Observed with viewLifecycleOwner, so a recreated view does not stack a second observer
        // on the old one.
        viewModel.eventData.observe(viewLifecycleOwner) {
            // Only loading, toast and finish events are handled; page-status and succeed events
            // are dropped.
            when (it.type) {
                ViewModelEventType.EVENT_SHOW_LOADING -> showLoading(it.desc)
                ViewModelEventType.EVENT_DISMISS_LOADING -> dismissLoading()
                ViewModelEventType.EVENT_TOAST -> showToast(it.desc)
                ViewModelEventType.EVENT_FINISH -> requireActivity().finish()
                else -> {}
            }
        }
        initData()
        createdObserve()
    }

    override fun onResume() {
        super.onResume()
        if (!isLazyInitDone) {
            // The flag lives on the fragment, not the view, so recreating the view does not run
            // lazyInit again.
            isLazyInitDone = true
            lazyInit()
        }
    }

    @JvmOverloads
    fun showLoading(msg: String = "正在加载...") {
        // One dialog per fragment, created on first use and reused.
        val dialog = loadingDialog ?: LoadingModelDialog(requireContext()).also { loadingDialog = it }
        dialog.setMessage(msg)
        if (!dialog.isShow) dialog.show()
    }

    fun dismissLoading() {
        loadingDialog?.takeIf { it.isShow }?.dismiss()
    }

    fun showToast(msg: String) {
        val toastModel = BaseLibrary.getConfig()?.toastModelImp
        if (toastModel != null) toastModel.toast(requireContext(), msg)
        else Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // Dismissed together with the view; the dialog instance is kept for reuse.
        dismissLoading()
        super.onDestroyView()
    }
}
