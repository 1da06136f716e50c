package reflection

import kotlin.reflect.KClass

/**
 * Casts the given value to this `KClass`, or throws [ClassCastException]
 * if the value is not an instance of the class.
 */
public fun <T : Any> KClass<T>.cast(value: Any?): T {
    // Null is never an instance, so null always throws.
    if (isInstance(value)) {
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    throw ClassCastException("Value cannot be cast to ${qualifiedName}")
}
