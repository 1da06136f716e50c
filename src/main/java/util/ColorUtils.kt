/*
 * Resolves a color resource id to its color int through ContextCompat.
 */
package util

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtils {
    fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)
}
