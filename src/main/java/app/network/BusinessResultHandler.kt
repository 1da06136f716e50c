/*
 * Reacts to decoded API responses by business code. Code 0 does nothing; 1000001 passes the
 * response message to the router as a route from the top activity; 1200002 and 1300001 are
 * ignored; 30003 and 30004 log the user out and open login if needed. Any other nonzero code shows
 * the message as a short toast when showMessage is true. Both exception callbacks do nothing.
 */
package app.network

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.router.RouterManage
import com.vallario.network.data.BaseResponseBean
import com.vallario.network.exception.ApiRequestException
import com.vallario.network.handler.BaseRequestResultHandler

class BusinessResultHandler : BaseRequestResultHandler {
    override fun onData(data: BaseResponseBean<out Any?>, showMessage: Boolean) {
        val code = data.code
        if (code != 0) {
            if (code == 1000001) {
                // data.message is used as the route to run here, not as text for the user.
                RouterManage.executeRouter(ActivityUtils.getTopActivity(), data.message)
                return
            } else if (code == 1200002 || code == 1300001) {
                return
            } else if (code == 30003) {
                UserInfoManager.logout()
                UserInfoManager.jumpToLoginIfNeeded(ActivityUtils.getTopActivity())
                return
            } else if (code == 30004) {
                UserInfoManager.logout()
                UserInfoManager.jumpToLoginIfNeeded(ActivityUtils.getTopActivity())
                return
            }
        } else {
            return
        }
        // Reached only for nonzero codes that none of the branches above handled.
        if (showMessage) {
            ToastUtils.showShort(data.message)
        }
    }

    override fun onBusinessException(exception: ApiRequestException) {
    }

    override fun onException(throwable: Throwable) {
    }
}
