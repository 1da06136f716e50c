/*
 * Index and prefix access on lists that returns null or an empty list instead of throwing.
 */
package com.vallario.expand

/**
 * @Desc  安全获取List内容
 */
fun <T> List<T?>.safeGet(i: Int): T? = try {
    // A negative index still throws inside this[i]; the catch turns that into null.
    when (i >= size) {
        true -> null
        else -> this[i]
    }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * @Desc  安全获取集合前num条数据
 */
fun <T> List<T?>.safeGetFront(num: Int): List<T?> = try {
    // Example: size 5 and num 3 gives a three-item subList view; num -1 throws and yields an empty
    // list.
    when (size > num) {
        true -> subList(0, num)
        else -> this
    }
} catch (e: Exception) {
    e.printStackTrace()
    arrayListOf()
}
