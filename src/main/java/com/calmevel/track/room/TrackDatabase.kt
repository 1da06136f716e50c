/*
 * Room database at schema version 1 holding only the event table; TrackSDK.init builds it under
 * the name "database-track".
 */
package com.calmevel.track.room

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        TrackEntity::class,
    ], version = 1, exportSchema = false
)
abstract class TrackDatabase : RoomDatabase() {
    abstract fun trackDao(): TrackDao
}
