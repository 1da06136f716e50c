/*
 * Logs each outgoing request through a RequestFormatter built once from the configuration. Logging
 * happens before proceeding, so the request is recorded even if the call then fails.
 */
package net.jalvovia.logging

import logger.Logger
import okhttp3.Interceptor
import okhttp3.Response

class LoggingInterceptor(
    private val logger: Logger,
    configuration: LogFormat = LogFormat(),
) : Interceptor {

    private val formatter = RequestFormatter(configuration)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val log = formatter.format(request)
        logger.log(log)
        return chain.proceed(request)
    }
}
