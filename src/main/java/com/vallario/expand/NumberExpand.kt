/*
 * Rounds nullable doubles to a given number of fraction digits by formatting them with a
 * per-thread DecimalFormat and parsing the text back; null input gives 0.0.
 */
package com.vallario.expand

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

private val DF_THREAD_LOCAL = object : ThreadLocal<DecimalFormat>() {
    override fun initialValue(): DecimalFormat? {
        return NumberFormat.getInstance(Locale.ROOT) as DecimalFormat
    }
}

fun format(
    num: Double?, maximumFractionDigits: Int
): Double = num.format(false, 0, maximumFractionDigits, false)

fun format(
    num: Double?
): Double = num.format(false, 0, 0, false)

fun Double?.format(
    groupingUsed: Boolean = false,
    groupingSize: Int = 0,
    maximumFractionDigits: Int,
    roundingUp: Boolean = false
): Double {
    // The instance is reused on each thread, so every setting is reassigned on every call.
    val format = DF_THREAD_LOCAL.get()?.apply {
        this.isGroupingUsed = groupingUsed
    }?.apply {
        this.groupingSize = groupingSize
    }?.apply {
        this.minimumFractionDigits = 0
    }?.apply {
        this.maximumFractionDigits = maximumFractionDigits
    }?.apply {
        // Example with 0 fraction digits: 2.5 becomes 3.0 with roundingUp and 2.0 without.
        this.roundingMode = if (roundingUp) RoundingMode.HALF_UP else RoundingMode.HALF_DOWN
    }
    return this?.let { format?.format(it) }?.toDouble() ?: 0.0
}
