/*
 * Shows the view on true; otherwise GONE, so it takes no layout space.
 */
package com.calmevel.merchant.utils

import android.view.View

fun View.setViewVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
