/*
 * Serializable record of either a chunk of traffic or a user request. The byte-payload constructor
 * carries raw data with a read size. The token constructors mark the bean as a request and fill in
 * the user, type and action. Fields a constructor does not set keep their declared defaults.
 */
package com.game.proxy.bean

import java.io.Serializable

class TransportDataBean : Serializable {

    constructor() {
        // Here data starts as an empty array, whereas the token constructors leave it null.
        data = ByteArray(0)
    }

    constructor(isRequest: Boolean, data: ByteArray?, readSize: Int) {
        this.data = data
        this.isRequest = isRequest
        this.readSize = readSize
    }

    constructor(token: String, userId: Long, type: String, action: String) {
        this.isRequest = true
        this.token = token
        this.userId = userId
        this.type = type
        this.action = action
    }

    constructor(token: String, userId: Long, toUserId: Long, type: String, action: String) {
        this.isRequest = true
        this.token = token
        this.userId = userId
        this.type = type
        this.action = action
        this.toUserId = toUserId
    }

    var token: String = ""

    var type: String = ""

    var action: String = ""

    var data: ByteArray? = null

    var isRequest = false

    var userId:Long = 0L

    var toUserId:Long = 0L

    var readSize = 0

    override fun toString(): String {
        // Logs only the payload size, not the bytes or the token.
        return "userId:$userId  type:$type action:$action isRequest:$isRequest readSize:$readSize dataSize:${data?.size ?: 0}"
    }

    companion object {
        private const val serialVersionUID = 32235625256152L
    }
}
