/*
 * Gives Room queries over the QuestionsList table: bulk insert or replace, deletes, lookups scoped
 * by applicant and vacancy, counts, and updates of the answer URL together with its storage type.
 */
package com.jalvenex.videorecruit.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.jalvenex.videorecruit.model.ListQuestion

@Dao
interface QuestionsDao {
    /**
     * A row whose InterviewQuestionId matches an existing row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertQuestions(vararg questions: ListQuestion)

    @Query("DELETE from QuestionsList")
    fun deleteAll()

    @Query("DELETE from QuestionsList where VacancyId =:vacancyId")
    fun deleteVacancy(vacancyId: String)

    @Query("Select * from QuestionsList where ApplicantId == :applicantId AND VacancyId == :vacancyId")
    fun getAllQuestionList(applicantId: Int, vacancyId: Int): List<ListQuestion>

    @Query("Select * from QuestionsList WHERE InterviewQuestionId == :interviewQuestionId")
    fun getQuestionById(interviewQuestionId: Int): ListQuestion

    /**
     * MaxRetakesTaken is NOT NULL, so this counts every question row for the applicant and vacancy
     * pair, not only answered ones.
     */
    @Query("Select count(MaxRetakesTaken) from QuestionsList where ApplicantId == :applicantId AND VacancyId == :vacancyId")
    fun getAllAnsweredQuestionCount(applicantId: Int, vacancyId: Int): Int?

    @Query("Select count(MaxRetakesTaken) from QuestionsList where ApplicantId == :applicantId AND VacancyId == :vacancyId AND QuestionUrl != ''")
    fun getAllQuestionSubmittedCount(applicantId: Int, vacancyId: Int): Int?

    @Update
    fun updateQuestion(question: ListQuestion)

    /**
     * An interviewQuestionId of null matches no row, because = NULL is never true in SQL.
     */
    @Query("UPDATE QuestionsList SET QuestionUrl=:questionUrl,StorageType=:storageType where InterviewQuestionId=:interviewQuestionId")
    fun updateQuestionUrl(questionUrl: String, interviewQuestionId: Int?, storageType: Int)
}
