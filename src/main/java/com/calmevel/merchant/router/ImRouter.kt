/*
 * Dispatches in-app route URIs by their path. A path found in NativeRoute is handled here by
 * opening a native screen, dialog, web page, cloud-game step or proxy action. Any other path is
 * looked up in FlutterRoute and handed to BaseFlutterActivity along with the full URI string. Each
 * branch reads its arguments from the URI's query parameters, and several feed further route
 * strings back into RouterManage.executeRouter: at once, from dialog buttons, or through
 * RouteDialogCallback when a VPN start finishes. The result only says whether the path was
 * recognized: false comes solely from a null URI, an empty path or a path neither enum knows, and
 * every recognized path returns true, even when a branch bails out on missing parameters.
 */
package com.calmevel.merchant.router

import com.calmevel.merchant.network.AppHosts
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import androidx.annotation.Keep
import app.update.AppUpdateManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NotificationUtils
import com.calmevel.cloud.game.CloudGameSDK
import com.calmevel.cloud.game.enums.LaunchTypeEnum
import com.calmevel.common.dialog.AppCenterDialog
import com.calmevel.common.game.GameEnum
import com.calmevel.common.utils.DeviceInfoUtils
import com.calmevel.merchant.flutter.activity.MainFlutterActivity
import com.calmevel.merchant.flutter.base.BaseFlutterActivity
import com.calmevel.merchant.flutter.channel.FlutterRoute
import com.calmevel.merchant.flutter.channel.NativeRoute
import com.calmevel.merchant.login.UserInfoManager
import com.calmevel.merchant.page.auth.HuaWeiUserAuthActivity
import com.calmevel.merchant.page.auth.UserAuthNameInputActivity
import com.calmevel.merchant.page.common.DownloadApkActivity
import com.calmevel.merchant.page.common.WebActivity
import com.calmevel.merchant.page.debug.DebugActivity
import com.calmevel.merchant.page.dialog.CloudGameAuthorizationDialog
import com.calmevel.merchant.page.dialog.RealNameEntranceDialog
import com.calmevel.merchant.page.setting.AboutMeActivity
import com.calmevel.merchant.page.setting.SettingActivity
import com.calmevel.merchant.page.user.EditUserInfoActivity
import com.calmevel.merchant.page.user.UserAccountBindMangeActivity
import com.calmevel.merchant.page.user.UserWalletActivity
import com.calmevel.merchant.service.AccountCheckOwnerActivity
import com.calmevel.merchant.utils.ContactUtils
import com.calmevel.merchant.utils.QRCodeUtils
import com.calmevel.merchant.utils.RequestSender
import com.calmevel.merchant.utils.RouterHelper
import com.calmevel.multiapp.MultiAppHelper
import com.calmevel.multiapp.MultiAppSDK
import com.calmevel.nativelib.CalmevelNative
import com.calmevel.router.RouterManage
import com.rex.proxy.Wsl
import routing.IRouter
import config.AgreementUrls
import config.DelayInfoCallback
import permission.PermissionHelper
import vpn.ProxySettings

/**
 * IM转发的页面跳转
 */
