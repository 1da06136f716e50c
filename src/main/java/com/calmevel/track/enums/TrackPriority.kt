/*
 * Larger numbers come first in the DAO's descending priority queries.
 */
package com.calmevel.track.enums

import androidx.annotation.Keep

@Keep
enum class TrackPriority(val priority: Int){
    高(3),
    中(2),
    低(1),
}
