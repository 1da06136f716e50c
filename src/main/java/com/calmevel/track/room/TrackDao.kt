/*
 * Room DAO over tb_track_entity whose suspend methods insert, read and delete stored events. Reads
 * can filter by type or order by priority, highest first. The limited variant returns at most 20
 * rows, and deleteDataByIds lets a caller remove exactly the rows it read.
 */
package com.calmevel.track.room

import androidx.annotation.Keep
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Keep
@Dao
interface TrackDao {
    @Insert
    suspend fun insertData(vararg users : TrackEntity)

    @Delete
    suspend fun delete(users: TrackEntity)

    @Query("SELECT * FROM tb_track_entity")
    suspend fun getAllLog(): List<TrackEntity>

    @Query("delete from tb_track_entity WHERE id IN (:ids)")
    suspend fun deleteDataByIds(ids: List<Long>)

    @Query("delete from tb_track_entity")
    suspend fun deleteAllData()


    @Query("SELECT * FROM tb_track_entity WHERE track_type=:type")
    suspend fun getTrackByType(type: Int): List<TrackEntity>

    @Query("SELECT * FROM tb_track_entity ORDER by track_priority DESC")
    suspend fun getTrackByPriority(): List<TrackEntity>

    @Query("SELECT * FROM tb_track_entity ORDER by track_priority DESC LIMIT 20")
    suspend fun getTrackByPriorityLimit(): List<TrackEntity>
}