@Keep
class ImRouter : IRouter {
    /**
     * 处理Uri
     * @param uri 路由路径
     */
    override fun executeRouter(context: Context, uri: Uri?, callback: (() -> Unit)?): Boolean {
        if (uri == null) {
            return false
        }
        // Only the path is used for matching; scheme and host play no part, and the query
        // parameters carry each branch's arguments.
        val routeString = uri.path
        if (TextUtils.isEmpty(routeString)) return false
        // A null match means the path is not a native route; the ?: "" fallback never applies here
        // because an empty path has already returned false above.
        when (NativeRoute.fromPath(routeString ?: "")) {
            null -> {
                // 不是原生路由时交给 Flutter 页面处理
                val flutterRoute = FlutterRoute.fromPath(routeString ?: "")
                if (flutterRoute != null) {
                    // The Flutter page receives the whole URI string, so its query parameters
                    // travel with it.
                    BaseFlutterActivity.launch(context, flutterRoute, uri.toString())
                    return true
                }
                return false
            }

            // User, Message, Home and AccountList all open MainFlutterActivity with the full URI
            // as the "route" extra, leaving the Flutter side to pick the page.
            NativeRoute.User -> {
                val intent = Intent(context, MainFlutterActivity::class.java).apply {
                    putExtra("route", uri.toString())

                }
                ActivityUtils.startActivity(intent)

            }

            NativeRoute.Wallet -> {
                // Launches from the current top activity rather than from the passed context.
                UserWalletActivity.launch(ActivityUtils.getTopActivity())
            }

            NativeRoute.ThirdShareList -> {
                // ThirdShareList, AgreementUrlPage and PrivacyUrlPage open fixed AgreementUrls
                // pages in WebActivity with false as the third argument, while the Appweb branch
                // below leaves that argument out.
                WebActivity.start(context, AgreementUrls.getThirdListShareUrl(), false)

            }
            NativeRoute.AgreementUrlPage -> {
                WebActivity.start(context, AgreementUrls.agreementUrl, false)
            }
            NativeRoute.TrusteeshipAgreement -> {
                // The page URL is the API host plus a fixed path, so it follows whatever host
                // AppHosts.api holds at call time.
                WebActivity.start(context, "${AppHosts.api}/web/explain/tuoguanAgreement", false)
            }

            NativeRoute.Appweb, NativeRoute.AppwebOverlay -> {
                // The overlay variant is handled exactly like the plain one; the url parameter is
                // passed on as given and may be null.
                val url = uri.getQueryParameter("url")
                WebActivity.start(context, url)
            }
            NativeRoute.AdminDeveloper, NativeRoute.AdminDebug -> {
                DebugActivity.start(context)
            }
            NativeRoute.Message -> {
                val intent = Intent(context, MainFlutterActivity::class.java).apply {
                    putExtra("route", uri.toString())
                }
                ActivityUtils.startActivity(intent)

            }
            NativeRoute.JumpAuthForDeal -> {
                // Type "2" opens the name-input auth screen; "1", a missing type and any other
                // value all open the same screen as "1".
                val type = uri.getQueryParameter("type")
                if (type == "1") {//华为用户认证
                    HuaWeiUserAuthActivity.start(context)
                } else if (type == "2") {//用户认证
                    UserAuthNameInputActivity.start(context)
                } else { //华为用户认证
                    HuaWeiUserAuthActivity.start(context)
                }
            }
            NativeRoute.CommonKillApp, NativeRoute.KillApp -> {
                ActivityUtils.finishAllActivities(false)
            }
            NativeRoute.BindPhone -> {
                // A non-empty route parameter takes priority: it runs as its own route, and the
                // login and bind steps are skipped entirely.
                val routeWidget = uri.getQueryParameter("route")
                if (!TextUtils.isEmpty(routeWidget)) {
                    RouterManage.executeRouter(context, routeWidget)
                    return true
                }
                val userInfoManager = UserInfoManager
                // A logged-out user is sent to login first; the bind step is reached only once
                // logged in.
                if (!userInfoManager.isLoggedIn()) {
                    userInfoManager.jumpToLoginIfNeeded(context)
                    return true
                }
                userInfoManager.jumpToBindIfNeeded(context)
            }
            NativeRoute.Login -> {
                val userInfoManager = UserInfoManager
                // Login is forced only when the user is both logged out and not idle; a logged-in
                // or idle user instead gets the follow-up route run if one was given. For example,
                // logged out with isIdle() true runs the route parameter without showing login.
                if (!userInfoManager.isLoggedIn() && !userInfoManager.isIdle()) {
                    userInfoManager.jumpToLoginIfNeeded(context)
                } else {
                    val routeWidget = uri.getQueryParameter("route")
                    if (!TextUtils.isEmpty(routeWidget)) {
                        RouterManage.executeRouter(context, routeWidget)
                    }
                }
            }
            NativeRoute.MessageNotification -> {
                // Passes "android.permission.NOTIFICATION_SERVICE" straight to PermissionHelper;
                // the NotificationPermissionDialog branch below asks through a dialog first.
                PermissionHelper.requestPermission(
                    context, "android.permission.NOTIFICATION_SERVICE"
                )
            }
            NativeRoute.Home -> {
                val intent = Intent(context, MainFlutterActivity::class.java).apply {
                    putExtra("route", uri.toString())
                }
                ActivityUtils.startActivity(intent)
            }
            NativeRoute.Web, NativeRoute.ActionNativeBrowser -> {
                val url = uri.getQueryParameter("url")
                val action = url?.let { Uri.parse(it) }
                // Uses ACTION_VIEW, so whatever the system resolves for the URL opens it, not
                // WebActivity.
                context.startActivity(Intent(Intent.ACTION_VIEW, action))
            }
            NativeRoute.SandBoxLoginOutGame -> {
                val packageName = uri.getQueryParameter("packageName")
                // Relaunches the named package through MultiAppHelper; nothing happens when
                // packageName is absent.
                if (!TextUtils.isEmpty(packageName)) {
                    MultiAppHelper(context).launchPackage(packageName)
                }
            }
            NativeRoute.PrivacyUrlPage -> {
                WebActivity.start(context, AgreementUrls.privacyUrl, false)
            }
            NativeRoute.RefreshAccountList -> {
                // Sets both DelayInfoCallback holders to true; the route carries no data, only the
                // signal.
                DelayInfoCallback.getInstance().value = true
                DelayInfoCallback.getProxyStartSettings().value = true
            }
            NativeRoute.RefreshWebView -> {
                // Type defaults to "0" and is parsed with toInt, so a non-numeric value throws
                // here. The refresh reaches the page only when the top activity is a WebActivity;
                // otherwise the route does nothing.
                val type = uri.getQueryParameter("type") ?: "0"
                ActivityUtils.getTopActivity()?.let {
                    if (it is WebActivity) {
                        it.refreshWebView2(type.toInt())
                    }
                }
            }
            NativeRoute.AccountSecurity -> {
                UserAccountBindMangeActivity.start(context)
            }
            NativeRoute.AboutUs -> {
                AboutMeActivity.start(context)
            }
            NativeRoute.CheckUpdate -> {
                AppUpdateManager.checkUpdateWithToast(context)
            }
            NativeRoute.Setting -> {
                ActivityUtils.startActivity(SettingActivity::class.java)
            }
            NativeRoute.AccountList -> {
                val intent = Intent(context, MainFlutterActivity::class.java).apply {
                    putExtra("route", uri.toString())
                }

                ActivityUtils.startActivity(intent)
            }
            NativeRoute.AccountMangeList -> {
                val intent = Intent(context, MainFlutterActivity::class.java).apply {
                    // Unlike AccountList, this ignores the incoming URI and always sends the fixed
                    // accountList route.
                    putExtra("route", "/app/main/accountList")
                }
                ActivityUtils.startActivity(intent)
            }
            NativeRoute.ApkDownload -> {
                val urlApk = uri.getQueryParameter("apkUrl")
                val cancelAble = uri.getQueryParameter("canCancel")
                // Both values are forwarded as raw strings, so canCancel reaches
                // DownloadApkActivity unparsed, and either may be null.
                DownloadApkActivity.start(context, urlApk, cancelAble)
            }
            NativeRoute.HttpRequest -> {
                val imageUrl = uri.getQueryParameter("imageUrl")
                // The request goes to the imageUrl parameter with null as the second argument; an
                // empty value sends nothing.
                if (!TextUtils.isEmpty(imageUrl)) {
                    RequestSender.sendJsonRequest(imageUrl, null)
                }

            }
            NativeRoute.LaunchGame -> {
                val gameId = uri.getQueryParameter("gameId")
                uri.getQueryParameter("dataId")
                if (TextUtils.isEmpty(gameId)) {
                    return true
                }
                // Maps a known gameId to its package name. For example, a gameId equal to
                // GameEnum.QQ飞车.id yields GameEnum.QQ飞车.packageName. An unknown id gives "", and
                // the branch returns without launching anything.
                val gamePackage = when {
                    gameId == GameEnum.王者荣耀.id -> GameEnum.王者荣耀.packageName
                    gameId == GameEnum.和平精英.id -> GameEnum.和平精英.packageName
                    gameId == GameEnum.枪战王者.id -> GameEnum.枪战王者.packageName
                    gameId == GameEnum.QQ飞车.id -> GameEnum.QQ飞车.packageName
                    gameId == GameEnum.英雄联盟.id -> GameEnum.英雄联盟.packageName
                    gameId == GameEnum.火影忍者.id -> GameEnum.火影忍者.packageName
                    gameId == GameEnum.高能英雄.id -> GameEnum.高能英雄.packageName
                    else -> ""
                }
                if (TextUtils.isEmpty(gamePackage)) {
                    return true
                }
                AppUtils.launchApp(gamePackage)
            }
            NativeRoute.BottomDialog -> {
                // BottomDialog and CommonDialog build the same AppCenterDialog from the title,
                // content, commit and cancel parameters and differ only in the first Boolean
                // argument (true here, false below). Each button runs its own route parameter
                // through RouterManage, even when that parameter is absent.
                val title = uri.getQueryParameter("title")
                val content = uri.getQueryParameter("content")
                val commitRoute = uri.getQueryParameter("commitRoute")// commitRoute
                val cancelRoute = uri.getQueryParameter("cancelRoute")// cancelRoute
                val commitText=uri.getQueryParameter("commit")//commitText
                val cancelText=uri.getQueryParameter("cancel")
                val dialog =
                    AppCenterDialog(context,
                        title,
                        content,
                        commitText,
                        cancelText,
                        true,
                        true,
                        false,
                        cancelBtnClick = {
                            RouterManage.executeRouter(context, cancelRoute)
                        },
                        okBtnClick = {
                            RouterManage.executeRouter(context, commitRoute)
                        })
                dialog.showDialog()
            }
            NativeRoute.CommonDialog -> {
                val title = uri.getQueryParameter("title")
                val content = uri.getQueryParameter("content")
                val commitRoute = uri.getQueryParameter("commitRoute")// commitRoute
                val cancelRoute = uri.getQueryParameter("cancelRoute")// cancelRoute
                val commitText=uri.getQueryParameter("commit")//commitText
                val cancelText=uri.getQueryParameter("cancel")
                val dialog =
                    AppCenterDialog(
                        context, title, content, commitText,
                        cancelText,
                        false,
                        true,
                        false,
                        cancelBtnClick = {
                        RouterManage.executeRouter(context, cancelRoute)
                    },
                        okBtnClick = {
                        RouterManage.executeRouter(context, commitRoute)
                    })
                dialog.showDialog()
            }
            NativeRoute.VerifyRentPhone -> {
                // The accountNo parameter is forwarded as the account id and may be null.
                val accountId = uri.getQueryParameter("accountNo")
                AccountCheckOwnerActivity.start(context, accountId)
            }
            NativeRoute.ActionSheetDialog -> {
                //底部菜单
            }
            NativeRoute.AddContact -> {
                val name = uri.getQueryParameter("name")
                val phone = uri.getQueryParameter("phone")
                // A contact is added only when both name and phone are present and a top activity
                // exists to host the call.
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
                    ActivityUtils.getTopActivity()?.let { act ->
                        ContactUtils.addContact(act, name ?: "", phone ?: "")
                    }
                }
            }
            NativeRoute.StartQQProxy -> {
                val proxyUrl = uri.getQueryParameter("url")
                val proxyPort = uri.getQueryParameter("port")
                val token = uri.getQueryParameter("token")
                val accountId = uri.getQueryParameter("accountNo")
                val orderId = uri.getQueryParameter("orderId")
                val userId = UserInfoManager.userId
                // Only url, port and the logged-in user id are required; accountNo, orderId and
                // token may be null when passed on. userId must parse as a Long, or toLong throws.
                if (TextUtils.isEmpty(proxyUrl) || TextUtils.isEmpty(proxyPort) || TextUtils.isEmpty(
                        userId
                    )
                ) {
                    return true
                }
                Wsl.getInstance().qqServer(
                    proxyUrl,
                    proxyPort,
                    accountId,
                    userId.toLong(),
                    orderId,
                    token
                );
            }
            NativeRoute.StopQQProxy -> {
                Wsl.getInstance().stopQQServer()
            }
            NativeRoute.StartVpn -> {
                val vpnUrl = uri.getQueryParameter("url")
                val vpnPort = uri.getQueryParameter("port")
                val packageStr = uri.getQueryParameter("package")
                val allowAddressStr = uri.getQueryParameter("allowAddress")
                val accountNo = uri.getQueryParameter("toUser")
                val successRoute = uri.getQueryParameter("successRoute")
                val failRoute = uri.getQueryParameter("failRoute")
                val token = uri.getQueryParameter("token")
                val userId = UserInfoManager.userId
                // Every input except allowAddress, successRoute and failRoute is required. A
                // missing one, or a non-Activity context below, ends the branch silently with
                // true, and no route is run.
                if (TextUtils.isEmpty(vpnUrl) || TextUtils.isEmpty(vpnPort) || TextUtils.isEmpty(
                        packageStr
                    ) || TextUtils.isEmpty(accountNo) || TextUtils.isEmpty(
                        token
                    ) || TextUtils.isEmpty(userId)
                ) {
                    return true
                }
                if (context !is Activity) return true
                // Both lists are comma-separated; for example, package "a,b" becomes ["a", "b"],
                // and a missing allowAddress gives an empty array.
                val packageList = packageStr?.split(",") ?: emptyList()
                val allowAddressList = allowAddressStr?.split(",") ?: emptyList()
                // The package and address lists are stored in ProxySettings before the running
                // check, so they are replaced even when the VPN is already up.
                ProxySettings.setPackages(packageList)
                val allowAddress = allowAddressList.toTypedArray()
                ProxySettings.setAllowAddresses(allowAddress)
                // The server is "url:port"; for example, url "h" and port "1080" give "h:1080".
                val vpnServer = "$vpnUrl:$vpnPort"
                val accountId = userId.toLong()
                // toUser is parsed as the VPN-side account id and userId as the local one; a
                // non-numeric value in either makes toLong throw.
                val vpnAccountId = accountNo?.toLong() ?: 0L;
                // An already running VPN counts as success: successRoute runs at once and startVpn
                // is not called again.
                if (ProxySettings.isVpnRunning()) {//已开始vpn就跳转到成功
                    RouterManage.executeRouter(context, successRoute)
                    return true
                }
                // Outcome routing is delegated to RouteDialogCallback: failure and cancel run
                // failRoute, and success runs successRoute.
                ProxySettings.startVpn(
                    context,
                    vpnServer,
                    accountId,
                    vpnAccountId,
                    token ?: "",
                    RouteDialogCallback(context, failRoute, successRoute)
                )
            }

            NativeRoute.StopVpn -> {
                // Stopping also needs an Activity context; otherwise the route does nothing.
                if (context !is Activity) return true;
                ProxySettings.stopVpn(context)
            }
            NativeRoute.StartProxy -> {
                // The Activity and already-running checks come before any parameter is read, so a
                // running proxy makes this branch a silent no-op.
                if (context !is Activity) return true;
                if (ProxySettings.isProxyRunning()) {
                    return true;
                }
                val proxyUrl = uri.getQueryParameter("url")
                val proxyPort = uri.getQueryParameter("port")
                val token = uri.getQueryParameter("token")
                val userId = UserInfoManager.userId
                if(TextUtils.isEmpty(proxyUrl) || TextUtils.isEmpty(proxyPort) || TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
                    return true
                }
                val vpnServer = "$proxyUrl:$proxyPort"
                val accountId = userId.toLong()
                // ProxyStartCallback has empty handlers, so unlike the VPN branch, no route
                // follows the result.
                ProxySettings.startProxy(
                    context,
                    vpnServer,
                    accountId,
                    token ?: "",
                    ProxyStartCallback()
                )
            }

            NativeRoute.StopProxy -> {
                if (context !is Activity) return true;
                ProxySettings.stopProxy(context)
            }
            NativeRoute.RequestQRCodesInfo -> {
                val qrCodes = uri.getQueryParameter("urls")
                if (TextUtils.isEmpty(qrCodes)) {
                    return true
                }
                // The urls parameter reaches QRCodeUtils as one raw string.
                QRCodeUtils.show(qrCodes ?: "")
            }
            NativeRoute.LaunchCloudGame -> {
                val gameType = uri.getQueryParameter("type")
                val gameId = uri.getQueryParameter("id")
                val showDialog = uri.getQueryParameter("showDialog")
                if (TextUtils.isEmpty(gameId)
                    || TextUtils.isEmpty(gameType)
                ) {
                    return true
                }
                // Handler() binds to the calling thread's Looper, so the launch runs there 500 ms
                // later. The top activity that hosts the dialog is looked up when the delay ends,
                // not now.
                Handler().postDelayed(Runnable {

                    // With showDialog "1", the launch is wrapped in the authorization dialog's
                    // callback; any other value launches straight away.
                    if (!TextUtils.isEmpty(showDialog) && "1" == showDialog) {
                        CloudGameAuthorizationDialog(ActivityUtils.getTopActivity()) {
                            CloudGameSDK.launchByType(
                                context,
                                gameId ?: "",
                                gameType ?: "",
                                UserInfoManager.token
                            )
                        }.showDialog()
                    } else {
                        CloudGameSDK.launchByType(
                            context,
                            gameId ?: "",
                            gameType ?: "",
                            UserInfoManager.token
                        )
                    }

                }, 500)
            }

            NativeRoute.UserInfo -> {
                EditUserInfoActivity.start(context)
            }
            NativeRoute.JumpUser -> {

            }
            NativeRoute.LogoutClose -> {
                // Logs out first, then brings MainFlutterActivity to the front.
                UserInfoManager.logout()
                ActivityUtils.startActivity(MainFlutterActivity::class.java)
            }
            NativeRoute.UserService -> {
                WebActivity.openQiyukfAsync(context, "消息")
            }
            NativeRoute.UserInfoChecklist -> {
                WebActivity.openApiPath(context, "/web/accountOwner/userInfoCollectList")
            }
            NativeRoute.CloseCloudGame -> {
                val delayTime = uri.getQueryParameter("delayTime")
                val homeRoute = uri.getQueryParameter("router")
                val flutterRoute = uri.getQueryParameter("routerDelayTime")
                // delayTime decides the timing: empty, or a value of 0 or less, runs at once,
                // while a positive value such as "1500" runs the same steps 1500 ms later on the
                // UI thread. A non-numeric value makes toLong throw.
                if (TextUtils.isEmpty(delayTime)) {
                    // In every case, the control listener is notified before navigating, and
                    // RouterHelper receives both the router and routerDelayTime parameters.
                    CloudGameSDK.notifyControlListener()
                    RouterHelper.navigate(context, homeRoute, flutterRoute)
                } else if (delayTime!!.toLong() > 0) {
                    ThreadUtils.runOnUiThreadDelayed(Runnable {
                        CloudGameSDK.notifyControlListener()
                        RouterHelper.navigate(context, homeRoute, flutterRoute)
                    }, delayTime.toLong())
                } else {
                    CloudGameSDK.notifyControlListener()
                    RouterHelper.navigate(context, homeRoute, flutterRoute)
                }
            }
            NativeRoute.LostCloudGameControl -> {
                CloudGameSDK.lostCloudGameControl()
            }

            NativeRoute.ShowCloudGameTopTips, NativeRoute.ShowCloudGameCommonTips -> {
                val tipsMsg = uri.getQueryParameter("tips")
                val tipsDuration = uri.getQueryParameter("duration")
                val time = uri.getQueryParameter("time")
                if (TextUtils.isEmpty(tipsMsg)) {
                    return true;
                }
                // Missing duration and time default to 0. The SDK call takes time before duration,
                // so duration "3000" and time "5" call showCommonTips(tips, 5, 3000).
                val tips = if (!TextUtils.isEmpty(tipsDuration)) tipsDuration!!.toLong() else 0L
                val tipsTime = if (!TextUtils.isEmpty(time)) time!!.toLong() else 0L
                CloudGameSDK.showCommonTips(tipsMsg, tipsTime, tips)
            }
            NativeRoute.ShowCloudGameCommonDialog -> {
                val title = uri.getQueryParameter("title")
                val desc = uri.getQueryParameter("desc")
                val cancelBtn = uri.getQueryParameter("cancelBtn")
                val confirmBtn = uri.getQueryParameter("confirmBtn")
                val time = uri.getQueryParameter("time")
                val autoExitTime = uri.getQueryParameter("autoExitTime")
                val confirmRouter = uri.getQueryParameter("confirmRouter")
                val cancelRouter = uri.getQueryParameter("cancelRouter")
                if (TextUtils.isEmpty(desc)) {
                    return true;
                }
                // autoExitTime feeds the confirm timer and time feeds the auto-route timer, each 0
                // when absent; only desc is required.
                val confirmTime =
                    if (!TextUtils.isEmpty(autoExitTime)) autoExitTime!!.toLong() else 0L
                val autoRouteTime = if (!TextUtils.isEmpty(time)) time!!.toLong() else 0L
                CloudGameSDK.showCommonDialog(
                    title, desc, confirmBtn, cancelBtn, confirmTime,
                    autoRouteTime, confirmRouter, cancelRouter, null, null
                )
            }
            NativeRoute.NormalModeCloudTrusteeship -> {
                val accountId = uri.getQueryParameter("qq")
                val gameType = uri.getQueryParameter("gameType")
                val gameId = uri.getQueryParameter("mm")
                if (TextUtils.isEmpty(accountId)) {
                    return true;
                }
                if (TextUtils.isEmpty(gameType)) {
                    return true;
                }

                // The try also covers gameType.toInt(), so a non-numeric gameType is caught and
                // printed like any SDK failure.
                try {
                    CloudGameSDK.launchGame(
                        context,
                        launchType = LaunchTypeEnum.普通托管,
                        qq = accountId,
                        gameType = gameType?.toInt() ?: 0,
                        deviceInfo = DeviceInfoUtils.getDeviceInfo(),
                        params = CalmevelNative.getQQParam(),
                        userId = UserInfoManager.userId,
                        mm = gameId,
                        token = UserInfoManager.token
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            NativeRoute.SandBoxAuthorize -> {
                // The gameId parameter is used as the package name; both it and account must be
                // present.
                val packageName = uri.getQueryParameter("gameId")
                val account = uri.getQueryParameter("account")
                if (TextUtils.isEmpty(packageName)) {
                    return true;
                }
                if (TextUtils.isEmpty(account)) {
                    return true;
                }
                MultiAppSDK.authorizeLogin(context,packageName,account)
            }
            NativeRoute.CloseWeb -> {
                ActivityUtils.getTopActivity()?.let {
                    // Finishes the top activity only when it is a WebActivity that is not already
                    // finishing.
                    if (!it.isFinishing && it is WebActivity) {
                        it.finish()
                    }
                }

            }

            NativeRoute.BackToHome -> {

                // Finishes every activity except MainFlutterActivity instances, leaving the home
                // screen on top.
                ActivityUtils.finishOtherActivities(MainFlutterActivity::class.java)
            }
            NativeRoute.RealNameEntranceDialog -> {
                val personalUrl = uri.getQueryParameter("personCertificateUrl")
                val companyUrl = uri.getQueryParameter("companyCertificateUrl")
                // Both certificate URLs go to the dialog as given, null when absent.
                RealNameEntranceDialog(context,personalUrl,companyUrl).showDialog()
            }

            NativeRoute.NotificationPermissionDialog->{
                // The dialog appears only while notifications are disabled; its confirm button
                // requests the permission, and no cancel action is set.
                if(!NotificationUtils.areNotificationsEnabled()){
                   val title = uri.getQueryParameter("title")
                   val content = uri.getQueryParameter("content")
                   val commit = uri.getQueryParameter("commit")
                   val cancel = uri.getQueryParameter("cancel")
                   val dialog =

                       AppCenterDialog(context,
                           title,
                           content,
                           commit,
                           cancel,
                           okBtnClick={
                               PermissionHelper.requestPermission(
                                   context, "android.permission.NOTIFICATION_SERVICE"
                               )
                           })
                   dialog.showDialog()
               }
            }

        }
        // Reached by every native branch that did not return early, so any recognized path reports
        // true.
        return true
    }
}
