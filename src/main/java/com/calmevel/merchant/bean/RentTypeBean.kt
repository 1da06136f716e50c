/*
 * One selectable rent option; mutable isSelect allows toggling in place.
 */
package com.calmevel.merchant.bean

import androidx.annotation.Keep

@Keep
data class RentTypeBean(val id: String, val name: String, var isSelect: Boolean)
