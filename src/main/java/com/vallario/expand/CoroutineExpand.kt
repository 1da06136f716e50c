/*
 * Resumes a cancellable continuation only while it is active, and swallows any exception the
 * resume raises.
 */
package com.vallario.expand

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * @Desc  安全的continuation,回调
 */
fun <T> CancellableContinuation<T>.safeResume(t: T) {
    if (isActive) {
        try {
            resume(t)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
