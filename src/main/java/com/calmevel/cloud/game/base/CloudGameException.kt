package com.calmevel.cloud.game.base

/** A launch failure whose message is shown to the user. */
class CloudGameException(msg: String) : Exception(msg)
