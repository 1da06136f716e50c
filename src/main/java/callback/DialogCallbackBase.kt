package callback

/**
 * Outcome of starting the VPN: started, failed, succeeded, or cancelled by the user.
 */
abstract class DialogCallbackBase {
    abstract fun onStart()

    abstract fun onFailed()

    abstract fun onSuccess()

    abstract fun onCancel()
}
