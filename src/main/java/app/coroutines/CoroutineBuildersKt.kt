/*
 * Starts suspend blocks at once in the calling thread instead of dispatching them, then acts on
 * what the block does straight away. The first two functions install the completion's thread
 * context around the call and resume the completion themselves when the block returns or throws
 * without suspending. The scope-coroutine variants pass the coroutine itself as the continuation
 * and complete it once, returning COROUTINE_SUSPENDED, rethrowing a failure, or returning the
 * unboxed value directly to the caller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block in the calling thread with the completion's thread context installed while it runs.
@Suppress("UNCHECKED_CAST")
internal fun <T : Any?> (suspend () -> T).startCoroutineNow(completion: Continuation<T>) {
    // The probe may hand back a different continuation than completion, so every later resume goes
    // through completionBridge.
    val completionBridge = completion.let { probeCoroutineCreated(it) }
    val result = try {
        val context = completion.context
        // oldState records what was on the thread before, so the finally block can restore it even
        // when the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(completionBridge)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        // A synchronous throw becomes a failed resume; the return stops the success branch from
        // resuming a second time.
        completionBridge.resumeWith(Result.failure(e))
        return
    }
    // When the block suspended, it resumes completionBridge itself later, so resuming here would
    // resume it twice.
    if (result !== COROUTINE_SUSPENDED) {
        completionBridge.resumeWith(Result.success(result as T))
    }
}

// Same as startCoroutineNow, for a block that takes a receiver value.
@Suppress("UNCHECKED_CAST")
internal fun <R, T : Any?> (suspend R.() -> T).startCoroutineWithValue(value: R, completion: Continuation<T>) {
    // Same steps as startCoroutineNow, with value passed as the first argument, where the receiver
    // goes.
    val completionBridge = completion.let { probeCoroutineCreated(it) }
    val result = try {
        val context = completion.context
        val oldState = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(value, completionBridge)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable) {
        completionBridge.resumeWith(Result.failure(e))
        return
    }
    if (result !== COROUTINE_SUSPENDED) {
        completionBridge.resumeWith(Result.success(result as T))
    }
}

/**
 * Runs the block in the caller's thread with this coroutine as its continuation, so a result that
 * is ready at once is returned without a dispatch.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any?, R> ScopeCoroutine<T>.startUndispatchedOrReturn(value: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(value, this)
    } catch (e: Throwable) {
        // Wrapping the throwable lets a failure go through makeCompletingOnce like a normal
        // result, so the job records it before it is rethrown.
        CompletedExceptionally(e)
    }

    return if (result === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val afterResume = this.makeCompletingOnce(result)
        // Children are still running, so the caller suspends and the coroutine resumes it when
        // they finish.
        if (afterResume === COMPLETING_WAITING_CHILDREN) {
            COROUTINE_SUSPENDED
        } else if (afterResume is CompletedExceptionally) {
            throw afterResume.cause
        } else {
            // unboxState strips the job's internal wrapper from the stored value.
            afterResume.unboxState()
        }
    }
}

// Like startUndispatchedOrReturn, but a timeout of this same coroutine returns the block's own result.
@Suppress("UNCHECKED_CAST")
internal fun <T : Any?, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(value: R, block: suspend R.() -> T): Any? {
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(value, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return if (result === COROUTINE_SUSPENDED) {
        COROUTINE_SUSPENDED
    } else {
        val afterResume = this.makeCompletingOnce(result)
        if (afterResume === COMPLETING_WAITING_CHILDREN) {
            COROUTINE_SUSPENDED
        } else if (afterResume is CompletedExceptionally) {
            val cause = afterResume.cause
            // Only a timeout raised for this coroutine is swallowed; one from another coroutine is
            // rethrown. Example: the block returns 5 while its own timeout fires, and 5 is
            // returned.
            if (cause is TimeoutCancellationException && cause.coroutine === this) {
                // If the block itself threw, its own exception wins over the timeout.
                if (result is CompletedExceptionally) throw result.cause
                result
            } else {
                throw cause
            }
        } else {
            afterResume.unboxState()
        }
    }
}
