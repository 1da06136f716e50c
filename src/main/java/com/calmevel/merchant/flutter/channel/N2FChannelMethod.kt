/*
 * Lists the method names that native code invokes on the Flutter side; registerHandler passes path
 * as the channel method name, so each path must match the name the Dart handler expects.
 */
package com.calmevel.merchant.flutter.channel

/**********************************************************************
 * 功能描述：Native 发给 Flutter 的 Channel Method
 **********************************************************************/
enum class N2FChannelMethod(val path: String) {
    UpdateLoginInfo("updateLoginInfo"), // 登录信息变更
    UpdateAccountState("updateAccountState"), // 账号托管状态变更
    UpdateOnResumeState("updateOnResumeState"),
    RouteTo("routeTo"),
    UpdateAccountInfo("updateAccountInfo"), // 账号信息变更
    UpdateAccountId("updateAccountId"); // 切换托管账号和游戏

    companion object
}
