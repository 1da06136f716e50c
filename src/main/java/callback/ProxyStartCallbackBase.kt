package callback

/**
 * Outcome of starting the proxy.
 */
abstract class ProxyStartCallbackBase {
    abstract fun onSuccess()

    abstract fun onFailure()
}
