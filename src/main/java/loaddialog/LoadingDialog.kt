/*
 * Wraps an Android Dialog that shows a loading layout with a text message. The constructor stores
 * the options and builds the dialog at once, so dialog and msgView are set before any other call.
 * showDialog then sizes the window to its content, centres it and shows it. msgView is public, so
 * callers can change the text afterwards.
 */
package loaddialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calmevel.common.R

class LoadingDialog(context: Context,
                    message:String?="正在加载...",
                    canceledOnTouchOutside:Boolean = false,
                    cancelable:Boolean = true)

{
    private val context:Context
    lateinit var dialog: Dialog
    lateinit var msgView:TextView
    private var message:String?
    private var canceledOnTouchOutside: Boolean
    private var cancelable: Boolean




    init {
        this.context = context
        this.message = message
        this.canceledOnTouchOutside = canceledOnTouchOutside
        this.cancelable = cancelable
        // Must come after the assignments above, because initDialog reads message and both flags.
        initDialog()
    }

    fun initDialog(){
        val view = View.inflate(context,R.layout.dialog_loading,null)//加载布局
        msgView = view.findViewById(R.id.tv_message)//提示文字
        msgView.text = message
        dialog =  Dialog(context,R.style.LoadingDialog)//设置样式
        dialog.setCancelable(cancelable)//是否可以取消
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)//点击外部区域是否取消dialog
        dialog.setContentView(view, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))
    }

    fun showDialog(): Dialog {

            // The safe calls skip the sizing when the window is null, but show still runs.
            val attr= dialog.window?.attributes
            attr?.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val win = dialog.window
            win?.setGravity(Gravity.CENTER)
            // Assigning attributes back to the window is what applies the WRAP_CONTENT sizes
            // changed on attr.
            win?.attributes = attr
            dialog.show()

        return dialog
    }


}
