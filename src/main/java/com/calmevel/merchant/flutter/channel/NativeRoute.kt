/*
 * Maps route path strings to NativeRoute constants so that fromPath can turn a path string into a
 * typed route; the path field is the only lookup key, and the comments give each route's purpose.
 */
package com.calmevel.merchant.flutter.channel

enum class NativeRoute(val path: String) {
    Login("/login"), // 登录
    JumpAuthForDeal("/jumpAuthForDeal"), // 跳转到实名认证
    Web("/web"), // 跳转到应用内 WebView
    ActionNativeBrowser("/action/native/browser"), // 跳转到浏览器
    BindPhone("/bindPhone"), // 绑定手机号
    Appweb("/appweb"), // 跳转到应用内 WebView
    /**
     * The trailing slash is part of the key, so fromPath matches only "/appweb/overlay/" exactly,
     * and "/appweb/overlay" yields null.
     */
    AppwebOverlay("/appweb/overlay/"), // 显示全屏Web
    CloseWeb("/closeWeb"), // 关闭 Web
    BottomDialog("/bottomDialog"),
    CommonDialog("/commonDialog"),
    ActionSheetDialog("/actionSheetDialog"),
    HttpRequest("/httpRequest"),
    AddContact("/addContact"),
    LogoutClose("/logoutClose"),
    StartQQProxy("/startQQProxy"),
    StopQQProxy("/stopQQProxy"),
    NotificationPermissionDialog("/notificationPermissionDialog"), // 显示通知权限弹窗
    RefreshAccountList("/refreshAccountList"), // 刷新首页
    RefreshWebView("/refreshWebView"), // 刷新WebView
    ApkDownload("/apkDownload"),
    StartVpn("/startVpn"), // VPN
    StopVpn("/stopVpn"),
    StartProxy("/startProxy"), // 代理
    StopProxy("/stopProxy"),
    RequestQRCodesInfo("/requestQRCodesInfo"), // 请求二维码Binary
    LaunchGame("/launchGame"), // 拉起游戏
    LaunchCloudGame("/launchCloudGame"), // 拉起云游戏
    CloseCloudGame("/closeCloudGame"), // 关闭云游戏
    LostCloudGameControl("/lostCloudGameControl"), // 展示云游戏断连提示
    ShowCloudGameTopTips("/showCloudGameTopTips"), // 展示云游戏Top中提示
    ShowCloudGameCommonTips("/showCloudGameCommonTips"), // 退出云游戏前展示提示
    ShowCloudGameCommonDialog("/showCloudGameCommonDialog"), // 展示云游戏断连弹窗（退出云游戏、继续云游戏）
    JumpUser("/jumpUser"), // 跳转到用户详情页(设置)
    NormalModeCloudTrusteeship("/normalModeCloudTrusteeship"), // 开始云托(通用模式)
    SandBoxAuthorize("/sandBoxAuthorize"), // 沙盒授权
    /**
     * AccountList below shares this description but has a different path, so each path resolves to
     * its own constant.
     */
    AccountMangeList("/accountMangeList"), // 账号列表页面
    AccountList("/app/main/accountList"), // 账号列表页面
    Home("/app/main/home"), // 首页
    Message("/app/main/message"), // 消息列表页面
    User("/app/main/user"), // 我的页面
    SandBoxLoginOutGame("/sandBoxLoginOutGame"), // SandBox 退出游戏
    Setting("/app/activity/setting"), // 设置页面
    Wallet("/app/wallet"), // 首页钱包
    UserService("/app/userService"),
    AgreementUrlPage("/app/agreement"), // 跳转到协议页面
    PrivacyUrlPage("/app/privacy"), // 跳转到隐私页面
    TrusteeshipAgreement("/app/trusteeshipAgreement"), // 跳转到协议页面
    UserInfo("/app/userInfo"), // 个人信息
    AccountSecurity("/app/accountSecurity"), // 账号安全
    MessageNotification("/app/messageNotification"), // 跳转到通知管理页
    AboutUs("/app/aboutUs"), // 关于我们
    CheckUpdate("/app/checkUpdate"), // 版本更新
    UserInfoChecklist("/app/userInfoChecklist"), // 第三方可读取的信息详情页
    ThirdShareList("/app/thirdShareList"), // 信息共享清单
    VerifyRentPhone("/verifyRentPhone"), // 验证租赁设备-PC端托管
    /**
     * CommonKillApp and KillApp differ only in path, "/app/common/killApp" versus "/killApp";
     * fromPath keeps them apart by exact string comparison.
     */
    CommonKillApp("/app/common/killApp"), // 快速 KillApp
    KillApp("/killApp"), // 端内 KillApp
    AdminDeveloper("/app/admin/developer"), // 开发设置页面
    AdminDebug("/app/admin/debug"),
    RealNameEntranceDialog("/realNameEntranceDialog"), // 实名认证入口对话框
    BackToHome("/backToHome"); // 回到Home

    companion object {
        /**
         * Scans values() in declaration order and returns the first constant whose path equals the
         * argument exactly, case included, or null when none does; for example "/app/main/home"
         * gives Home, while "/app/main/home/" or "/APP/main/home" give null. A new constant that
         * reuses an existing path would never be returned.
         */
        fun fromPath(path: String): NativeRoute? {
            return NativeRoute.values().find { it.path == path }
        }
    }
}
