/*
 * Logs the activity's class name when the screen is set up, and adds the video view's id when it
 * is bound, through Logger2.info.
 */
package w3

import android.app.Activity
import com.privilin.hmcp.widgets.HmcpVideoView

/** Logs the cloud-game screen's setup steps. */
object CloudGameLogHelper {
    fun setup(activity: Activity) {
        Logger2.info("云游戏页面创建:${activity.javaClass.simpleName}")
    }

    fun bindVideoView(activity: Activity, videoView: HmcpVideoView) {
        Logger2.info("云游戏视图绑定:${activity.javaClass.simpleName} ${videoView.id}")
    }
}
