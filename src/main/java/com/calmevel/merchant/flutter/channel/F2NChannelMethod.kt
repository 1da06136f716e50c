/*
 * Names the calls Flutter may make on the main channel; MethodChannelUtils matches call.method
 * against path exactly, and any unlisted name is ignored.
 */
package com.calmevel.merchant.flutter.channel

enum class F2NChannelMethod(val path: String) {
    SendRequest("send_request"),
    GetUserInfo("get_user_info"),
    GetLoginInfo("get_login_info"),
    GoRoute("go_route"),
    ShowLoginView("show_login_view"),
    GetChannel("get_channel_info"),
    GetApiUrl("get_api_info"),
    GoBack("go_back"),
    GetNotificationState("get_notification_state"),
    GetAppVersion("get_app_version"),
    CheckUpdateVersion("check_update_version"),
    ShowToast("show_toast"),
    ;

    companion object
}
