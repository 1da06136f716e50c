/*
 * Builds Intents for the "com.calmevel.multilauncher.action.multiApp" action, each carrying one
 * Bundle string "extra_data" that holds a JSON object whose "action" field picks the request:
 * kill, authorize or check authorize. Every payload carries the caller's package name from
 * AppUtils and a userToken from MultiAppSDK.extendParamsCallback, which falls back to an empty
 * string when no callback is set. No component or package is set on these intents, so the caller
 * decides how they are delivered.
 */
package com.calmevel.multiapp.utils

import android.content.Intent
import android.os.Bundle
import app.sandbox.SandBoxCallbacks
import com.blankj.utilcode.util.AppUtils
import com.calmevel.multiapp.MultiAppSDK
import org.json.JSONObject

internal abstract class MultiAppIntents {
    companion object {
        /**
         * targetPackageName is copied into the JSON as given, with no check, so an empty name is
         * sent as is.
         */
        fun createKillIntent(targetPackageName: String): Intent {
            return Intent().apply {
                action = "com.calmevel.multilauncher.action.multiApp"
                val bundle = Bundle().also {
                    it.putString("extra_data", JSONObject().apply {
                        put("action", "action_kill")
                        put("callingPackageName", AppUtils.getAppPackageName())
                        put("targetPackageName", targetPackageName)
                        put("userToken", MultiAppSDK.extendParamsCallback?.getUserToken() ?: "")
                    }.toString())
                }
                putExtras(bundle)
            }
        }

        /**
         * The payload also carries gameId and accountNo, read from MultiAppSDK at call time. A
         * non-null sandBoxCallback is stored as a binder under "callback", next to extra_data. A
         * null callback just leaves that key out.
         */
        fun createAuthorizeIntent(sandBoxCallback: SandBoxCallbacks.SandBoxCallback?): Intent {
            return Intent().apply {
                action = "com.calmevel.multilauncher.action.multiApp"
                val bundle = Bundle().also {
                    it.putString("extra_data", JSONObject().apply {
                        put("action", "action_authorize")
                        put("callingPackageName", AppUtils.getAppPackageName())
                        put("gameId", MultiAppSDK.gameId)
                        put("accountNo", MultiAppSDK.accountName)
                        put("userToken", MultiAppSDK.extendParamsCallback?.getUserToken() ?: "")
                    }.toString())
                    sandBoxCallback?.let { callback -> it.putBinder("callback", callback) }
                }
                putExtras(bundle)
            }
        }

        fun createCheckAuthorizeIntent(): Intent {
            return Intent().apply {
                action = "com.calmevel.multilauncher.action.multiApp"
                // Only this builder sets FLAG_ACTIVITY_NEW_TASK. That flag lets the intent be
                // started as an activity from a context that is not an Activity; the other two
                // builders leave the flags at their default.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundle = Bundle().also {
                    it.putString("extra_data", JSONObject().apply {
                        put("action", "action_check_authorize")
                        put("callingPackageName", AppUtils.getAppPackageName())
                        put("userToken", MultiAppSDK.extendParamsCallback?.getUserToken() ?: "")
                    }.toString())
                }
                putExtras(bundle)
            }
        }
    }
}
