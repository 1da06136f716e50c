/*
 * Sends camera and record-audio permission requests from the cloud-game video view to
 * RxPermissionUtils and reports each result back to the HmcpVideoView through
 * handlePermissionResult. Any other permission string is logged and nothing else happens. For
 * audio, a grant also starts recording on the view before the result is reported.
 */
package com.calmevel.cloud.game.handler

import android.Manifest
import android.app.Activity
import com.calmevel.cloud.game.view.CloudGameView
import com.calmevel.permission.RxPermissionUtils
import com.calmevel.permission.RxPermissionUtils.PermissionType
import com.privilin.hmcp.widgets.HmcpVideoView
import logging.AppLogger

class CloudGamePermissionHandler(
    private val activity: Activity,
    private val view: HmcpVideoView,
    private val customView: CloudGameView
) {
    /**
     * The permission is matched against the exact Manifest constant, so a string differing in any
     * character falls through both branches and the view never receives a result.
     */
    fun requestPermission(permission: String) {
        AppLogger.log("申请权限:$permission")
        if (permission == Manifest.permission.CAMERA) {
            RxPermissionUtils.requestPermission(activity, PermissionType.相机, {
                if (it) {
                    view.handlePermissionResult(Manifest.permission.CAMERA, true)
                }else if(!it) {
                    view.handlePermissionResult(Manifest.permission.CAMERA, false)
                }
            })
        }else if(permission==Manifest.permission.RECORD_AUDIO){
            RxPermissionUtils.requestPermission(activity, PermissionType.语音, {
                if (it) {
                    view.startRecord()
                    view.handlePermissionResult(Manifest.permission.RECORD_AUDIO, true)
                }else if(!it){
                    view.handlePermissionResult(Manifest.permission.RECORD_AUDIO, false)
                }
            })
        }
    }


}
