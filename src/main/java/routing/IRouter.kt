package routing

import android.content.Context
import android.net.Uri

/**
 * A route handler that RouterManage creates by class name; returns true when it handled the route.
 */
interface IRouter {
    fun executeRouter(context: Context, uri: Uri?, callback: (() -> Unit)?): Boolean
}
