/*
 * Field readers that ignore every argument: each int reader returns -1, the string reader taking a
 * nullable target returns an empty string, and the two readers taking an instance plus declaring
 * class always throw.
 */
package com.tencent.bugly.proguard

/** 字段读取入口：int 读取返回 -1，String 读取返回空串，其余直接抛出异常。 */
object FieldReflector {

    /** 返回 -1。 */
    @JvmStatic
    fun readIntField(target: Outcome.Kind.Failure?, filedName: String): Int {
        return -1
    }

    /** 返回 ""。 */
    @JvmStatic
    fun readStringField(target: Outcome.Kind.Failure?, filedName: String): String {
        return ""
    }

    /**
     * Throws NullPointerException whatever is passed, so any caller gets an exception rather than
     * a value.
     */
    @JvmStatic
    fun readObjectField(instance: Outcome.Kind.Failure, declaringClass: String, filedName: String): Outcome.Kind.Failure = throw NullPointerException()

    /** 返回 -1。 */
    @JvmStatic
    fun readIntField(target: Outcome.Kind.Failure?, declaringClass: String, filedName: String): Int {
        return -1
    }

    @JvmStatic
    fun readStringField(instance: Outcome.Kind.Failure, declaringClass: String, filedName: String): String = throw NullPointerException()
}
