/*
 * Collects one piece of text from the user and returns it, tagged with a caller-supplied id, to
 * the activity that launched it. A caller first calls registerForResult from an activity, early
 * enough for registerForActivityResult to accept it. That call stores the launcher under that
 * activity and also as the latest launcher. start then packs title, hint, maxCount, id and initial
 * value into an intent and launches it through that launcher. On confirm, non-empty text goes back
 * through InputContractsResult as InputData, and each launcher is dropped when its activity is
 * destroyed.
 */
package com.calmevel.merchant.page.common

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.calmevel.merchant.application.BaseActivity2
import com.calmevel.merchant.databinding.ActivityInputBinding
import com.calmevel.merchant.page.contracts.InputContractsResult
import com.vallario.base.viewmodel.BaseViewModel
import watcher.CountTextWatcher

class InputActivity : BaseActivity2<BaseViewModel, ActivityInputBinding>() {

    private var extraId: Int = 0
    private var maxCount: Int = 0


    companion object {

        /**
         * Process-wide launcher holding only the latest live registration; start prefers the
         * launcher registered by the calling activity and falls back to this one.
         */
        private var resultLauncher: ActivityResultLauncher<Intent>? = null

        /**
         * Keyed by the registering activity. The ON_DESTROY observer removes each entry, so the
         * map only holds activities that have not yet been destroyed.
         */
        private val launchers = HashMap<Context, ActivityResultLauncher<Intent>>()

        /**
         * If the context never registered and no other registration is alive, both lookups give
         * null and the safe call launches nothing.
         */
        fun start(context: Context, title: String, hint: String, maxCount: Int, id: Int, value: String) {
            val intent = Intent(context, InputActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("hint", hint)
            intent.putExtra("maxCount", maxCount)
            intent.putExtra("id", id)
            intent.putExtra("value", value)
            (launchers[context] ?: resultLauncher)?.launch(intent)
        }

        fun registerForResult(activity: FragmentActivity, callback: (InputData) -> Unit) {
            val launcher = activity.registerForActivityResult(
                InputContractsResult()
            ) { dispatchResult(callback, it) }
            resultLauncher = launcher
            launchers[activity] = launcher
            // The identity check below clears the shared fallback only if it still belongs to this
            // activity. A newer registration from another activity is left in place.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    launchers.remove(activity)
                    if (resultLauncher === launcher) resultLauncher = null
                }
            })
        }

        private fun dispatchResult(callback: (InputData) -> Unit, it: InputData) {
            callback(it)
        }
    }

    private fun updateRemainCount(count: Int) {
        viewBinding.count.text = "还可以输入${count}字"
    }

    /**
     * TextUtils.isEmpty only checks length, so text made only of spaces is still accepted and
     * returned.
     */
    private val onConfirmClick: (v: View) -> Unit = { v ->
        if (!TextUtils.isEmpty(viewBinding.inputValue.text)) {
            val intent = Intent()
            intent.putExtra("id", extraId)
            intent.putExtra("result", viewBinding.inputValue.text.toString())
            setResult(RESULT_OK, intent)
            finish()
        } else {
            showToast("内容不能为空")
        }
    }


    override fun createdObserve() {

    }

    override fun initData() {

        val value = intent.getStringExtra("value") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        val hint = intent.getStringExtra("hint") ?: ""
        extraId = intent.getIntExtra("id", 0)
        maxCount = intent.getIntExtra("maxCount", 0)
        viewBinding.headerView.title = title
        viewBinding.inputValue.hint = hint
        viewBinding.inputValue.setText(value)
        // Initial remaining count, for example maxCount 50 and a 12-character value gives
        // "还可以输入38字". Later updates come from CountTextWatcher through updateRemainCount.
        viewBinding.count.text = "还可以输入${(maxCount - value.length)}字"
        viewBinding.inputValue.addTextChangedListener(CountTextWatcher(maxCount) {
            updateRemainCount(it)
        })
        viewBinding.headerView.setOnRightBtnClick(onConfirmClick)
    }


    data class InputData(val id: Int, val data: String)

}
