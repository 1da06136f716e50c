package com.calmevel.merchant.flutter.channel

/**
 * Methods sent to Flutter; titles use camelCase, unlike the snake_case received titles.
 */
enum class SendChannelMethod(val title: String) {
    //更新账号登录状态变更
    UpdateLoginInfo(title = "updateLoginInfo"),
    //账号停售/售卖状态变更
    UpdateAccountState(title = "updateAccountState"),
    //Flutter页面变更 第 x Tab展示 page：onResume生命周期
    UpdateOnResumeState(title = "updateOnResumeState"),
    //Native发起路由跳转
    RouteTo(title = "routeTo"),
    //更新当前账户信息
    UpdateAccountInfo(title = "updateAccountInfo"),
    //更新账户Id
    UpdateAccountId(title = "updateAccountId")

}
