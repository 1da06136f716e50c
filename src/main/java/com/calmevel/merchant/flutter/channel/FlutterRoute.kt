/*
 * Lists Flutter page paths that native code can open, with each route keyed by its path string.
 */
package com.calmevel.merchant.flutter.channel

enum class FlutterRoute(val path: String) {
    Orders("/app/rent/orders"),

    SearchOrder("/search/order"),

    SearchAccount("/search/account"),

    MessageSearch("/app/message/search"),

    Setting("/app/setting"),

    EditAvatar("/app/setting/avatar"),

    UserInfo("/app/setting/userInfo"),
    ;

    companion object {
        /**
         * Exact, case-sensitive match on path; returns null when nothing matches, e.g.
         * "/app/setting/" with a trailing slash.
         */
        fun fromPath(path: String): FlutterRoute? {
            return FlutterRoute.entries.firstOrNull { it.path == path }
        }
    }
}
