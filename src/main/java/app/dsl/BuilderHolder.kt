/*
 * Collects lifecycle callbacks through a Kotlin builder lambda: configure runs the lambda against
 * a fresh Builder and only then stores it, so builder is never a half-configured instance.
 */
package app.dsl

import app.actions.Action0
import app.actions.BooleanCallback
import app.actions.CoroutineBlock
import app.actions.OpenAction

class BuilderHolder {

    /**
     * Reading this before configure has run throws UninitializedPropertyAccessException.
     */
    lateinit var builder: Builder

    fun configure(builder: Builder.() -> Unit) {
        val newBuilder = Builder()
        builder.invoke(newBuilder)
        this.builder = newBuilder
    }

    inner class Builder {
        var onOpen: OpenAction? = null

        var onStart: BooleanCallback? = null

        var onFinish: BooleanCallback? = null

        var onReceive: Action0? = null

        var onSuccess: CoroutineBlock? = null

        var onError: CoroutineBlock? = null

        var onClose: BooleanCallback? = null

        fun onOpen(action: OpenAction) {
            onOpen = action
        }

        fun onReceive(action: Action0) {
            onReceive = action
        }

        fun onStart(action: BooleanCallback) {
            onStart = action
        }
    }

}
