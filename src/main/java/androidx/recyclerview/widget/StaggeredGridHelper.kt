package androidx.recyclerview.widget

import android.view.View

/**
 * Sets the package-private [RecyclerView.LayoutParams.mInsetsDirty] flag of this view,
 * if its layout params belong to [RecyclerView].
 */
fun View.setInsetsDirty(mInsetsDirty: Boolean) {
    (layoutParams as? RecyclerView.LayoutParams)?.mInsetsDirty = mInsetsDirty
}
