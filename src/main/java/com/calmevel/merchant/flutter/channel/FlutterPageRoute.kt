/*
 * Maps each Flutter page to its route path, which the constant keeps in route.
 */
package com.calmevel.merchant.flutter.channel

enum class FlutterPageRoute(val route: String) {
    Orders(route = "/app/rent/orders"),
    SearchOrder(route = "/search/order"),
    SearchAccount(route = "/search/account"),
    MessageDetail(route = "/app/message/detail"),
    MessageSearch(route = "/app/message/search"),
    Setting(route = "/app/setting");

}
