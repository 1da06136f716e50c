package callback

/** A callback without arguments. */
typealias Action0 = () -> Unit
