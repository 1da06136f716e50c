package com.vallario.network.exception

/**
 * A response whose business code is not success.
 */
class ApiRequestException(val code: Int, override val message: String?) : RuntimeException(message)
