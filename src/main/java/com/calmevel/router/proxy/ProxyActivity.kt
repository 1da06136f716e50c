/*
 * Relays a router string through a short-lived activity. start packs a type and the router into
 * the intent. onCreate acts only on type "RouterType", rewriting the proxy flag to false before
 * passing the router to RouterManage.executeRouter. The activity finishes right away for every
 * type.
 */
package com.calmevel.router.proxy

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.calmevel.router.RouterManage

class ProxyActivity : AppCompatActivity() {
    companion object Launcher {
        fun start(context: Context, type: String, router: String) {
            val intent = Intent(context, ProxyActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("router", router)
            // Starting an activity from a non-activity context needs the new-task flag.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getStringExtra("type") ?: ""
        when (type) {
            "RouterType" -> {
                var router = intent.getStringExtra("router")
                // Only the exact text isProxyRouter=true is replaced, and a null router stays
                // null.
                router = router?.replace("isProxyRouter=true", "isProxyRouter=false")
                RouterManage.executeRouter(this, router)
            }
        }
        finish()
    }
}
