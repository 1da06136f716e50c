/*
 * Keeps at most one ItemGrid, keyed by span count and item count. getPage returns it only when
 * both counts equal the stored ones, putPage overwrites the slot, and clear empties it.
 */
package app.gridcache

import com.fondesa.recyclerviewdivider.Grid as ItemGrid

class SingleSlotGridCache : PageStore {

    data class CacheEntry(
        val spanCount: Int,
        val itemCount: Int,
        @Suppress("ArrayInDataClass") val grid: ItemGrid
    )

    var entry: CacheEntry? = null

    override fun getPage(spanCount: Int, itemCount: Int): ItemGrid? {
        return entry?.run {
            val spanMatches = this.spanCount == spanCount
            val countMatches = this.itemCount == itemCount
            when {
                // For example, a grid stored for (3, 10) and asked for with (3, 11) gives null.
                spanMatches && countMatches -> grid
                else -> null
            }
        }
    }

    override fun putPage(spanCount: Int, itemCount: Int, grid: ItemGrid) {
        entry = CacheEntry(spanCount, itemCount, grid)
    }

    override fun clear() {
        entry = null
    }
}
