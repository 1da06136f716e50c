package watcher

/** Told of each change of a phone number input: the formatted text, and whether text was removed. */
abstract class PhoneTextListener {
    abstract fun onPhoneChanged(content: String?, isDelete: Boolean)
}
