package com.calmevel.cloud.game.bean

import java.util.concurrent.atomic.AtomicBoolean

/** The authorization state of the running session, reported to the host when the screen closes. */
class CurrentVideoConfig {
    val cloudGameAuthorizeStatus = AtomicBoolean(false)
    val normalModeAuthorizeStatus = AtomicBoolean(false)
}
