package com.vallario.expand

import androidx.recyclerview.widget.RecyclerView

/**
 * Exceptions thrown during removal are printed by safetyExecute, not rethrown.
 */
fun RecyclerView.removeAllItemDecoration() {
    safetyExecute {
        // Each removal shifts the remaining decorations down, so always remove the first one
        repeat(itemDecorationCount) { removeItemDecorationAt(0) }
    }
}
