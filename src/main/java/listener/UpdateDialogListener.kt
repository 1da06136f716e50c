/*
 * Both callbacks receive user clicks; onUpdate's url may be null, so implementers must handle a
 * missing download address.
 */
package listener

/**
 * 更新弹窗的点击回调：关闭，或带下载地址更新
 */
interface UpdateDialogListener {
    fun onClose()
    fun onUpdate(url: String?)
}
