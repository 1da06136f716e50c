package util

import com.calmevel.cloud.game.enums.Resolution

object ResolutionNameFormatter {
    /** The name of a resolution id ("1" → 超清); an unknown id is shown as is. */
    fun format(id: String?): String = Resolution.values().firstOrNull { it.id.toString() == id }?.name ?: (id ?: "")
}
