package w3

/** The text of the dialog for an Android-side error of the cloud device. */
object ErrorMessageHelper {
    fun format(reason: String?): String =
        if (reason.isNullOrEmpty()) "云游戏服务异常，即将退出云游戏" else "云游戏服务异常($reason)，即将退出云游戏"
}
