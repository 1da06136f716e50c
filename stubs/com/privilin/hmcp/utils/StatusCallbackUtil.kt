// Stand-in for the cloud-game streaming SDK's StatusCallbackUtil (vendor AAR, not served): keys of its status JSON.
package com.privilin.hmcp.utils

object StatusCallbackUtil {
    const val STATUS = "status"
    const val DATA = "data"
}
