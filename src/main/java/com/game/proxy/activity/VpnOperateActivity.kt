/*
 * Obtains the user's VPN consent and then starts VpnProxyService with the action the activity was
 * launched with. onCreate stores the intent action and calls prepareVpn. If consent is still
 * needed, the system dialog is shown and its result arrives in onActivityResult; otherwise
 * onActivityResult is called directly with RESULT_OK. The activity finishes after any result, and
 * onDestroy clears the shared running flag that prepareVpn sets.
 */
package com.game.proxy.activity

import android.content.Context
import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.game.proxy.R
import com.game.proxy.service.VpnProxyService
import vpn.ProxySettings

class VpnOperateActivity : AppCompatActivity() {

    companion object {

        fun start(context: Context?) {
            val intent = Intent(context, VpnOperateActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
            // not itself an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = "ACTION_PROXY_VPN_OPEN"
            context?.startActivity(intent)
        }
    }

    private val REQUEST_CODE = 15

    private var action = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                if (requestCode == REQUEST_CODE) {
                    startVpnService()
                }
            }
            RESULT_CANCELED -> {
                // A refusal re-opens the permission flow only when the activity was launched for
                // ACTION_PROXY_VPN_OPEN; any other cancellation just finishes.
                if (action == "ACTION_PROXY_VPN_OPEN") {
                    ProxySettings.instance.openVpnPermission(this)
                }
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vpn_operate)
        action = intent.action ?: ""
        prepareVpn()
    }

    override fun onDestroy() {
        super.onDestroy()
        ProxySettings.instance.vpnRunningFlag().set(false)
    }

    private fun prepareVpn() {
        val intent = VpnService.prepare(this)
        if (intent != null) {
            startActivityForResult(intent, REQUEST_CODE)
            ProxySettings.instance.vpnRunningFlag().set(true)
            return
        }
        // prepare returned null, so consent is already granted; the result path is reused to start
        // the service at once and then finish.
        onActivityResult(REQUEST_CODE, RESULT_OK, null)
    }

    private fun startVpnService() {
        val intent = Intent(this, VpnProxyService::class.java)
        intent.action = action
        startService(intent)
    }
}
