/*
 * Gives Room access to the VacanciesList table: inserting or replacing rows, deleting them, and
 * watching every row.
 */
package com.jalvenex.videorecruit.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalvenex.videorecruit.model.Vacancy

@Dao
interface VacancyDao {

    /**
     * Rows that clash on the primary key replace the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVacancy(vararg entity: Vacancy)

    @Query("DELETE from VacanciesList")
    fun deleteAll()

    @Query("DELETE from VacanciesList where VacancyId =:vacancyId")
    fun deleteVacancy(vacancyId: String?)

    /**
     * Room runs this query again and pushes a new list to observers each time VacanciesList
     * changes.
     */
    @Query("select * from VacanciesList")
    fun getAllVacancy(): LiveData<List<Vacancy>>

}
