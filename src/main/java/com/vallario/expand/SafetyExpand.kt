/*
 * Runs a block, printing and swallowing any Exception; Errors still propagate.
 */
package com.vallario.expand

/**
 * @Desc  安全执行方法块
 */
fun safetyExecute(block: () -> Unit) = try {
    block.invoke()
} catch (e: Exception) {
    e.printStackTrace()
}
