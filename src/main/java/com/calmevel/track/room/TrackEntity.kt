/*
 * One stored event row. An id of 0 lets Room assign the key, and jsonData holds the serialized
 * common params, including any nested "param" JSON.
 */
package com.calmevel.track.room

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "tb_track_entity")
data class TrackEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    @ColumnInfo(name = "track_type") var trackType: Int,
    @ColumnInfo(name = "track_priority") var trackPriority: Int,
    @ColumnInfo(name = "json_data") var jsonData: String?
)
