/*
 * Gson request body for submitting interview answers. It holds a top-level action, applicant,
 * vacancy and token, plus a list of per-question entries. Every field starts unset, so callers
 * fill it in property by property before serialization.
 */
package com.jalvenex.videorecruit.jsonrequest.reqest_model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class SubmitInterviewQuestionsRequest {

    @SerializedName("Action")
    @Expose
    var action: String? = null

    @SerializedName("ApplicantId")
    @Expose
    var applicantId: Int? = null

    /**
     * One entry per answered question; it stays null until the caller builds the list.
     */
    @SerializedName("QuestionList")
    @Expose
    var questionList: ArrayList<QuestionList>? = null

    @SerializedName("Token")
    @Expose
    var token: String? = null

    @SerializedName("VacancyId")
    @Expose
    var vacancyId:Int ? = null


    class QuestionList {
        @SerializedName("AnswerType")
        @Expose
        var answerType: String? = null

        @SerializedName("FileName")
        @Expose
        var fileName: String? = null

        @SerializedName("InterviewQuestionId")
        @Expose
        var interviewQuestionId: Int? = null

        /**
         * Sent as a string, unlike the integer retake and sort-order fields.
         */
        @SerializedName("MaxDurationinMin")
        @Expose
        var maxDurationinMin: String? = null

        @SerializedName("MaxRetakes")
        @Expose
        var maxRetakes: Int? = null

        @SerializedName("Question")
        @Expose
        var question: String? = null

        @SerializedName("SortOrder")
        @Expose
        var sortOrder: Int? = null

        /**
         * A non-nullable Int that defaults to 0, so Gson always writes it, even when it is never
         * assigned.
         */
        @SerializedName("StorageType")
        @Expose
        var storageType: Int = 0
    }
}
