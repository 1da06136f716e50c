package com.calmevel.cloud.game

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The trusteeship and renewal calls of the running session. */
class CloudGameManager {
    /** Checks with the server that the device authorization went through; answers on the main thread. */
    fun completeTrusteeship(callback: (Boolean, String) -> Unit) {
        CloudGameSDK.repo.checkAuthorizeStatus { success, msg ->
            CloudGameSDK.scope.launch(Dispatchers.Main) { callback(success, msg) }
        }
    }

    /** Asks the server to renew the rent order. */
    fun preRenewal() {
        CloudGameSDK.repo.preRenewal()
    }
}
