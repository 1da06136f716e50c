/*
 * Enumerates channel method names; each constant carries in title the snake_case string that
 * crosses the channel, so that string, not the constant name, is what both sides must match.
 */
package com.calmevel.merchant.flutter.channel

enum class ReceiveChannelMethod(val title: String) {
    //接收模块与API交互
    SendRequest(title = "send_request"),
    //获取用户信息
    GetUserInfo(title = "get_user_info"),
    //获取用户登录状态
    GetLoginInfo(title = "get_login_info"),
    //route 路由跳转
    GoRoute(title = "go_route"),
    //显示登录页
    ShowLoginView(title = "show_login_view"),
    //获取渠道信息
    GetChannel(title = "get_channel_info"),
    //获取当前Api环境
    GetApiUrl(title = "get_api_info"),
    //返回上一页
    GoBack(title = "go_back"),
    //获取通知权限管理开关状态
    GetNotificationState(title = "get_notification_state"),
    //获取当前版本号
    GetAppVersion(title = "get_app_version"),
    //检查更新
    CheckUpdateVersion(title = "check_update_version"),
    //展示toast
    ShowToast(title = "show_toast");

}
