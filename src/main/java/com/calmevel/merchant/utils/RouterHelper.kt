package com.calmevel.merchant.utils

import android.content.Context
import com.calmevel.router.RouterManage

/**
 * Runs the route, then the page route, each given as a qugame URL or a bare path.
 */
object RouterHelper {
    fun navigate(context: Context, route: String?, flutterRoute: String?) {
        for (it in listOf(route, flutterRoute)) {
            if (it.isNullOrEmpty()) continue
            if (it.startsWith(RouterManage.schema + ":")) RouterManage.executeRouter(context, it)
            else RouterManage.executeLocalRouter(context, it)
        }
    }
}
