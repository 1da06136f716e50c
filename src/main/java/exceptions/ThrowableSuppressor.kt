/*
 * Attaches one throwable to another as suppressed through a Method found once by reflection,
 * behind an open hook that subclasses can override. createRandom is a separate open hook for the
 * random source.
 */
package exceptions

import java.lang.reflect.Method

import kotlin.random.Random

import random.DefaultRandom

public abstract class ThrowableSuppressor {

    public open fun createRandom(): Random = DefaultRandom()


    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When no matching method was found, the safe call skips the invoke, so nothing is
        // attached and no error is raised.
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    // Looked up reflectively so the call also works where Throwable lacks these methods
    public object SuppressedMethods {
        @JvmField
        public val addSuppressedMethod: Method? = getAddSuppressedMethod()
        @JvmField
        public val getSuppressedMethod: Method? = getGetSuppressedMethod()

        private fun getAddSuppressedMethod(): Method? =
            Throwable::class.java.methods.firstOrNull {
                // The name test runs first, so single() is only asked of methods named
                // addSuppressed, and it requires exactly one parameter.
                it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
            }

        private fun getGetSuppressedMethod(): Method? =
            Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
