/*
 * Holds one game entry as a Serializable bean. Equality and hashing use only gameId and name, so
 * entries that differ only in selected, icon or other fields count as duplicates in sets and map
 * keys.
 */
package com.calmevel.common.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GameData(
    var gameId: String = "",
    var gameType: Int = 0,
    val icon: String = "",
    var name: String = "",
    var selected: Boolean = false,
    var packageName: String? = "",
    val tradeType: Int? = 0,
    val templateType: Int? = 0,
    val listIcon: String? = "",
    val templateSpider: Boolean? = false
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is GameData) return false
        return "${this.gameId}" == "${other.gameId}"
                && "${this.name}" == "${other.name}"
    }

    override fun hashCode(): Int =
        ("${this.gameId}-${this.name}").hashCode()
}
